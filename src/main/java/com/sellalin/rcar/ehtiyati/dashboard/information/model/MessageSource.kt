/*
 * Tells whether a message came from the user or from CDG.
 */
package com.sellalin.rcar.ehtiyati.dashboard.information.model

enum class MessageSource {
    USER,
    CDG
}
