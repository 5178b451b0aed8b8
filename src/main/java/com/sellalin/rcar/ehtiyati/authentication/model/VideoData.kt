/*
 * A video list entry whose id is taken from videoUrl as a YouTube id on each read.
 */
package com.sellalin.rcar.ehtiyati.authentication.model

import com.sellalin.rcar.ehtiyati.common.utils.getYoutubeId

data class VideoData(val coverImage: String?, val videoUrl: String?) {
    val id: String?
        get() = videoUrl.getYoutubeId()
}
