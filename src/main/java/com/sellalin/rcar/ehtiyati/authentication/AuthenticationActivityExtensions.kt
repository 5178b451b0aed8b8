/*
 * Gives other screens a one-line way to open the login activity.
 */
@file:JvmName("AuthenticationActivityKt")

package com.sellalin.rcar.ehtiyati.authentication

import android.app.Activity
import android.content.Intent

fun Activity.startAuthenticationActivity() {
    startActivity(Intent(this, AuthenticationActivity::class.java))
}
