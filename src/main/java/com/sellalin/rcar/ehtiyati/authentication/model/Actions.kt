/*
 * Pairs an action's label with its id, which is mapped to an icon resource through ActionIcon on
 * every read.
 */
package com.sellalin.rcar.ehtiyati.authentication.model

import com.sellalin.rcar.ehtiyati.common.utils.ActionIcon

data class Actions(val libAction: String?, val idAction: String?) {
    val icon: Int
        get() = ActionIcon.fromIdAction(idAction).actionIcon
}
