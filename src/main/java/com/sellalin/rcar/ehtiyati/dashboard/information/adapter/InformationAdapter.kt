/*
 * Shows a chat-like list of messages in a RecyclerView, choosing one of five row layouts from each
 * message's MessageType. The adapter owns its own mutable list. Callers append messages and change
 * per-message flags through its public methods: read, selected action and blocked feedback. Each
 * of those methods then asks RecyclerView to redraw either one row or all rows. Account-status and
 * missing-document rows receive listener objects when bound. Those listeners turn taps, photo
 * requests and speech requests into values posted on the three SingleLiveEvent fields passed to
 * the constructor.
 */
package com.sellalin.rcar.ehtiyati.dashboard.information.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sellalin.rcar.databinding.LayoutAccountStatusBinding
import com.sellalin.rcar.databinding.LayoutMissingDocBinding
import com.sellalin.rcar.databinding.LayoutPhotoBinding
import com.sellalin.rcar.databinding.LayoutTextCdgBinding
import com.sellalin.rcar.databinding.LayoutTextUserBinding
import com.sellalin.rcar.ehtiyati.common.livedata.SingleLiveEvent
import com.sellalin.rcar.ehtiyati.dashboard.information.adapter.viewholders.AccountStatusViewHolder
import com.sellalin.rcar.ehtiyati.dashboard.information.adapter.viewholders.MissingDocViewHolder
import com.sellalin.rcar.ehtiyati.dashboard.information.adapter.viewholders.PhotoViewHolder
import com.sellalin.rcar.ehtiyati.dashboard.information.adapter.viewholders.TextCdgViewHolder
import com.sellalin.rcar.ehtiyati.dashboard.information.adapter.viewholders.TextUserViewHolder
import com.sellalin.rcar.ehtiyati.dashboard.information.model.ActionClickedModel
import com.sellalin.rcar.ehtiyati.dashboard.information.model.Actions
import com.sellalin.rcar.ehtiyati.dashboard.information.model.MessageAccountStatusModel
import com.sellalin.rcar.ehtiyati.dashboard.information.model.MessageMissingDocModel
import com.sellalin.rcar.ehtiyati.dashboard.information.model.MessageModel
import com.sellalin.rcar.ehtiyati.dashboard.information.model.MessagePhotoUserModel
import com.sellalin.rcar.ehtiyati.dashboard.information.model.MessageTextCdgModel
import com.sellalin.rcar.ehtiyati.dashboard.information.model.MessageTextUserModel
import com.sellalin.rcar.ehtiyati.dashboard.information.model.MessageType

import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * The three events are supplied by whoever creates the adapter. Rows reach them only through the
 * listeners built in onBindViewHolder, so the adapter forwards values and does nothing else with
 * them.
 */
class InformationAdapter(
    val takePhotoListener: SingleLiveEvent<String>,
    val actionOnClick: SingleLiveEvent<ActionClickedModel>,
    val ttsListener: SingleLiveEvent<String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {

    private val viewModel: InformationAdapterViewModel by inject()

    /**
     * Entries are kept in display order, so a position from RecyclerView is an index into this
     * list. Entries are changed in place and never replaced.
     */
    private val messageData = mutableListOf<MessageModel>()

    /**
     * A row calls this to report a chosen action together with the message id and uuid.
     * onBindViewHolder implements it by wrapping the three values in an ActionClickedModel.
     */
    interface ActionOnClickListener {
        fun actionOnClick(messageId: String, messageUuid: String, action: Actions)
    }

    /**
     * A row calls this to ask for a photo, passing the id of the message that requested it.
     */
    interface TakePhotoListener {
        fun takePhoto(requestingMessageId: String)
    }

    /**
     * A row calls this with text it wants spoken.
     */
    interface TextToSpeechListener {
        fun listen(message: String)
    }

    /**
     * viewType is the int returned by getItemViewType, turned back into a MessageType. Each
     * binding is inflated without being attached to parent, because RecyclerView attaches the view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (MessageType.fromType(viewType)) {
            MessageType.TEXT_CDG -> TextCdgViewHolder(
                LayoutTextCdgBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            MessageType.TEXT_USER -> TextUserViewHolder(
                LayoutTextUserBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            MessageType.ACCOUNT_STATUS -> AccountStatusViewHolder(
                LayoutAccountStatusBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            MessageType.MISSING_DOC -> MissingDocViewHolder(
                LayoutMissingDocBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            MessageType.PHOTO -> PhotoViewHolder(
                LayoutPhotoBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    /**
     * Returning the type as an int keeps holder reuse within one type. For example, a PHOTO row
     * never receives a recycled TEXT_USER holder.
     */
    override fun getItemViewType(position: Int): Int {
        return messageData[position].messageType.getType()
    }

    override fun getItemCount() = messageData.size

    /**
     * Both casts in every branch depend on the item's messageType matching its model class and the
     * holder made for that type. A mismatch throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = messageData[position]
        when (item.messageType) {
            MessageType.TEXT_CDG -> {
                (holder as TextCdgViewHolder).bind(item as MessageTextCdgModel)
            }

            MessageType.TEXT_USER -> {
                (holder as TextUserViewHolder).bind(item as MessageTextUserModel)
            }

            // New listener objects are created on every bind. Each one only posts its arguments to
            // the matching constructor event.
            MessageType.ACCOUNT_STATUS -> {
                (holder as AccountStatusViewHolder).bind(
                    item as MessageAccountStatusModel,
                    object : ActionOnClickListener {
                        override fun actionOnClick(
                            messageId: String,
                            messageUuid: String,
                            action: Actions
                        ) {
                            actionOnClick.postValue(
                                ActionClickedModel(
                                    messageId,
                                    messageUuid,
                                    action
                                )
                            )
                        }
                    },
                    object : TakePhotoListener {
                        override fun takePhoto(requestingMessageId: String) {
                            takePhotoListener.postValue(requestingMessageId)
                        }
                    },
                    object : TextToSpeechListener {
                        override fun listen(message: String) {
                            ttsListener.postValue(message)
                        }
                    }
                )
            }

            // Uses the same forwarding listeners as ACCOUNT_STATUS, here for missing-document
            // rows.
            MessageType.MISSING_DOC -> {
                (holder as MissingDocViewHolder).bind(
                    item as MessageMissingDocModel,
                    object : ActionOnClickListener {
                        override fun actionOnClick(
                            messageId: String,
                            messageUuid: String,
                            action: Actions
                        ) {
                            actionOnClick.postValue(
                                ActionClickedModel(
                                    messageId,
                                    messageUuid,
                                    action
                                )
                            )
                        }
                    },
                    object : TakePhotoListener {
                        override fun takePhoto(requestingMessageId: String) {
                            takePhotoListener.postValue(requestingMessageId)
                        }
                    },
                    object : TextToSpeechListener {
                        override fun listen(message: String) {
                            ttsListener.postValue(message)
                        }
                    }
                )
            }

            MessageType.PHOTO -> {
                (holder as PhotoViewHolder).bind(item as MessagePhotoUserModel)
            }
        }
    }

    /**
     * The message is appended at the end. With markAllAsRead set, the loop also covers the message
     * just added. The whole list is redrawn because read flags may have changed on every row.
     */
    fun addMessage(messageModel: MessageModel, markAllAsRead: Boolean = false) {
        messageData.add(messageModel)
        if (markAllAsRead) {
            messageData.forEach {
                it.read = true
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Finds the first message whose uuid matches and does nothing if none does. The selected
     * action and the block flag are set before notifyItemChanged so that the rebind shows both.
     */
    fun sendingFeedbackFor(messageUuid: String, actionId: String) {
        messageData.find {
            it.messageUuid == messageUuid
        }?.let {
            it.selectedAction = actionId
            it.blockedFeedback = true
            notifyItemChanged(messageData.indexOf(it))
        }
    }

    /**
     * Works like sendingFeedbackFor but leaves selectedAction as it was. It is also a no-op when
     * no uuid matches.
     */
    fun blockFeedbackFor(messageUuid: String) {
        messageData.find {
            it.messageUuid == messageUuid
        }?.let {
            it.blockedFeedback = true
            notifyItemChanged(messageData.indexOf(it))
        }
    }

    /**
     * The argument is compared with messageUuid, not with a message id. Only the matching row is
     * redrawn, and an unknown value changes nothing.
     */
    fun markAsSeen(messageId: String) {
        messageData.find {
            it.messageUuid == messageId
        }?.let {
            it.read = true
            notifyItemChanged(messageData.indexOf(it))
        }
    }

    /**
     * Sets read on every message and redraws all rows. On an empty list it only triggers the
     * refresh.
     */
    fun markAllAsSeen() {
        messageData.forEach {
            it.read = true
        }
        notifyDataSetChanged()
    }

}
