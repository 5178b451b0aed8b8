/*
 * Shows the video URLs from the activity's auth data in a RecyclerView backed by VideosAdapter.
 * The adapter is created in onCreateView and filled in onViewCreated, so onCreateView must run
 * first for the cast there to find it.
 */
package com.sellalin.rcar.ehtiyati.dashboard.videos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.sellalin.rcar.databinding.FragmentVideosBinding
import com.sellalin.rcar.ehtiyati.BaseFragment
import com.sellalin.rcar.ehtiyati.common.utils.setup
import com.sellalin.rcar.ehtiyati.dashboard.getAuthData
import com.sellalin.rcar.ehtiyati.dashboard.videos.adapter.VideosAdapter

import org.koin.androidx.viewmodel.ext.android.getViewModel

class VideosFragment : BaseFragment() {

    private lateinit var binding: FragmentVideosBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel = getViewModel<VideosViewModel>()

        binding = FragmentVideosBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel as VideosViewModel

        binding.vRecyclerView.setup()
        // The adapter gets the fragment's own lifecycle, not the view lifecycle.
        binding.vRecyclerView.adapter = VideosAdapter(lifecycle)

        return binding.root
    }

    /**
     * With no activity or no auth data, setData receives null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.vRecyclerView.adapter as VideosAdapter).setData(
            activity?.getAuthData()?.videosUrlList
        )
    }

    private fun observeViewModel() {

    }
}
