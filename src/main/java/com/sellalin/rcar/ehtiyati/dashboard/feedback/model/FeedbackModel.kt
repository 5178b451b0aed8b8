/*
 * Request body for the feedback POST, pairing a message id with an action id.
 */
package com.sellalin.rcar.ehtiyati.dashboard.feedback.model

data class FeedbackModel(
    val idMessage: String,
    val idAction: String
)
