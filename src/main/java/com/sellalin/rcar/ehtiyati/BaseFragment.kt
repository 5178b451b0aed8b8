/*
 * Shows a long snackbar whenever the view model posts an API error, once the fragment's view
 * exists. The message comes from the dashboard activity's authentication data, and nothing is
 * shown if that text or the container view is missing.
 */
package com.sellalin.rcar.ehtiyati

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.sellalin.rcar.R
import com.sellalin.rcar.ehtiyati.dashboard.asDashboardActivity
import com.google.android.material.snackbar.Snackbar

abstract class BaseFragment : Fragment() {

    /**
     * Subclasses must assign this before super.onViewCreated runs, or the subscription throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel : BaseViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeToNoInternetLiveData()
    }

    private fun subscribeToNoInternetLiveData(){
        viewModel.apiErrorLiveData.observeSingle(viewLifecycleOwner, Observer { showErrorMessage() })
    }

    private fun showErrorMessage(){
        Snackbar.make(activity?.findViewById<View>(R.id.container)?:return, activity?.asDashboardActivity()?.getAuthenticationData()?.errorMessageContent?:return, Snackbar.LENGTH_LONG).show()
    }
}
