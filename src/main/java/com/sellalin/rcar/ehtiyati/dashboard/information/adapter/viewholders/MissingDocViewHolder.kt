/*
 * Shows a missing-document message in a list row, using the same flow as the account-status row
 * but reading its attachments from documentData.listPj. bind sets the model and all three
 * listeners, then refills the attachment area with one inflated layout per entry.
 */
package com.sellalin.rcar.ehtiyati.dashboard.information.adapter.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sellalin.rcar.databinding.LayoutAttachmentBinding
import com.sellalin.rcar.databinding.LayoutMissingDocBinding
import com.sellalin.rcar.ehtiyati.dashboard.information.adapter.InformationAdapter
import com.sellalin.rcar.ehtiyati.dashboard.information.model.MessageMissingDocModel

class MissingDocViewHolder (private val binding: LayoutMissingDocBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        messageMissingDocModel: MessageMissingDocModel,
        actionOnClick: InformationAdapter.ActionOnClickListener,
        takePhotoListener: InformationAdapter.TakePhotoListener,
        textToSpeechListener: InformationAdapter.TextToSpeechListener
    ) {
        binding.messageModel = messageMissingDocModel
        binding.takePhotoListener = takePhotoListener
        binding.actionOnClick = actionOnClick
        binding.ttsListener = textToSpeechListener
        // Needed because the holder is reused, or old attachments would stay and new ones would
        // stack after them.
        binding.vAttachments.removeAllViews()
        // Null listPj yields no attachment rows.
        messageMissingDocModel.documentData.listPj?.forEach { attachment ->
            val attachmentBinding = LayoutAttachmentBinding.inflate(
                LayoutInflater.from(binding.root.context),
                binding.root as ViewGroup, false
            )
            attachmentBinding.attachment = attachment
            binding.vAttachments.addView(attachmentBinding.root)
        }
        // Flushes bindings at once so the recycled row does not show stale values when laid out.
        binding.executePendingBindings()
    }
}
