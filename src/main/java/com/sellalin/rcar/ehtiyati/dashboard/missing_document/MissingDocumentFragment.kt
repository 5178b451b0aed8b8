/*
 * Shows a full-screen dialog that cannot be cancelled, bound to MissingDocumentViewModel, and
 * feeds the view model the activity's authentication data once the view exists. A dismiss event
 * from the view model closes the dialog, and a speak event is passed on to the dashboard
 * activity's speakRequested.
 */
package com.sellalin.rcar.ehtiyati.dashboard.missing_document

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer

import com.sellalin.rcar.databinding.FragmentMissingDocumentBinding
import com.sellalin.rcar.ehtiyati.dashboard.asDashboardActivity
import com.sellalin.rcar.ehtiyati.dashboard.getAuthData

import org.koin.androidx.viewmodel.ext.android.viewModel

class MissingDocumentFragment : DialogFragment() {
    private val viewModel: MissingDocumentViewModel by viewModel()
    private lateinit var binding: FragmentMissingDocumentBinding

    override fun onStart() {
        super.onStart()
        // The window exists once the dialog starts, so sizing it to the parent with a transparent
        // background here lets the layout fill the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMissingDocumentBinding.inflate(inflater, container, false)
        // Without a lifecycle owner, LiveData used in the layout bindings would not update the
        // views.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        // Both !! throw if the fragment is detached or no authentication data is available.
        viewModel.setData(activity!!.getAuthData()!!)
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.dismissDialog.observeSingle(viewLifecycleOwner, Observer { dismiss() })
        viewModel.speakRequested.observeSingle(
            viewLifecycleOwner,
            Observer { message ->
                activity?.asDashboardActivity()?.speakRequested?.postValue(message)
            })
    }

}
