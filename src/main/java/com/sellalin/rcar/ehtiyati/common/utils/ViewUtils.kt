package com.sellalin.rcar.ehtiyati.common.utils

import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun View.visibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.visibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

fun RecyclerView.setup() {
    layoutManager = LinearLayoutManager(context)
}

/**
 * Posted, so it runs after the rows just added have been laid out.
 */
fun scrollToBottom(scrollView: NestedScrollView) {
    scrollView.post { scrollView.fullScroll(View.FOCUS_DOWN) }
}

/**
 * Navigates only when the current destination has the action, so a second call (e.g. after the
 * first navigation already happened) does nothing instead of throwing.
 */
fun navigate(directions: NavDirections, navController: NavController) {
    if (navController.currentDestination?.getAction(directions.actionId) != null)
        navController.navigate(directions)
}
