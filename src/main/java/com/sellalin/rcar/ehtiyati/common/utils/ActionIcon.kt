/*
 * Maps action ids received as strings to drawable icons. fromIdAction scans the constants in order
 * and returns ACTION_POSITIVE for a null or unknown id, e.g. "code-4".
 */
package com.sellalin.rcar.ehtiyati.common.utils

import com.sellalin.rcar.R

enum class ActionIcon(val idAction: String, val actionIcon: Int) {
    ACTION_POSITIVE(idAction = "code-oui", actionIcon = R.drawable.ic_good),
    ACTION_NEGATIVE(idAction = "code-non", actionIcon = R.drawable.ic_fermer),
    ACTION_ONE(idAction = "code-1", actionIcon = R.drawable.ic_1),
    ACTION_TWO(idAction = "code-2", actionIcon = R.drawable.ic_2),
    ACTION_THREE(idAction = "code-3", actionIcon = R.drawable.ic_3);
    
    companion object {
        fun fromIdAction(idAction: String?): ActionIcon {
            for (action in ActionIcon.values()) {
                if (action.idAction == idAction) return action
            }
            return ACTION_POSITIVE
        }
    }
}
