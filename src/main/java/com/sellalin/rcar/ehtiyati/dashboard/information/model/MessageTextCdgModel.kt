/*
 * Plain text message from CDG; unlike the other subclasses, its uuid is always empty.
 */
package com.sellalin.rcar.ehtiyati.dashboard.information.model

class MessageTextCdgModel(val message: String, time: String) : MessageModel(
    messageUuid = "",
    time = time,
    messageSource = MessageSource.CDG,
    messageType = MessageType.TEXT_CDG
)
