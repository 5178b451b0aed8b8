/*
 * Wraps the information Retrofit service in callbacks that turn every outcome into one
 * updateStatus call. List requests report the body or null. Status requests share statusCallback,
 * which replaces any missing or failed answer with StatusApiResponse.negativeResponse(). For each
 * request, updateStatus is called once: from onResponse after a switch to Dispatchers.Main, or
 * directly from onFailure on the thread Retrofit calls it on.
 */
package com.sellalin.rcar.ehtiyati.dashboard.information.repository

import com.sellalin.rcar.ehtiyati.common.utils.StatusApiResponse
import com.sellalin.rcar.ehtiyati.dashboard.information.model.AccountData
import com.sellalin.rcar.ehtiyati.dashboard.information.model.DocumentData
import com.sellalin.rcar.ehtiyati.dashboard.information.model.SendAudioModel
import com.sellalin.rcar.ehtiyati.dashboard.information.model.UploadPhotoModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds no state besides the service; each call enqueues its own request.
 */
class InformationRepository(private val informationService: InformationService) {

    /**
     * updateStatus gets the list on a 2xx status, null on an error status or a network failure.
     */
    fun getAccountData(updateStatus: (List<AccountData>?) -> Unit) {
        informationService.getAccountData().enqueue(object : Callback<List<AccountData>> {
            override fun onResponse(call: Call<List<AccountData>>, response: Response<List<AccountData>>) {
                // updateStatus from onResponse always runs on the main thread, so callers can
                // update views or LiveData directly.
                GlobalScope.launch {
                    withContext(Dispatchers.Main) {
                        if (response.isSuccessful) {
                            // A 2xx response with no body, such as 204, also passes null, which
                            // callers cannot tell apart from a failure.
                            updateStatus(response.body())
                        } else {
                            updateStatus(null)
                        }
                    }
                }
            }

            // Unlike onResponse, this does not switch to Dispatchers.Main, so updateStatus runs on
            // the thread Retrofit calls onFailure on.
            override fun onFailure(call: Call<List<AccountData>>, t: Throwable) {
                updateStatus(null)
            }
        })
    }

    /**
     * Same contract as getAccountData: the list on a 2xx status, null otherwise.
     */
    fun getDocumentData(updateStatus: (List<DocumentData>?) -> Unit) {
        informationService.getDocumentData().enqueue(object : Callback<List<DocumentData>> {
            override fun onResponse(call: Call<List<DocumentData>>, response: Response<List<DocumentData>>) {
                GlobalScope.launch {
                    withContext(Dispatchers.Main) {
                        if (response.isSuccessful) {
                            updateStatus(response.body())
                        } else {
                            updateStatus(null)
                        }
                    }
                }
            }

            override fun onFailure(call: Call<List<DocumentData>>, t: Throwable) {
                updateStatus(null)
            }
        })
    }

    /**
     * An error status, an empty body or a network failure give the negative response.
     */
    fun uploadPhoto(uploadPhotoModel: UploadPhotoModel, updateStatus: (StatusApiResponse) -> Unit) {
        informationService.uploadPhoto(uploadPhotoModel).enqueue(statusCallback(updateStatus))
    }

    /**
     * Same outcomes as uploadPhoto, since both use statusCallback.
     */
    fun sendAudio(sendAudioModel: SendAudioModel, updateStatus: (StatusApiResponse) -> Unit) {
        informationService.sendAudio(sendAudioModel).enqueue(statusCallback(updateStatus))
    }

    /**
     * A new callback object is made for each request, so it only ever refers to that request's
     * updateStatus.
     */
    private fun statusCallback(updateStatus: (StatusApiResponse) -> Unit) = object : Callback<StatusApiResponse> {
        override fun onResponse(call: Call<StatusApiResponse>, response: Response<StatusApiResponse>) {
            GlobalScope.launch {
                withContext(Dispatchers.Main) {
                    if (response.isSuccessful) {
                        // A 200 with an empty body gives the same negativeResponse() as a 500, so
                        // callers only ever get a non-null value.
                        updateStatus(response.body() ?: StatusApiResponse.negativeResponse())
                    } else {
                        updateStatus(StatusApiResponse.negativeResponse())
                    }
                }
            }
        }

        override fun onFailure(call: Call<StatusApiResponse>, t: Throwable) {
            updateStatus(StatusApiResponse.negativeResponse())
        }
    }
}
