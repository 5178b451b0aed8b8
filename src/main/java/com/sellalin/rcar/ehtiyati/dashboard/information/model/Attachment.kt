/*
 * Describes one message attachment and opens its link in a Custom Tab whose toolbar uses the app's
 * primary colour.
 */
package com.sellalin.rcar.ehtiyati.dashboard.information.model

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.sellalin.rcar.R

data class Attachment(
    val libellePj: String?,
    val urlPJ: String?
) {

    fun open(context: Context?) {
        // A null context does nothing.
        context?.also { ctx ->
            val builder = CustomTabsIntent.Builder()
            builder.setToolbarColor(
                ContextCompat.getColor(
                    ctx,
                    R.color.colorPrimary
                )
            )
            val customTabsIntent = builder.build()
            // Any exception while parsing or launching is caught and dropped, so a null or
            // unopenable urlPJ simply leaves the screen as it was.
            try {
                customTabsIntent.launchUrl(ctx, Uri.parse(urlPJ))
            } catch (e: Exception) {
            }
        }

    }
}
