/*
 * Pairs each named page with an integer index: CHAT is 0 and VIDEOS is 1.
 */
package com.sellalin.rcar.ehtiyati.dashboard.pager_fragment.model

enum class AppPages(
    val index: Int
) {
    CHAT(0), VIDEOS(1)
}
