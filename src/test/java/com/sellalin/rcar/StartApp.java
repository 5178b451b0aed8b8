package com.sellalin.rcar;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The README's start command: the stand-in server, then the app under Robolectric from the
 * manifest's launcher activity; the splash hands over to the landing page, whose contents are
 * printed. Not a test (Surefire runs it only when asked by name).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        AppTestSupport.startHost();
        Intent launch = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.sellalin.rcar");
        android.app.Activity splash = Robolectric.buildActivity(
                activityClass(launch.getComponent().getClassName()), launch).setup().get();
        System.out.println("[app] " + splash.getClass().getSimpleName() + " shown");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        LandingPageActivity landing = Robolectric.buildActivity(LandingPageActivity.class, next).setup().get();
        System.out.println("[app] " + landing.getClass().getSimpleName() + " shown");
        System.out.println("[app] language: " + ((TextView) landing.findViewById(R.id.french_lng)).getText()
                + " | " + ((TextView) landing.findViewById(R.id.arabic_lng)).getText());
        for (String title : StartTest.headlines(landing)) {
            System.out.println("[app] news: " + title);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends android.app.Activity> activityClass(String name) {
        try {
            return (Class<? extends android.app.Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
