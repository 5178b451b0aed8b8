/*
 * Retrofit declaration of the feedback endpoint: sendFeedback POSTs the model as the request body
 * and returns a Call typed to Boolean.
 */
package com.sellalin.rcar.ehtiyati.dashboard.feedback.repository

import com.sellalin.rcar.ehtiyati.dashboard.feedback.model.FeedbackModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface FeedbackService {

    @POST("feedback")
    fun sendFeedback(@Body feedbackModel: FeedbackModel): Call<Boolean>
}
