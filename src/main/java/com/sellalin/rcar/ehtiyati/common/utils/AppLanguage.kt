/*
 * Pairs each language with its stored code. fromValue returns FRENCH for null or unknown codes,
 * e.g. "en".
 */
package com.sellalin.rcar.ehtiyati.common.utils

enum class AppLanguage(val value: String) {
    FRENCH(value = "fr"),
    ARABIC(value = "ar");
    
        companion object {
            fun fromValue(value: String?): AppLanguage {
                for (appLanguage in AppLanguage.values()) {
                    if (appLanguage.value == value) {
                        return appLanguage
                    }
                }
                return FRENCH
            }
        }
}
