/*
 * Activity helpers for opening and reaching the dashboard. getAuthData casts unconditionally and
 * throws ClassCastException on any other activity, whereas asDashboardActivity returns null there.
 */
@file:JvmName("DashboardActivityKt")

package com.sellalin.rcar.ehtiyati.dashboard

import android.app.Activity
import android.content.Intent

import com.sellalin.rcar.ehtiyati.authentication.model.AuthenticationResponseModel

fun Activity.startDashboardActivity() {
    startActivity(Intent(this, DashboardActivity::class.java))
}

fun Activity.getAuthData(): AuthenticationResponseModel? {
    return (this as DashboardActivity).getAuthenticationData()
}

fun Activity.asDashboardActivity(): DashboardActivity? {
    return this as? DashboardActivity
}
