/*
 * Fills the shared side drawer and wires it up. It sets the toolbar navigation icon, the two
 * call-centre dial buttons, a scroll reset on the drawer scroll view and the menu list. Each click
 * on a list entry closes the drawer, then maps the entry's position to an Intent for a native
 * screen, a WebView page or an external link. The language and the site base are read again on
 * each click, not at setup.
 */
package com.sellalin.rcar.ehtiyati.common.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.sellalin.rcar.ActualitesActivity
import com.sellalin.rcar.BaseActivity
import com.sellalin.rcar.R
import com.sellalin.rcar.WebViewActivity
import com.sellalin.rcar.adapter.MenuAdapter
import com.sellalin.rcar.databinding.NavHeaderMainBindingBinding
import com.sellalin.rcar.databinding.ToolbarLayoutBindingBinding
import com.sellalin.rcar.model.DrawerItem

/**
 * The side drawer of the Java screens (BaseActivity): the same entries and call-centre buttons.
 * With showMenu the toolbar icon opens the drawer; without it, it is a back arrow.
 */
fun setupDrawerItems(
    activity: AppCompatActivity,
    drawerLayout: DrawerLayout,
    toolbar: ToolbarLayoutBindingBinding,
    navigation: NavHeaderMainBindingBinding,
    showMenu: Boolean
) {
    // Every call replaces the icon and the click listener set by any earlier call.
    if (showMenu) {
        toolbar.toolbar.setNavigationIcon(R.drawable.ic_menu_icon)
        toolbar.toolbar.setNavigationOnClickListener { drawerLayout.openDrawer(GravityCompat.START) }
    } else {
        toolbar.toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_ios_new_24)
        toolbar.toolbar.setNavigationOnClickListener { activity.onBackPressed() }
    }

    // Each button dials its own string resource, so changing a number needs no code change.
    navigation.centerCallBg.setOnClickListener { dial(activity, activity.getString(R.string.centre_appel_num)) }
    navigation.centerCallBg2.setOnClickListener { dial(activity, activity.getString(R.string.centre_appel_num_2)) }

    // The drawer always opens at its first entry.
    drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            // slideOffset stays above 0 through the whole drag and the whole close, not only the
            // open, so the reset runs on every frame until the drawer is fully shut.
            if (slideOffset > 0) navigation.mainNavScroll.scrollTo(0, 0)
        }
    })

    // The order of the entries must match the positions below.
    val menuItems = arrayListOf(
        DrawerItem(activity.getString(R.string.actualites), R.drawable.actu),
        DrawerItem(activity.getString(R.string.le_rcar), R.drawable.rcar),
        DrawerItem(activity.getString(R.string.aide), R.drawable.aide),
        DrawerItem(activity.getString(R.string.mentions_legales), R.drawable.ic_baseline_gavel_24),
        DrawerItem(activity.getString(R.string.facebook), R.drawable.face),
        DrawerItem(activity.getString(R.string.linkedin), R.drawable.linkedin)
    )
    // The adapter gets this list, so its indexes are the click positions handled below.
    navigation.menuLateral.adapter = MenuAdapter(activity, menuItems)
    BaseActivity.set_List_View_Height_Based_On_Children(navigation.menuLateral)
    navigation.menuLateral.setOnItemClickListener { _, _, position, _ ->
        drawerLayout.closeDrawer(GravityCompat.START)
        // This is read at click time, so a language change made after setup takes effect on the
        // next click.
        val arabic = activity.getAppLanguage() == AppLanguage.ARABIC
        // The base comes from the rcar.api.url system property, or the built-in default when it is
        // unset. It must end with a slash, since page names are appended directly. For example,
        // Arabic at position 1 gives the base followed by ar/info.html.
        val site = System.getProperty("rcar.api.url", "https://www.pension-portal.example/")
        // Positions 0 to 5 match the six menuItems in order; any other position gives null.
        val intent = when (position) {
            0 -> Intent(activity, ActualitesActivity::class.java)
            1 -> Intent(activity, WebViewActivity::class.java).putExtra("url",
                if (arabic) site + "ar/info.html" else site + "info.html")
            2 -> Intent(activity, WebViewActivity::class.java).putExtra("url",
                if (arabic) site + "ar/aide.html" else site + "aide.html")
            // The legal page is under uploads/ only in the non-Arabic path; the Arabic path is
            // ar/mentions_web.html.
            3 -> Intent(activity, WebViewActivity::class.java).putExtra("url",
                if (arabic) site + "ar/mentions_web.html" else site + "uploads/mentions_web.html")
            4 -> Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/pensionfundpage"))
            5 -> Intent(Intent.ACTION_VIEW, Uri.parse("http://linkedin.com/company/pension-fund"))
            else -> null
        }
        // A null Intent starts nothing, but the drawer has already been closed above.
        intent?.let { activity.startActivity(it) }
    }
}

/**
 * ACTION_DIAL only opens the dialer with the number filled in. It places no call, so no call
 * permission is used.
 */
private fun dial(context: Context, number: String) {
    context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
}
