/*
 * Wraps account data as a CDG ACCOUNT_STATUS message whose uuid is a random number from 0 to
 * 99998.
 */
package com.sellalin.rcar.ehtiyati.dashboard.information.model

import kotlin.random.Random

class MessageAccountStatusModel(
    val accountData: AccountData,
    time: String
) : MessageModel(
    messageUuid = Random.nextInt(99999).toString(),
    time = time,
    messageSource = MessageSource.CDG,
    messageType = MessageType.ACCOUNT_STATUS
) {

    fun getTextToListen() = accountData.title + ". " + accountData.description

    /**
     * With no action selected this is false; otherwise it is true unless the action at index
     * carries the selected id.
     */
    fun isActionDeselected(index: Int) =
        selectedAction?.let { selectedAction != accountData.getAction(index)?.idAction } ?: false
}
