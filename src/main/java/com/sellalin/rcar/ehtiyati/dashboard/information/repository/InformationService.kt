/*
 * Declares a Retrofit API with two GET calls that fetch account and document lists, and two POST
 * calls that send a photo or audio model as the request body and get back a status response.
 */
package com.sellalin.rcar.ehtiyati.dashboard.information.repository

import com.sellalin.rcar.ehtiyati.common.utils.StatusApiResponse
import com.sellalin.rcar.ehtiyati.dashboard.information.model.AccountData
import com.sellalin.rcar.ehtiyati.dashboard.information.model.DocumentData
import com.sellalin.rcar.ehtiyati.dashboard.information.model.SendAudioModel
import com.sellalin.rcar.ehtiyati.dashboard.information.model.UploadPhotoModel

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Each method returns an unstarted Call, and the request goes out only when the caller executes or
 * enqueues it.
 */
interface InformationService {
    @GET("hissabi")
    fun getAccountData(): Call<List<AccountData>>

    @GET("dossiers")
    fun getDocumentData(): Call<List<DocumentData>>

    @POST("photo")
    fun uploadPhoto(@Body uploadPhotoModel: UploadPhotoModel): Call<StatusApiResponse>

    @POST("audio")
    fun sendAudio(@Body sendAudioModel: SendAudioModel): Call<StatusApiResponse>

}
