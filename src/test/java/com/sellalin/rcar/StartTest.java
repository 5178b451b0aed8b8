/*
 * Checks the app's start path: the splash is built, the main looper's clock is advanced 4000 ms so
 * its delayed hand-off runs, and the landing page is built from the intent the splash recorded.
 * The landing page's news rows are then compared with the titles the server serves for a given
 * language. setUp starts the server for each test; the failure test stops it and restarts it in a
 * finally block. headlines and firstText are package-visible so other code in the package can read
 * the same list.
 */
package com.sellalin.rcar;

import static com.sellalin.rcar.AppTestSupport.rows;
import static com.sellalin.rcar.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Assigned per test in setUp; newsTitles gives the expected titles for a language label.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startHost();
    }

    /** Launcher → splash → landing page, whose news list shows the stand-in's headlines. */
    @Test
    public void splashOpensLandingPageWithServedNews() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the looper's virtual clock rather than sleeping, running any work posted with a
        // delay up to 4000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LandingPageActivity.class.getName(), next.getComponent().getClassName());
        // The splash must have finished itself once it handed over to the landing page.
        assertTrue(splash.isFinishing());

        LandingPageActivity landing = Robolectric.buildActivity(LandingPageActivity.class, next).setup().get();
        List<String> shown = headlines(landing);
        assertEquals(server.newsTitles("Français"), shown);
    }

    /** The news call failing leaves the Recycler on its error view. */
    @Test
    public void newsFailureShowsErrorView() {
        // Stopped before the landing page is built so its news call fails; restart in finally
        // brings it back even when the wait times out.
        server.stop();
        try {
            LandingPageActivity landing = Robolectric.buildActivity(LandingPageActivity.class).setup().get();
            View error = landing.findViewById(R.id.error);
            waitUntil(() -> error.getVisibility() == View.VISIBLE);
        } finally {
            server.restart();
        }
    }

    /** Arabic asks the news in "Arabe" (also when saved without a country); any other language in "Français". */
    @Test
    public void newsAreAskedInTheChosenLanguage() {
        // Saves a bare "ar" locale with no country before the landing page is built, so its news
        // request is made in Arabic.
        com.sellalin.rcar.settings.SettingsManager.getInstance()
                .setLocale(org.robolectric.RuntimeEnvironment.getApplication(), new java.util.Locale("ar"));
        LandingPageActivity landing = Robolectric.buildActivity(LandingPageActivity.class).setup().get();
        assertEquals(server.newsTitles("Arabe"), headlines(landing));
    }

    /**
     * One entry per news row in row order, each the row's first text; no rows give an empty list.
     */
    static List<String> headlines(LandingPageActivity landing) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(landing.findViewById(R.id.news_recycler))) {
            titles.add(firstText(row));
        }
        return titles;
    }

    /**
     * Depth-first with children in index order; returns the first TextView's text met, even an
     * empty one, or null when the subtree holds no TextView.
     */
    static String firstText(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                String t = firstText(g.getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }
}
