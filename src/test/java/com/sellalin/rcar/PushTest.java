/*
 * Drives the app's Firebase messaging service and notification helper directly, the way the
 * platform would call them. Results are checked in shared preferences, in the member state of the
 * server from startHost, and in Robolectric's shadow notification manager. Before each test the
 * helper's static instance is cleared, so a helper built in one test never points at an earlier
 * test's application.
 */
package com.sellalin.rcar;

import static com.sellalin.rcar.AppTestSupport.login;
import static com.sellalin.rcar.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sellalin.rcar.util.NotificationsManager;
import com.sellalin.rcar.util.SecurePref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

/** The push service, created and called by the test as Firebase would. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private StandInServer server;

    @Before
    public void setUp() {
        // Tests read this server's state() to see what the app sent to it.
        server = AppTestSupport.startHost();
        // the manager is a process-wide singleton: forget the one bound to an earlier test's application
        ReflectionHelpers.setStaticField(NotificationsManager.class, "_manager", null);
    }

    /** A new token is kept as fcmToken and registered for the logged-in member. */
    @Test
    public void newTokenIsStoredAndRegistered() {
        // Logging in first gives the service a member to register the token against.
        login("PE7654321", "Pension#2024");
        Robolectric.setupService(FireBaseMessagingService.class).onNewToken("fcm-token-1");
        // This is read right after the call, so the token must be in preferences before onNewToken
        // returns; the server registration below is only waited for.
        assertEquals("fcm-token-1", SecurePref.getInstance().getString("fcmToken"));
        JsonObject m = server.state().getAsJsonObject("members").getAsJsonObject("PE7654321");
        // m is the server's member object itself, so the wait sees the devices array once the
        // registration request has been handled.
        waitUntil(() -> m.has("devices") && m.getAsJsonArray("devices").contains(new JsonPrimitive("fcm-token-1")));
    }

    /** A data-only message posts nothing; a notification payload posts its title and body (not clearable). */
    @Test
    public void notificationOnlyForNotificationPayload() {
        FireBaseMessagingService fcm = Robolectric.setupService(FireBaseMessagingService.class);
        ShadowNotificationManager posted = shadowOf((NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
        // A message built with data only has no notification part, so nothing may be posted and
        // the count stays 0.
        fcm.onMessageReceived(new RemoteMessage.Builder("rcar@fcm.googleapis.com").addData("type", "news").build());
        assertEquals(0, posted.size());

        // The gcm.n.* keys are how a Firebase bundle carries a notification part, so a
        // RemoteMessage built from this bundle reports this title and body.
        Bundle payload = new Bundle();
        payload.putString("gcm.n.e", "1");
        payload.putString("gcm.n.title", "Virement de pension");
        payload.putString("gcm.n.body", "Votre pension de mars a été virée.");
        fcm.onMessageReceived(new RemoteMessage(payload));
        assertEquals(1, posted.size());
        Notification n = posted.getAllNotifications().get(0);
        assertEquals("Virement de pension", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Votre pension de mars a été virée.", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // With FLAG_NO_CLEAR set, a clear-all gesture leaves the notification in place.
        assertTrue((n.flags & Notification.FLAG_NO_CLEAR) != 0);
    }

    /** Each notification opens its screen with its own extras. */
    @Test
    public void eachNotificationKeepsItsOwnIntent() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationsManager manager = NotificationsManager.Instantiate(app);
        // CreateNotification returns the id the notification was posted under, and the test looks
        // each notification up by that id.
        int first = manager.CreateNotification("Rendez-vous", "Lundi", "Push Notifications", new Intent(app, MainActivity.class).putExtra("jour", "lundi"));
        // Both intents target the same activity and differ only in extras, which
        // Intent.filterEquals ignores when pending intents are matched. This pair therefore checks
        // that the second post neither replaces nor changes the first one's extras.
        int second = manager.CreateNotification("Rendez-vous", "Jeudi", "Push Notifications", new Intent(app, MainActivity.class).putExtra("jour", "jeudi"));
        ShadowNotificationManager posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        assertEquals("lundi", shadowOf(posted.getNotification(first).contentIntent).getSavedIntent().getStringExtra("jour"));
        assertEquals("jeudi", shadowOf(posted.getNotification(second).contentIntent).getSavedIntent().getStringExtra("jour"));
    }
}
