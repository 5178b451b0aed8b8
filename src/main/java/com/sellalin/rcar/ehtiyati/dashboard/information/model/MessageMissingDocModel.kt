/*
 * Wraps a document request as a CDG MISSING_DOC message whose uuid is a random number from 0 to
 * 99998.
 */
package com.sellalin.rcar.ehtiyati.dashboard.information.model

import kotlin.random.Random

class MessageMissingDocModel(
    val documentData: DocumentData,
   time: String
) : MessageModel(
    messageUuid = Random.nextInt(99999).toString(),
    time = time,
    messageSource = MessageSource.CDG,
    messageType = MessageType.MISSING_DOC
) {

    fun getTextToListen() = documentData.title + ". " + documentData.description

    /**
     * With a selection, an out-of-range index gets null from getAction, so that index counts as
     * deselected.
     */
    fun isActionDeselected(index: Int) =
        selectedAction?.let { selectedAction != documentData.getAction(index)?.idAction } ?: false
}
