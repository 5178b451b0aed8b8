/*
 * A video with a cover image and URL. Its id is recomputed from videoUrl as a YouTube id on every
 * read, and toJson and fromJson round-trip it through Gson.
 */
package com.sellalin.rcar.ehtiyati.authentication.model

import com.sellalin.rcar.ehtiyati.common.utils.getYoutubeId
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

data class HomeVideo(val coverImage: String?, val videoUrl: String?) {
    val id: String?
        get() = videoUrl.getYoutubeId()

    fun toJson(): String = Gson().toJson(this, object : TypeToken<HomeVideo>() {}.type)
    companion object {
        fun fromJson(json: String): HomeVideo =
            Gson().fromJson(json, object : TypeToken<HomeVideo>() {}.type)
    }
}
