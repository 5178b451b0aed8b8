/*
 * Holds one account-status message and gives the layout null-tolerant helpers for status, action
 * count and lookup, and description checks.
 */
package com.sellalin.rcar.ehtiyati.dashboard.information.model

data class AccountData(
    val idMessage: String?,
    val status: String?,
    val title: String?,
    val description: String?,
    val canTakePhoto: Boolean? = true,
    val listActions: List<Actions>?,
    val listAttachments: List<Attachment>?
) {
    fun isInfo() = status == "info"

    fun actionCount(): Int {
        return this.listActions?.size ?: 0
    }

    fun getAction(position: Int): Actions? {
        // With 2 actions, getAction(1) returns the second one and getAction(2) returns null. A
        // null list counts as 0.
        return if ( this.listActions?.size ?: 0 > position ) {
            this.listActions?.get(position)
        } else {
            null
        }
    }

    /**
     * A blank description counts as absent.
     */
    fun hasDescription(): Boolean = !description.isNullOrBlank()
}
