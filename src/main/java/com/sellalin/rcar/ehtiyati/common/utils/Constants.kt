/*
 * Holds the base address of the web API.
 */
package com.sellalin.rcar.ehtiyati.common.utils

object Constants {
    const val BASE_URL = "https://www.pension-service.example/api/services/"
}
