/*
 * Wraps one qr_code string, with its snake_case name kept as written.
 */
package com.sellalin.rcar.ehtiyati.authentication.model

data class AuthenticationRequestModel(val qr_code: String)
