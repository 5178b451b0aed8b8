/*
 * Robolectric tests of the news list and its detail screen, the empty and failed states, and
 * language switching from the landing page and the home toolbar. Expected titles come from
 * server.newsTitles for a language name, and the shown lists are read with AppTestSupport's rows
 * and texts. The tests reach the news screen through the intent from HomeTest.drawerItem and read
 * landing-page headlines with StartTest.headlines, so those helpers must keep their behaviour.
 */
package com.sellalin.rcar;

import static com.sellalin.rcar.AppTestSupport.rows;
import static com.sellalin.rcar.AppTestSupport.text;
import static com.sellalin.rcar.AppTestSupport.texts;
import static com.sellalin.rcar.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startHost();
    }

    /** Drawer "news" lists the served news; a row opens its detail with the title, the HTML text and the image. */
    @Test
    public void newsListOpensTheDetail() {
        MainActivity home = AppTestSupport.login("AF1234567", "Affilie#2024");
        // The drawer's first entry supplies the intent, so the list is built as the app would
        // start it.
        ActualitesActivity list = Robolectric.buildActivity(ActualitesActivity.class, HomeTest.drawerItem(home, 0)).setup().get();
        RecyclerView rows = list.findViewById(R.id.actualites_recyclerview);
        assertEquals(server.newsTitles("Français"), titles(rows));

        // Opens the second row; its detail must show the second served title.
        rows.getChildAt(1).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        ActualiteDetailActivity shown = Robolectric.buildActivity(ActualiteDetailActivity.class, detail).setup().get();
        assertEquals(server.newsTitles("Français").get(1), text(shown.getWindow().getDecorView(), R.id.actualite_title));
        assertTrue(text(shown.getWindow().getDecorView(), R.id.actualite_detail).startsWith("Les pensionnés peuvent réaliser leur contrôle de vie"));
        // The detail screen shows its image view.
        assertEquals(View.VISIBLE, shown.findViewById(R.id.actualite_img).getVisibility());
    }

    /** No news shows the empty text; a failed call shows it too, with the error toast. */
    @Test
    public void noNewsAndFailedCall() {
        // The news array is emptied before the screen is built, so its first call already gets
        // nothing.
        server.state().add("news", new JsonArray());
        ActualitesActivity empty = Robolectric.buildActivity(ActualitesActivity.class).setup().get();
        waitUntil(() -> empty.findViewById(R.id.empty_textview).getVisibility() == View.VISIBLE);

        // With the server stopped the call fails; the finally block restarts the server even when
        // an assertion fails.
        server.stop();
        try {
            ActualitesActivity failed = Robolectric.buildActivity(ActualitesActivity.class).setup().get();
            waitUntil(() -> LoginTest.toastIs(failed, R.string.error_get_data));
            // On failure the empty text shows as well as the toast.
            assertEquals(View.VISIBLE, failed.findViewById(R.id.empty_textview).getVisibility());
        } finally {
            server.restart();
        }
    }

    /**
     * The landing page switches fr → ar → fr, restarting with the news asked in that language;
     * the toolbar switches the home screen to Arabic, whose news are then the Arabic ones.
     */
    @Test
    public void languageSwitchFromLandingPageAndToolbar() {
        ActivityController<LandingPageActivity> landing = Robolectric.buildActivity(LandingPageActivity.class).setup();
        landing.get().findViewById(R.id.arabic_lng).performClick();
        // Idling lets the language change and restart run before the configuration is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ar", landing.get().getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(server.newsTitles("Arabe"), StartTest.headlines(landing.get()));
        landing.get().findViewById(R.id.french_lng).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(server.newsTitles("Français"), StartTest.headlines(landing.get()));

        MainActivity home = AppTestSupport.login("AF1234567", "Affilie#2024");
        // In French the French toggle is hidden, so only the Arabic one can be tapped.
        assertEquals(View.GONE, home.findViewById(R.id.toolbar_lang_fr).getVisibility());
        home.findViewById(R.id.toolbar_lang_ar).performClick();
        // Switching language finishes home and restarts it with FLAG_ACTIVITY_CLEAR_TOP.
        assertTrue(home.isFinishing());
        Intent restart = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // The restarted home, built from that intent, must come up in Arabic and offer the French
        // toggle.
        MainActivity arabic = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals("ar", arabic.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(View.VISIBLE, arabic.findViewById(R.id.toolbar_lang_fr).getVisibility());
        ActualitesActivity news = Robolectric.buildActivity(ActualitesActivity.class, HomeTest.drawerItem(arabic, 0)).setup().get();
        assertEquals(server.newsTitles("Arabe"), titles(news.findViewById(R.id.actualites_recyclerview)));
    }

    private static List<String> titles(RecyclerView list) {
        // Titles are read in row order, so the comparison also checks the served order.
        return texts(rows(list), R.id.actualite_title);
    }
}
