/*
 * Gson body that pairs a message id with photo Base64 text, such as the output of getBase64.
 */
package com.sellalin.rcar.ehtiyati.dashboard.information.model

import com.google.gson.annotations.SerializedName

data class UploadPhotoModel(
    @SerializedName("id_message") val idMessage: String?,
    @SerializedName("img_65") val photoBase64Data: String?
)
