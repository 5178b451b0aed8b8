/*
 * Describes a popup's status, text and actions, and its accessors treat a null action list as
 * empty instead of throwing.
 */
package com.sellalin.rcar.ehtiyati.authentication.model

data class Popup(
    val idMessage: String?,
    val status: String?,
    val title: String?,
    val description: String?,
    val listActions: List<Actions>?
)  {
    val isInfo: Boolean
        get() = status == "info"

    fun actionCount() = listActions?.size ?: 0

    /**
     * A position past the end returns null, for example position 2 with two actions.
     */
    fun getAction(position: Int) = if((listActions?.size ?: 0) > position) listActions?.get(position) else null

    val textToListen: String
        get() = "$title. ${description.orEmpty()}"

    fun hasDescription() = !description.isNullOrBlank()
}
