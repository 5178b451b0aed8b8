/*
 * Pairs a clicked action with its message's id and uuid.
 */
package com.sellalin.rcar.ehtiyati.dashboard.information.model

data class ActionClickedModel(
    val messageId: String,
    val messageUuid: String,
    val action: Actions
)
