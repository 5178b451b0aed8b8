/*
 * Holds the navigation action to the missing-document destination as NavDirections; the private
 * constructor leaves the companion function as the only entry point.
 */
package com.sellalin.rcar.ehtiyati.dashboard.pager_fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.sellalin.rcar.R

class DashboardPagerFragmentDirections private constructor() {
    companion object {
        fun actionToMissingDocument(): NavDirections =
            ActionOnlyNavDirections(R.id.action_to_missing_document)
    }
}
