/*
 * Maps each message kind to an integer code from 0 to 4, and maps a code back to its kind.
 */
package com.sellalin.rcar.ehtiyati.dashboard.information.model

enum class MessageType(private val type: Int) {
    TEXT_CDG(0),
    TEXT_USER(1),
    MISSING_DOC(2),
    PHOTO(3),
    ACCOUNT_STATUS(4);

    fun getType() = type

    companion object {
        /**
         * first throws NoSuchElementException when no constant has the code, for example
         * fromType(5).
         */
        fun fromType(type: Int) = values().first {
            it.getType() == type
        }
    }
}
