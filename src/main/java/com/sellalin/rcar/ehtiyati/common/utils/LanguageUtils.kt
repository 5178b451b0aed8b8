package com.sellalin.rcar.ehtiyati.common.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import com.sellalin.rcar.ehtiyati.common.shared_pref.SharedPrefsUtils
import java.util.Locale

fun Context.getAppLanguage(): AppLanguage = SharedPrefsUtils.getAppLanguage(this)

fun Context.setAppLanguage(appLanguage: AppLanguage) {
    SharedPrefsUtils.setAppLanguage(this, appLanguage)
}

/**
 * Applies the language's locale to the application and activity resources. Returns true when the
 * application configuration already had it, false when it had to change (the caller then restarts
 * the activity, which finds it applied).
 */
fun Activity.changeLanguage(appLanguage: AppLanguage): Boolean {
    val locale = Locale(appLanguage.value)
    val applied = applicationContext.resources.configuration.locale.language == locale.language
    Locale.setDefault(locale)
    listOf(applicationContext.resources, resources).forEach {
        val config = Configuration(it.configuration)
        config.setLocale(locale)
        it.updateConfiguration(config, it.displayMetrics)
    }
    return applied
}

fun changeLanguage(activity: Activity, appLanguage: AppLanguage) {
    activity.changeLanguage(appLanguage)
}
