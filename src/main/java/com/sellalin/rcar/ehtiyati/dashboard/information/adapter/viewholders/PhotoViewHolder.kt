/*
 * Shows a user's photo message in a list row: bind sets the model on the layout and applies the
 * binding at once, before layout.
 */
package com.sellalin.rcar.ehtiyati.dashboard.information.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.sellalin.rcar.databinding.LayoutPhotoBinding
import com.sellalin.rcar.ehtiyati.dashboard.information.model.MessagePhotoUserModel

class PhotoViewHolder(private val binding: LayoutPhotoBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(messagePhotoUserModel: MessagePhotoUserModel) {
        binding.messageModel = messagePhotoUserModel
        binding.executePendingBindings()
    }
}
