package com.sellalin.rcar.ehtiyati.dashboard.information.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.sellalin.rcar.databinding.LayoutTextUserBinding
import com.sellalin.rcar.ehtiyati.dashboard.information.model.MessageTextUserModel

class TextUserViewHolder(private val binding: LayoutTextUserBinding)
    : RecyclerView.ViewHolder(binding.root) {
        /**
         * Immediate flush keeps a recycled row from being laid out with the previous message's
         * text.
         */
        fun bind(messageTextUserModel: MessageTextUserModel) {
            binding.messageModel = messageTextUserModel
            binding.executePendingBindings()
        }
}
