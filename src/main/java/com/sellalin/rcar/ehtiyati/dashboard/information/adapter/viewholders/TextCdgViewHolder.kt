/*
 * Shows a text message from the model type MessageTextCdgModel in a row; bind hands the model to
 * the layout and applies the binding at once.
 */
package com.sellalin.rcar.ehtiyati.dashboard.information.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.sellalin.rcar.databinding.LayoutTextCdgBinding
import com.sellalin.rcar.ehtiyati.dashboard.information.model.MessageTextCdgModel

class TextCdgViewHolder(private val binding: LayoutTextCdgBinding)
    : RecyclerView.ViewHolder(binding.root) {
        fun bind(messageTextCdgModel: MessageTextCdgModel) {
            binding.messageModel = messageTextCdgModel
            binding.executePendingBindings()
        }
}
