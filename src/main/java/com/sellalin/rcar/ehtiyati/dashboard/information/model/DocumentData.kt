/*
 * Gson-mapped document request with helpers that test the status, check the description and look
 * up actions without index errors.
 */
package com.sellalin.rcar.ehtiyati.dashboard.information.model

import com.google.gson.annotations.SerializedName

data class DocumentData(
    @SerializedName("id_message") val idMessage: String?,
    @SerializedName("statut") val status: String?,
    @SerializedName("titre") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("prendre_photo") val canTakePhoto: Boolean? = true,
    @SerializedName("liste_actions") val listActions: List<Actions>?,
    @SerializedName("apercu_justificatifs") val listPj: List<Attachment>?
) {

    val isInfo: Boolean
        get() = status == "info"

    fun actionCount() = listActions?.size ?: 0

    /**
     * When listActions is null, or position is at or past its size, this returns null instead of
     * throwing; for example, size 2 and position 2 give null.
     */
    fun getAction(position: Int) =
        if ((listActions?.size ?: 0) > position) listActions?.get(position) else null

    fun hasDescription() = !description.isNullOrBlank()
}
