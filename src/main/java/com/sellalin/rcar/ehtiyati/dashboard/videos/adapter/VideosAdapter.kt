/*
 * Shows a list of video items in a RecyclerView: each holder inflates a data-binding item layout
 * and binds one VideoData. setData replaces the held list and redraws everything. Each bind also
 * registers the row's player view as an observer of the lifecycle passed to the constructor.
 */
package com.sellalin.rcar.ehtiyati.dashboard.videos.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

import com.sellalin.rcar.databinding.LayoutItemVideoBinding
import com.sellalin.rcar.ehtiyati.authentication.model.VideoData

import org.koin.core.KoinComponent

class VideosAdapter(val lifecycle: Lifecycle) :
    RecyclerView.Adapter<VideosAdapter.ViewHolder>(), KoinComponent {

    /**
     * Only setData changes this list, so getItemCount and getItem always read the same contents.
     */
    private val videosData = mutableListOf<VideoData>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LayoutItemVideoBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return videosData.size
    }

    /**
     * RecyclerView passes positions from 0 to getItemCount minus one.
     */
    private fun getItem(position: Int): VideoData {
        return videosData[position]
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(private val binding: LayoutItemVideoBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(videoData: VideoData) {
            binding.videoData = videoData
            // This lets the player follow the host lifecycle.
            lifecycle.addObserver(binding.youtubePlayerView)
            // Applies the binding now, so a recycled row shows its new item straight away.
            binding.executePendingBindings()
        }
    }


    fun setData(videosData: List<VideoData>?) {
        this.videosData.clear()
        // A null list leaves the adapter empty.
        this.videosData.addAll(videosData ?: emptyList())
        // Redraws every row, since no per-item change information is kept.
        notifyDataSetChanged()
    }


}
