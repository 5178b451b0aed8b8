/*
 * One Robolectric test follows the external sign-in. AuthActivity starts WebActivity for a result
 * with the sign-in page URL. The test does what the page would do: it posts the credentials to the
 * session endpoint and passes the JSON answer to the "Android" JavaScript bridge. WebActivity then
 * stores the token and user fields and finishes with RESULT_OK, and the result is fed back to
 * AuthActivity, which shows it is connected and loads the user's data.
 */
package com.sellalin.rcar;

import static com.sellalin.rcar.AppTestSupport.open;
import static com.sellalin.rcar.AppTestSupport.text;
import static com.sellalin.rcar.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sellalin.rcar.network.ApiCalls;
import com.sellalin.rcar.util.SecurePref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.lang.reflect.Method;

import okhttp3.FormBody;
import okhttp3.Request;

/** AuthActivity (started as the host starts it) → the stand-in's sign-in page in WebActivity → back connected. */
@RunWith(RobolectricTestRunner.class)
public class ExternalSignInTest {

    @Before
    public void setUp() {
        AppTestSupport.startHost();
    }

    @Test
    public void signInPageHandsSessionAndUserDataIsShown() throws Exception {
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        auth.findViewById(R.id.authButton).performClick();
        // The status text changes at once, before the web screen is started.
        assertEquals("Authentification en cours", text(auth, R.id.status));
        // The start is posted, so the test polls until an intent for a result is recorded.
        waitUntil(() -> shadowOf(auth).peekNextStartedActivityForResult() != null);
        IntentForResult started = shadowOf(auth).getNextStartedActivityForResult();
        String page = System.getProperty("rcar.api.url") + "apimobile/signin";
        assertEquals(page, started.intent.getStringExtra("URL"));
        WebActivity web = open(WebActivity.class, started.intent);
        WebView view = web.findViewById(R.id.wv);
        // The WebView loads exactly the URL passed in the extra.
        assertEquals(page, shadowOf(view).getLastLoadedUrl());

        // what the page does: post its form to the session call, hand the answer to the "Android" bridge
        String session = ChatTest.call(new Request.Builder().url(page.replace("signin", "session"))
                .post(new FormBody.Builder().add("identifiant", "PE7654321").add("password", "Pension#2024").build()).build());
        Object bridge = shadowOf(view).getJavascriptInterface("Android");
        // login must be public and carry @JavascriptInterface for a WebView to expose it to page
        // scripts; it is invoked by reflection because the bridge's class is not referenced here.
        Method login = bridge.getClass().getMethod("login", String.class);
        assertNotNull(login.getAnnotation(JavascriptInterface.class));
        login.invoke(bridge, session);

        assertTrue(web.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
        String token = JsonParser.parseString(session).getAsJsonObject().get("access_token").getAsString();
        // The token is stored as "Bearer " followed by access_token from the answer.
        assertEquals("Bearer " + token, ApiCalls.getToken());
        assertEquals("PE7654321", SecurePref.getInstance().getString("username"));
        assertEquals("CVI", SecurePref.getInstance().getString("life"));

        // receiveResult delivers WebActivity's result intent to AuthActivity as if the web screen
        // had returned.
        shadowOf(auth).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(web).getResultIntent());
        assertEquals("Connecté", text(auth, R.id.status));
        // The user data is fetched asynchronously, so the text is polled before it is parsed.
        waitUntil(() -> !text(auth, R.id.data).isEmpty());
        JsonObject data = JsonParser.parseString(text(auth, R.id.data)).getAsJsonObject();
        assertEquals(JsonParser.parseString(session).getAsJsonObject().get("isid").getAsString(), data.get("isid").getAsString());
        assertEquals("PE7654321", data.get("identifiant").getAsString());
        assertEquals("Fatima Alaoui", data.get("nomPrenom").getAsString());
        assertEquals("BK204518", data.get("cin").getAsString());
    }
}
