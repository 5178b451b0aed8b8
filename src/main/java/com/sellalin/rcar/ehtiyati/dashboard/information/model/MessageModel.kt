/*
 * Base for every chat message: fixed uuid, time, source and type, plus a mutable selected action,
 * feedback block and read flag.
 */
package com.sellalin.rcar.ehtiyati.dashboard.information.model

open class MessageModel(
    val messageUuid: String,
    val time: String,
    val messageSource: MessageSource,
    val messageType: MessageType,
    var selectedAction: String? = null,
    var blockedFeedback: Boolean = false,
    var read: Boolean = false
)
