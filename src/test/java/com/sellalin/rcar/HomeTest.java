/*
 * Robolectric tests of the home screen after login: the tile grid for each user type, the chatbot
 * button, the drawer and Back, the update prompt that remote config drives, and the drawer's links
 * and call-centre numbers. Each test logs in through AppTestSupport.login to get a MainActivity,
 * acts on its views, and then reads the intents it started from the activity's shadow. The private
 * helpers slide, updatePrompts and assertTiles do the repeated work. drawerItem is package-visible
 * because NewsTest also uses it to reach the news list.
 */
package com.sellalin.rcar;

import static com.sellalin.rcar.AppTestSupport.tiles;
import static com.sellalin.rcar.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonObject;
import com.sellalin.rcar.life.CertifChooseActivity;
import com.sellalin.rcar.settings.SettingsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Server handle from startHost; the tests change its state() JSON, such as the remoteConfig
     * object, to change what the app is served.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        // Runs before each test, so each test reads and edits the handle it started.
        server = AppTestSupport.startHost();
    }

    /** The tiles follow the user type (AFFILIE or not), each opening its screen; biometrics come last. */
    @Test
    public void homeGridFollowsTheUserType() {
        // The affiliate expects six tile names but only five screens, and assertTiles clicks only
        // screens.length tiles, so the last tile, biometrics, is checked by its name alone.
        MainActivity home = AppTestSupport.login("AF1234567", "Affilie#2024");
        assertTiles(home, new int[]{R.string.rendez_vous, R.string.situation_compte, R.string.maj_situation,
                R.string.reclamation, R.string.suivi_reclamation, R.string.bio_lock},
                RendezVousActivity.class, SituationCompteActivity.class, SituationUpdateActivity.class,
                ReclamationActivity.class, SuiviReclamActivity.class);

        // The pensioner gets eight names and seven screens; again only the trailing bio_lock tile
        // goes unclicked.
        home = AppTestSupport.login("PE7654321", "Pension#2024");
        assertTiles(home, new int[]{R.string.rendez_vous, R.string.situation_paiement, R.string.maj_situation,
                R.string.demande_attestation, R.string.reclamation, R.string.suivi_reclamation,
                R.string.life_certificate, R.string.bio_lock},
                RendezVousActivity.class, SituationPaiementActivity.class, SituationUpdateActivity.class, AttestationActivity.class,
                ReclamationActivity.class, SuiviReclamActivity.class, CertifChooseActivity.class);
    }

    /** The chat button opens the chatbot; Back first closes an open drawer, then leaves. */
    @Test
    public void chatButtonAndBackWithTheDrawerOpen() {
        MainActivity home = AppTestSupport.login("AF1234567", "Affilie#2024");
        home.findViewById(R.id.chatbot_fab).performClick();
        // getNextStartedActivity pops the next queued start, so each check consumes exactly one
        // intent.
        assertEquals(ChatActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // The test clicks every ImageButton child of the toolbar, which includes its navigation
        // button, the control that opens the drawer.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        // Robolectric draws no frames, so without slide the drawer would stay mid-animation and
        // isDrawerOpen would not turn true.
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // With the drawer open, the first Back only closes it and the activity keeps running.
        home.onBackPressed();
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(home.isFinishing());
        // With the drawer closed, Back finishes the activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /** The served version 2.9.3 shows nothing; another version shows the served message, whose "yes" opens the store. */
    @Test
    public void updatePromptOnlyForAnotherServedVersion() {
        // Properties added to this object are what the next remote config fetch returns.
        JsonObject remote = server.state().getAsJsonObject("remoteConfig");
        // The nanoTime suffix makes the message unique to this run, so the wait below can only
        // pass once this fetch has been activated and not on a value left from earlier; the
        // version is left as served, so no prompt is expected.
        String same = "Version à jour " + System.nanoTime();
        remote.addProperty("android_version_message", same);
        AppTestSupport.login("AF1234567", "Affilie#2024");
        waitUntil(() -> same.equals(FirebaseRemoteConfig.getInstance().getString("android_version_message")));

        // Now a different version and message are served, and a fresh MainActivity is built so
        // that its startup fetch picks them up.
        remote.addProperty("android_version", "3.0.0");
        remote.addProperty("android_version_message", "La version 3.0.0 est disponible.");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the first prompt, then requires exactly one dialog with the update title.
        waitUntil(() -> updatePrompts(home).size() > 0);
        assertEquals(1, updatePrompts(home).size());
        AlertDialog prompt = updatePrompts(home).get(0);
        assertEquals("La version 3.0.0 est disponible.", shadowOf(prompt).getMessage().toString());

        // Clicking the positive button starts the store page; idling the main looper lets the
        // click's work run before the started intent is read.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.sellalin.rcar", shadowOf(home).getNextStartedActivity().getDataString());
    }

    /** Drawer: news, the info pages in the locale's language, the social links and the two call-centre numbers. */
    @Test
    public void drawerEntries() {
        MainActivity home = AppTestSupport.login("AF1234567", "Affilie#2024");
        // Base URL from the rcar.api.url system property; the info pages are expected directly
        // under it, for example base + "info.html".
        String site = System.getProperty("rcar.api.url");
        // Drawer positions 0 to 5 are news, info, help, legal notice and two social links, in that
        // order.
        assertEquals(ActualitesActivity.class.getName(), drawerItem(home, 0).getComponent().getClassName());
        Intent info = drawerItem(home, 1);
        assertEquals(WebViewActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(site + "info.html", info.getStringExtra("url"));
        assertEquals(site + "aide.html", drawerItem(home, 2).getStringExtra("url"));
        assertEquals(site + "uploads/mentions_web.html", drawerItem(home, 3).getStringExtra("url"));
        Intent facebook = drawerItem(home, 4), linkedin = drawerItem(home, 5);
        // The social links open in an outside viewer through ACTION_VIEW with a web address as
        // data.
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertTrue(facebook.getDataString().contains("facebook.com/"));
        assertEquals(Intent.ACTION_VIEW, linkedin.getAction());
        assertTrue(linkedin.getDataString().contains("linkedin.com/"));

        // The call-centre entries are separate views outside the list; each dials its string
        // resource with ACTION_DIAL and a tel: URI.
        home.findViewById(R.id.center_call_bg).performClick();
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + home.getString(R.string.centre_appel_num), dial.getDataString());
        home.findViewById(R.id.center_call_bg_2).performClick();
        assertEquals("tel:" + home.getString(R.string.centre_appel_num_2), shadowOf(home).getNextStartedActivity().getDataString());

        // Building the WebViewActivity from the info intent checks that the page loads the url
        // extra unchanged.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, info).setup().get();
        assertEquals(site + "info.html", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        // After the switch to Arabic every page gains an "ar/" prefix, and the legal page drops
        // its "uploads/" folder, so it is "ar/mentions_web.html" and not
        // "ar/uploads/mentions_web.html".
        SettingsManager.getInstance().setLocale(home, new Locale("ar", "MA"));
        assertEquals(site + "ar/info.html", drawerItem(home, 1).getStringExtra("url"));
        assertEquals(site + "ar/aide.html", drawerItem(home, 2).getStringExtra("url"));
        assertEquals(site + "ar/mentions_web.html", drawerItem(home, 3).getStringExtra("url"));
    }

    /** The frames the host draws while the drawer slides (Robolectric draws none): each one moves it on. */
    private static void slide(DrawerLayout drawer) {
        // Sixty 16 ms steps, about 960 ms in all: each one advances the main looper clock and then
        // calls computeScroll so the drawer moves one step further.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    /**
     * Keeps only the shown AlertDialogs titled update_alert_title, so other dialogs are ignored;
     * String.valueOf turns a missing title into "null", which never matches.
     */
    private static List<AlertDialog> updatePrompts(MainActivity home) {
        List<AlertDialog> prompts = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof AlertDialog && home.getString(R.string.update_alert_title).equals(String.valueOf(shadowOf((AlertDialog) d).getTitle())))
                prompts.add((AlertDialog) d);
        return prompts;
    }

    static Intent drawerItem(MainActivity home, int position) {
        ListView menu = home.findViewById(R.id.menu_lateral);
        // performItemClick needs a row view, so the adapter builds one for the position, which is
        // also passed as the id; the list's listener then runs as if the row were tapped.
        menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
        // Null when the click started no activity.
        return shadowOf(home).getNextStartedActivity();
    }

    private static void assertTiles(MainActivity home, int[] names, Class<?>... screens) {
        // Tiles come back in grid order, and their count must match the names exactly.
        List<View> tiles = tiles(home);
        assertEquals(names.length, tiles.size());
        for (int i = 0; i < names.length; i++)
            assertEquals(home.getString(names[i]), ((TextView) tiles.get(i).findViewById(R.id.home_item_name)).getText().toString());
        // Clicks only the first screens.length tiles, so trailing tiles without a screen are
        // checked by name alone.
        for (int i = 0; i < screens.length; i++) {
            tiles.get(i).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
