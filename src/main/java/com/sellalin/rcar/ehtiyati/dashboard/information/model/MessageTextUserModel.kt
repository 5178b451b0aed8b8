/*
 * Plain text written by the user, tagged USER and TEXT_USER, with a random uuid from 0 to 99998.
 */
package com.sellalin.rcar.ehtiyati.dashboard.information.model

import kotlin.random.Random

class MessageTextUserModel(val message: String, time: String) : MessageModel(
    messageUuid = Random.nextInt(99999).toString(),
    time = time,
    messageSource = MessageSource.USER,
    messageType = MessageType.TEXT_USER
)
