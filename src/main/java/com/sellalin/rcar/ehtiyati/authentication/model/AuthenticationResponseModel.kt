/*
 * Holds the authentication response (phone number, home video, error text, video list and popups)
 * and round-trips it to JSON with Gson.
 */
package com.sellalin.rcar.ehtiyati.authentication.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

data class AuthenticationResponseModel(
    val numeroTelephoneCrc: String?,
    val homeVideoUrl: HomeVideo?,
    val errorMessageContent: String?,
    val videosUrlList: List<VideoData>?,
    val popup: List<Popup>?
) {
    /**
     * Returns true only for a non-null, non-empty list, so a null popup list gives false.
     */
    fun shouldShowPopup() = popup?.isEmpty() == false

    fun toJson(): String = Gson().toJson(this, object : TypeToken<AuthenticationResponseModel>() {}.type)
    companion object {
        fun fromJson(json: String): AuthenticationResponseModel =
            Gson().fromJson(json, object : TypeToken<AuthenticationResponseModel>() {}.type)
    }
}
