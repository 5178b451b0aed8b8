package com.sellalin.rcar.ehtiyati.dashboard.information.model

import com.sellalin.rcar.ehtiyati.common.utils.ActionIcon

data class Actions(
    val libAction: String?,
    val idAction: String?
) {
    /**
     * Looked up from idAction through ActionIcon on every read, never stored.
     */
    val icon: Int
        get() = ActionIcon.fromIdAction(idAction).actionIcon
}
