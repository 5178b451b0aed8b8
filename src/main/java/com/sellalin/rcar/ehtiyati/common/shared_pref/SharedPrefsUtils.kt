/*
 * Stores and reads app settings as strings in one private preferences file. Each public getter or
 * setter pairs an enum key with a conversion. The language is kept as its code, the authentication
 * data as raw JSON, and the home video as JSON produced by HomeVideo. Getters supply defaults, so
 * callers get a usable value before anything has been saved.
 */
package com.sellalin.rcar.ehtiyati.common.shared_pref

import android.content.Context
import android.content.SharedPreferences

import com.sellalin.rcar.ehtiyati.authentication.model.HomeVideo
import com.sellalin.rcar.ehtiyati.common.utils.AppLanguage

object SharedPrefsUtils {
    
    enum class SharedPrefsName(val value: String) {
        APP_LANG(value = "APP_LANG"),
        QR_CODE_DATA(value = "QR_CODE_DATA"),
        AUTHENTICATION_DATA(value = "AUTHENTICATION_DATA"),
        HOME_VIDEO(value = "HOME_VIDEO")
    }
    
    private fun getValue(context: Context, valueKey: String, defaultValue: String?): String? =
        getSharedPreferences(context).getString(valueKey, defaultValue)
    
    /**
     * apply() writes to disk in the background, but it updates the in-memory copy at once, so a
     * following get returns the new value.
     */
    private fun storeValue(context: Context, valueKey: String, value: String?) =
        getEditor(context).putString(valueKey, value).apply()
    
    /**
     * Every key lives in this single file; renaming it would orphan all values that were already
     * saved.
     */
    private fun getSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("CDG_PREF", Context.MODE_PRIVATE)
    
    private fun getEditor(context: Context): SharedPreferences.Editor =
        getSharedPreferences(context).edit()
    
    /**
     * A missing key yields "fr", and an unrecognised stored code also falls back to FRENCH through
     * fromValue.
     */
    fun getAppLanguage(context: Context): AppLanguage =
        getValue(context, SharedPrefsName.APP_LANG.value, "fr").let { AppLanguage.fromValue(it) }
    
    fun setAppLanguage(context: Context, appLanguage: AppLanguage) {
        storeValue(context, SharedPrefsName.APP_LANG.value, appLanguage.value)
    }
    
    fun getQrCodeData(context: Context): String =
        getValue(context, SharedPrefsName.QR_CODE_DATA.value, "")!!
    
    fun setQrCodeData(context: Context, qrCodeData: String) {
        storeValue(context, SharedPrefsName.QR_CODE_DATA.value, qrCodeData)
    }
    
    fun getAuthenticationData(context: Context): String? =
        getValue(context, SharedPrefsName.AUTHENTICATION_DATA.value, null)
    
    /**
     * With putString, a null value removes the key, so getAuthenticationData returns null
     * afterwards.
     */
    fun setAuthenticationData(context: Context, authenticationDataJson: String?) {
        storeValue(context, SharedPrefsName.AUTHENTICATION_DATA.value, authenticationDataJson)
    }
    
    fun getHomeVideo(context: Context): HomeVideo {
        // When nothing is stored, a built-in HomeVideo is serialised and then parsed back, so both
        // paths go through fromJson.
        val json = getValue(context, SharedPrefsName.HOME_VIDEO.value, null)
            ?: HomeVideo(
                coverImage = "https://upload.wikimedia.org/wikipedia/commons/thumb/b/b8/CDG.svg/1200px-CDG.svg.png",
                videoUrl = "SdBP0r-BRBY"
            ).toJson()
        return HomeVideo.fromJson(json)
    }
    
    /**
     * A null argument is ignored and the previously stored video is kept.
     */
    fun setHomeVideo(context: Context, homeVideo: HomeVideo?) {
        homeVideo?.let {
            storeValue(context, SharedPrefsName.HOME_VIDEO.value, it.toJson())
        }
    }
}
