/*
 * Models an API status result; negativeResponse builds one whose Success is false.
 */
package com.sellalin.rcar.ehtiyati.common.utils

data class StatusApiResponse(val Success: Boolean) {
    companion object {
        fun negativeResponse(): StatusApiResponse {
            return StatusApiResponse(false)
        }
    }
}
