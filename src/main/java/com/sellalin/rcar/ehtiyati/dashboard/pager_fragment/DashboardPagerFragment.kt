/*
 * Shows a two-page dashboard pager and binds it to its view model. Once the view exists, it does
 * two things with the hosting activity. It listens to the activity's requestPage stream and
 * moves the pager to each emitted index. It also checks the activity's auth data and opens the
 * missing-document screen when shouldShowPopup says so.
 */
package com.sellalin.rcar.ehtiyati.dashboard.pager_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.sellalin.rcar.databinding.FragmentDashboardPagerBinding
import com.sellalin.rcar.ehtiyati.BaseFragment
import com.sellalin.rcar.ehtiyati.common.utils.navigate
import com.sellalin.rcar.ehtiyati.dashboard.asDashboardActivity
import com.sellalin.rcar.ehtiyati.dashboard.getAuthData
import com.sellalin.rcar.ehtiyati.dashboard.pager_fragment.adapter.DashboardPagerAdapter

import org.koin.androidx.viewmodel.ext.android.getViewModel

class DashboardPagerFragment : BaseFragment() {

    private lateinit var binding: FragmentDashboardPagerBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // viewModel is a base-class property, so the cast below is needed to give the binding its
        // concrete type.
        viewModel = getViewModel<DashboardPagerViewModel>()

        binding = FragmentDashboardPagerBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel as DashboardPagerViewModel
        // childFragmentManager scopes the page fragments to this fragment rather than to the
        // activity.
        binding.pager.adapter = DashboardPagerAdapter(childFragmentManager)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        checkInitialPopup()
    }

    private fun observeViewModel() {
        activity?.asDashboardActivity()?.run {
            // Bound to viewLifecycleOwner so the observer goes away with the view; with no
            // dashboard activity or no stream, nothing is observed.
            requestPage?.observeSingle(viewLifecycleOwner, Observer {
                binding.pager.currentItem = it.index
            })
        }
    }

    private fun checkInitialPopup() {
        // With no activity or no auth data, no popup is shown.
        activity?.getAuthData()?.run {
            if (shouldShowPopup())
                showMissingDocumentPopup()
        }
    }

    private fun showMissingDocumentPopup() {
        navigate(DashboardPagerFragmentDirections.actionToMissingDocument(), findNavController())
    }
}
