/*
 * Gson body that carries audio as a string under the key audio_65.
 */
package com.sellalin.rcar.ehtiyati.dashboard.information.model

import com.google.gson.annotations.SerializedName

data class SendAudioModel(
    @SerializedName("audio_65") val audioBytes: String?
)
