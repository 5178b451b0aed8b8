/*
 * Sends feedback through Retrofit and reports the outcome through a Boolean callback. sendFeedback
 * enqueues the call, so it returns at once and updateStatus runs later. It receives true only for
 * a 2xx response and false for any other status or a failure. The Boolean in the response body is
 * never read.
 */
package com.sellalin.rcar.ehtiyati.dashboard.feedback.repository

import com.sellalin.rcar.ehtiyati.dashboard.feedback.model.FeedbackModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FeedbackRepository(private val feedbackService: FeedbackService) {

    fun sendFeedback(feedbackModel: FeedbackModel, updateStatus: (Boolean) -> Unit) {
        feedbackService.sendFeedback(feedbackModel).enqueue(object : Callback<Boolean> {
            override fun onResponse(call: Call<Boolean>, response: Response<Boolean>) {
                GlobalScope.launch {
                    // Both paths are switched to Main.
                    withContext(Dispatchers.Main) {
                        if (response.isSuccessful) {
                            updateStatus(true)
                        } else {
                            updateStatus(false)
                        }
                    }
                }
            }

            // Called for network or conversion errors; updateStatus is called directly here,
            // without the switch to Main used in onResponse.
            override fun onFailure(call: Call<Boolean>, t: Throwable) {
                updateStatus(false)
            }
        })
    }
}
