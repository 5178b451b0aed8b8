/*
 * Shows an account-status message in a list row through data binding. bind gives the layout the
 * model and the action, photo and text-to-speech listeners, then rebuilds the attachment area by
 * hand, one inflated attachment layout per entry.
 */
package com.sellalin.rcar.ehtiyati.dashboard.information.adapter.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sellalin.rcar.databinding.LayoutAccountStatusBinding
import com.sellalin.rcar.databinding.LayoutAttachmentBinding
import com.sellalin.rcar.ehtiyati.dashboard.information.adapter.InformationAdapter
import com.sellalin.rcar.ehtiyati.dashboard.information.model.MessageAccountStatusModel

class AccountStatusViewHolder(private val binding: LayoutAccountStatusBinding)
    : RecyclerView.ViewHolder(binding.root) {
    fun bind(messageAccountStatusModel: MessageAccountStatusModel,
             actionOnClick: InformationAdapter.ActionOnClickListener,
             takePhotoListener: InformationAdapter.TakePhotoListener,
             textToSpeechListener: InformationAdapter.TextToSpeechListener) {
        binding.messageModel = messageAccountStatusModel
        binding.takePhotoListener = takePhotoListener
        binding.actionOnClick = actionOnClick
        binding.ttsListener = textToSpeechListener
        // Rows are recycled, so clearing first stops a reused row from keeping the last message's
        // attachments and adding new ones after them.
        binding.vAttachments.removeAllViews()
        // A null list leaves the area empty.
        messageAccountStatusModel.accountData.listAttachments?.forEach { attachment ->
            val attachmentBinding = LayoutAttachmentBinding.inflate(
                LayoutInflater.from(binding.root.context),
                binding.root as ViewGroup, false
            )
            attachmentBinding.attachment = attachment
            binding.vAttachments.addView(attachmentBinding.root)
        }
        // Applies the bindings now rather than on the next frame, so the row is measured with the
        // new data.
        binding.executePendingBindings()
    }
}
