/*
 * Exercises the ehtiyati screens from the landing page through login and QR authentication to the
 * dashboard, against a server started for each test. The way in is openAuthentication, then
 * answerPermissions, scan and next. next builds each started activity, keeps its controller in a
 * static field so tests can recreate or destroy it, and follows authentication screens that
 * restart themselves for a language. What a device would do is played by the test: permission
 * answers, scanner and camera results, network broadcasts and player readiness, a synthesizer that
 * records its SSML, and the Microphone shadow that opens slowly and writes bytes on start. Views
 * are found by walking the laid-out decor tree and tapped through their clickable ancestor.
 */
package com.sellalin.rcar.ehtiyati;

import static com.sellalin.rcar.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.microsoft.cognitiveservices.speech.SpeechSynthesisResult;
import com.microsoft.cognitiveservices.speech.SpeechSynthesizer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.sellalin.rcar.ActualitesActivity;
import com.sellalin.rcar.AppTestSupport;
import com.sellalin.rcar.LandingPageActivity;
import com.sellalin.rcar.LoginActivity;
import com.sellalin.rcar.R;
import com.sellalin.rcar.WebViewActivity;
import com.sellalin.rcar.ehtiyati.authentication.AuthenticationActivity;
import com.sellalin.rcar.ehtiyati.common.shared_pref.SharedPrefsUtils;
import com.sellalin.rcar.ehtiyati.common.utils.UtilsKt;
import com.sellalin.rcar.ehtiyati.dashboard.DashboardActivity;
import com.sellalin.rcar.ehtiyati.dashboard.DashboardViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import standin.StandInServer;

/** The ehtiyati part, reached from the landing page → login → v_scan, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EhtiyatiTest.Microphone.class)
public class EhtiyatiTest {

    /**
     * QR codes of the two members used: AFFILIE leads to member AF1234567 and PENSIONNE to
     * PE7654321, as the answers checks show.
     */
    static final String AFFILIE = "QR-7F3A9C21";
    static final String PENSIONNE = "QR-51B8D0E4";
    /**
     * Extra keys of the platform's permission request intent; answerPermissions reads the names
     * under NAMES and replies with both keys filled.
     */
    static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    static final String RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    /**
     * Assigned per test in setUp; member and answers read its live JSON state.
     */
    private StandInServer server;
    /** The controller of the activity that next() built last. */
    static ActivityController<Activity> controller;

    /**
     * Microphone.current is static and would otherwise still hold a recorder from an earlier test.
     */
    @Before
    public void setUp() {
        server = AppTestSupport.startHost();
        Microphone.current = null;
    }

    /** An unknown code is refused and nothing happens; the member's code opens the dashboard with the served data. */
    @Test
    public void qrScanAuthenticatesAndOpensDashboard() {
        AuthenticationActivity auth = openAuthentication();
        // Both permissions are asked in one request, in this order.
        assertEquals(List.of(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE), List.of(answerPermissions(auth)));

        // An unknown code; settle gives its reply time to arrive even though nothing visible
        // changes.
        scan(auth, "QR-00000000");
        settle();
        assertFalse(auth.isFinishing());
        assertNull(shadowOf(auth).peekNextStartedActivity());
        // A refused code stores no authentication data.
        assertNull(SharedPrefsUtils.INSTANCE.getAuthenticationData(auth));

        scan(auth, PENSIONNE);
        // With a known code the screen finishes itself once the reply is stored.
        until(auth::isFinishing);
        assertEquals(PENSIONNE, SharedPrefsUtils.INSTANCE.getQrCodeData(auth));
        String stored = SharedPrefsUtils.INSTANCE.getAuthenticationData(auth);
        // The stored data is raw JSON text, so contains picks out a field and a French title.
        assertTrue(stored, stored.contains("\"numeroTelephoneCrc\":\"0537718000\"") && stored.contains("Contrôle de vie"));
        assertEquals("https://www.youtube.com/watch?v=Xq3mP7vT2aB", SharedPrefsUtils.INSTANCE.getHomeVideo(auth).getVideoUrl());
        // next builds whatever the finished screen started.
        assertTrue(next(auth) instanceof DashboardActivity);

        // the next visit of the screen cues the stored welcome video
        assertTrue(cued(((AuthenticationActivity) scanEntry()).findViewById(R.id.youtube_player_view)).contains("'Xq3mP7vT2aB'"));
    }

    /** Default video; Arabic restarts the screen in ar (RTL, tab marked, lang header); Back resets to French. */
    @Test
    public void welcomeVideoAndLanguageSwitch() {
        AuthenticationActivity auth = openAuthentication();
        // With nothing stored, the player cues the default video id.
        assertTrue(cued(auth.findViewById(R.id.youtube_player_view)).contains("'SdBP0r-BRBY'"));
        assertTrue(auth.findViewById(R.id.tv_french).isSelected());
        assertFalse(auth.findViewById(R.id.tv_arabic).isSelected());

        // Tapping Arabic finishes the screen; next(auth) builds the screen it started and would
        // follow again if that one were finishing too.
        auth.findViewById(R.id.tv_arabic).performClick();
        until(auth::isFinishing);
        AuthenticationActivity arabic = (AuthenticationActivity) next(auth);
        assertEquals("ar", arabic.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(View.LAYOUT_DIRECTION_RTL, arabic.getResources().getConfiguration().getLayoutDirection());
        assertTrue(arabic.findViewById(R.id.tv_arabic).isSelected());
        assertFalse(arabic.findViewById(R.id.tv_french).isSelected());

        // The restarted screen asks for permissions again, and scanning needs them answered.
        answerPermissions(arabic);
        scan(arabic, PENSIONNE);
        until(arabic::isFinishing);
        // With Arabic chosen, the stored titles come back in Arabic.
        assertTrue(SharedPrefsUtils.INSTANCE.getAuthenticationData(arabic).contains("مراقبة الحياة"));

        // A scan screen reached from a fresh login screen; Back finishes it and sets the
        // application's language back to fr.
        AuthenticationActivity again = (AuthenticationActivity) scanEntry();
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertEquals("fr", RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    /** Popups one by one ("i/n", actions, listen); the screen turns on the first one; each answer is sent as feedback; the last one closes the dialog. */
    @Test
    public void openingPopupsAreAnsweredOneByOne() {
        // The pensioner gets two opening popups, counted as 1/2 and 2/2.
        DashboardActivity d = dashboard(PENSIONNE);
        // Installed before any listen tap, so the recording synthesizer replaces the view model's
        // own.
        List<String> spoken = speech(d);
        until(() -> ShadowDialog.getLatestDialog() != null && text(decor(popup()), "1/2") != null);
        Dialog before = popup();
        // After recreation the old dialog must have been replaced by a new one still at 1/2, so
        // the unanswered popup is shown again rather than lost or skipped.
        controller.recreate();
        until(() -> popup() != before && text(decor(popup()), "1/2") != null);
        View p = decor(popup());
        assertEquals("Contrôle de vie", ((TextView) p.findViewById(R.id.tv_title)).getText().toString());
        // The two shown, clickable LinearLayouts are the popup's two action rows.
        assertEquals(2, all(p, v -> v instanceof LinearLayout && v.hasOnClickListeners() && v.isShown()).size());

        // Listen speaks the title and the body joined into fr-FR SSML.
        tap(text(p, p.getContext().getString(R.string.eh_listen)));
        until(() -> !spoken.isEmpty());
        assertTrue(spoken.get(0), spoken.get(0).contains("xml:lang=\"fr-FR\"")
                && spoken.get(0).contains(">Contrôle de vie. Votre contrôle de vie annuel est dû avant le 31 mars.</voice>"));

        // Answering "Me rappeler" sends code-1 for POP-PE-1 and moves on to 2/2.
        tap(text(p, "Me rappeler"));
        until(() -> text(decor(popup()), "2/2") != null);
        assertEquals("code-1", answers("PE7654321").get("POP-PE-1").getAsString());
        assertEquals("Revalorisation", ((TextView) decor(popup()).findViewById(R.id.tv_title)).getText().toString());

        // This dialog is kept because after the last answer it closes instead of being replaced.
        Dialog dialog = popup();
        tap(text(decor(dialog), "Merci"));
        until(() -> !dialog.isShowing());
        assertEquals("code-oui", answers("PE7654321").get("POP-PE-2").getAsString());
    }

    /** Call, account, documents and videos tiles. */
    @Test
    public void dashboardTiles() {
        DashboardActivity d = dashboard(AFFILIE);
        // The call tile uses ACTION_DIAL with the number stored at authentication.
        tap(text(decor(d), d.getString(R.string.eh_dashboard_call)));
        Intent dial = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0537718000", dial.getDataString());

        tap(text(decor(d), d.getString(R.string.dashboard_menu_account)));
        // The account card has loaded once its text appears.
        until(() -> text(decor(d), "Mois sans cotisation") != null);
        assertTrue(text(decor(d), "Situation de votre compte") != null);
        // all ignores visibility, so this counts every TextView carrying the label anywhere in the
        // decor tree.
        assertEquals(2, all(decor(d), v -> v instanceof TextView && d.getString(R.string.dashboard_menu_account).equals(((TextView) v).getText().toString())).size());

        tap(text(decor(d), d.getString(R.string.dashboard_menu_documents)));
        until(() -> text(decor(d), "Attestation de l'employeur") != null);

        tap(text(decor(d), d.getString(R.string.eh_dashboard_videos)));
        // The videos tile turns the pager to page 1, where two players are found in tree order,
        // each cued with its own id.
        until(() -> ((ViewPager) d.findViewById(R.id.pager)).getCurrentItem() == 1);
        List<View> players = all(decor(d), v -> v instanceof YouTubePlayerView);
        assertEquals(2, players.size());
        assertTrue(cued(players.get(0)).contains("'Lk8dN2wQ5rT'"));
        assertTrue(cued(players.get(1)).contains("'Pz4vB9cH1sE'"));
    }

    /** A call that fails shows the Snackbar with the stored error message. */
    @Test
    public void failedCallShowsErrorMessage() {
        DashboardActivity d = dashboard(AFFILIE);
        // Stopped after the dashboard loaded, so only the documents call fails; restart in
        // finally.
        server.stop();
        try {
            tap(text(decor(d), d.getString(R.string.dashboard_menu_documents)));
            until(() -> text(decor(d), "Le service est momentanément indisponible, veuillez réessayer plus tard.") != null);
        } finally {
            server.restart();
        }
    }

    /** Feedback blocks and dims the card's rows; listen speaks; an attachment opens in a Custom Tab; a photo is sent. */
    @Test
    public void cardActions() {
        DashboardActivity d = dashboard(AFFILIE);
        List<String> spoken = speech(d);
        tap(text(decor(d), d.getString(R.string.dashboard_menu_account)));
        until(() -> text(decor(d), "Mois sans cotisation") != null);

        // Answering Non posts code-non for ACC-AF-2; after the reply both answer rows are
        // disabled, the unchosen one dimmed to alpha 0.3 and the chosen one kept at 1.
        tap(text(decor(d), "Non"));
        until(() -> answers("AF1234567").has("ACC-AF-2"));
        assertEquals("code-non", answers("AF1234567").get("ACC-AF-2").getAsString());
        until(() -> !row(text(decor(d), "Oui")).isEnabled());
        assertFalse(row(text(decor(d), "Non")).isEnabled());
        assertEquals(0.3f, row(text(decor(d), "Oui")).getAlpha(), 0.001);
        assertEquals(1f, row(text(decor(d), "Non")).getAlpha(), 0.001);

        // The first listen label in tree order is the one tapped.
        tap(all(decor(d), v -> v instanceof TextView && d.getString(R.string.eh_listen).equals(((TextView) v).getText().toString())).get(0));
        until(() -> !spoken.isEmpty());
        assertTrue(spoken.get(0), spoken.get(0).contains(">Situation de votre compte. Votre compte est à jour au 31/12/2024.</voice>"));

        // The attachment opens as a Custom Tab: the SESSION extra marks a Custom Tabs intent, and
        // the URL is built on the server's port.
        tap(text(decor(d), "Relevé 2024"));
        Intent tab = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("https://localhost:" + server.port() + "/pj/PJ-301", tab.getDataString());
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));

        // the host has a camera app, which writes its picture where the app asks
        ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.Camera");
        // A camera activity with this filter is registered so the capture intent resolves.
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(d.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(d.getPackageManager()).addIntentFilterForActivity(camera, capture);
        tap(text(decor(d), d.getString(R.string.dashboard_menu_documents)));
        until(() -> text(decor(d), "Attestation de l'employeur") != null);
        // The last take-photo label in tree order is the one tapped.
        List<View> photo = all(decor(d), v -> v instanceof TextView && d.getString(R.string.eh_take_photo).equals(((TextView) v).getText().toString()));
        tap(photo.get(photo.size() - 1));
        // takeForResult waits for the capture request and removes it from the started ones.
        IntentForResult shot = takeForResult(d);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // The app's EXTRA_OUTPUT URI is where a 64 by 48 JPEG is written through its content
        // provider, as the camera app would write it.
        Uri target = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = new FileOutputStream(
                d.getContentResolver().acquireContentProviderClient(target).openFile(target, "w").getFileDescriptor())) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            // Any failure to write the picture fails the test.
            throw new AssertionError(e);
        }
        // the system recreates the screen while the camera app is open
        Activity back = controller.recreate().get();
        // The original intent is passed so the shadow matches the result to its request.
        shadowOf(back).receiveResult(shot.intent, Activity.RESULT_OK, null);
        // The upload is done once the server records an answer for DOC-AF-1; the photo it received
        // must have a positive byte count.
        until(() -> answers("AF1234567").has("DOC-AF-1"));
        JsonObject received = member("AF1234567").getAsJsonArray("photos").get(0).getAsJsonObject();
        assertEquals("DOC-AF-1", received.get("id_message").getAsString());
        assertTrue(received.get("octets").getAsInt() > 0);
        // The last seen marker in the tree becomes selected once the photo has been acknowledged.
        until(() -> seen(back).get(seen(back).size() - 1).isSelected());
    }

    /** IDLE → RECORDING → WAITING_ACTION (the second time by a quick tap, the microphone still opening); cancel drops the recording, send posts it and shows the user bubble; leaving the screen while recording frees the microphone. */
    @Test
    public void voiceMessageRecordCancelSend() {
        DashboardActivity d = dashboard(AFFILIE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        String voice = d.getString(R.string.audio_message);
        // record is the clickable ancestor of the microphone view; waiting is the send button's
        // parent, the panel shown after recording.
        View record = row(desc(decor(d), voice));
        View mic = desc(decor(d), voice);
        View waiting = (View) desc(decor(d), d.getString(R.string.eh_send_audio)).getParent();

        // Two rounds with the same views: the first cancels, the second sends.
        for (boolean send : new boolean[]{false, true}) {
            // Cleared so the waits see the recorder of this round.
            Microphone.current = null;
            tap(record);
            // Only the cancel round waits for recording to start; in the send round the second tap
            // comes while the Microphone constructor's 200 ms delay may still be running.
            if (!send) {
                until(() -> Microphone.current != null && Microphone.current.getState() == ShadowMediaRecorder.STATE_RECORDING);
                until(mic::isSelected);
            }
            tap(record);
            until(() -> waiting.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, record.getVisibility());
            // Whether stopped normally or during the quick tap, the recorder ends released.
            assertEquals(ShadowMediaRecorder.STATE_RELEASED, Microphone.current.getState());
            tap(desc(decor(d), d.getString(send ? R.string.eh_send_audio : R.string.eh_cancel_audio)));
            until(() -> record.getVisibility() == View.VISIBLE && waiting.getVisibility() == View.GONE);
            assertFalse(mic.isSelected());
            if (!send) {
                // Cancel round: settle gives any upload time to arrive; none is stored and no
                // voice bubble text exists.
                settle();
                assertFalse(member("AF1234567").has("messagesVocaux"));
                assertNull(text(decor(d), voice));
            }
        }
        until(() -> member("AF1234567").has("messagesVocaux"));
        // The byte count received equals SOUND's length, the bytes Microphone wrote to the output.
        assertEquals(Microphone.SOUND.length, member("AF1234567").getAsJsonArray("messagesVocaux").get(0).getAsJsonObject().get("octets").getAsInt());
        // The bubble is the parent of the voice text, and its seen marker is selected once the
        // message is acknowledged.
        View bubble = (View) text(decor(d), voice).getParent();
        until(() -> desc(bubble, d.getString(R.string.eh_seen)).isSelected());

        // A third recording is started and the screen destroyed mid-recording; its recorder must
        // be released.
        Microphone.current = null;
        tap(record);
        until(() -> Microphone.current != null && Microphone.current.getState() == ShadowMediaRecorder.STATE_RECORDING);
        d.finish();
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, Microphone.current.getState());
    }

    /** The drawer of both screens: the dashboard's menu opens it (entries, call centre); the authentication screen's arrow goes back. */
    @Test
    public void sideDrawer() {
        DashboardActivity d = dashboard(AFFILIE);
        DrawerLayout drawer = d.findViewById(R.id.drawer_layout);
        // The navigation button is the first ImageButton in the toolbar.
        tap(navigationButton(d));
        // the drawer slides as frames are drawn
        until(() -> {
            decor(d).draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
            return drawer.isDrawerOpen(GravityCompat.START);
        });
        ListView menu = d.findViewById(R.id.menu_lateral);
        // Six menu entries: position 0 opens the news screen, and position 2 opens WebViewActivity
        // with the help page's URL on the server's port.
        assertEquals(6, menu.getAdapter().getCount());
        menu.performItemClick(null, 0, 0);
        assertEquals(ActualitesActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        menu.performItemClick(null, 2, 2);
        Intent help = shadowOf(d).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("https://localhost:" + server.port() + "/aide.html", help.getStringExtra("url"));
        // center_call_bg_2 dials the number held in centre_appel_num_2.
        d.findViewById(R.id.center_call_bg_2).performClick();
        assertEquals("tel:" + d.getString(R.string.centre_appel_num_2), shadowOf(d).getNextStartedActivity().getDataString());

        AuthenticationActivity auth = openAuthentication();
        // On the authentication screen the same toolbar button finishes the screen.
        tap(navigationButton(auth));
        assertTrue(auth.isFinishing());
    }

    /** getYoutubeId: a URL gives its video id, a bare id comes back as is. */
    @Test
    public void youtubeIdOfUrlOrBareId() {
        // The short-URL form gives the part after the slash; a bare id comes back unchanged.
        assertEquals("Lk8dN2wQ5rT", UtilsKt.getYoutubeId("https://youtu.be/Lk8dN2wQ5rT"));
        assertEquals("SdBP0r-BRBY", UtilsKt.getYoutubeId("SdBP0r-BRBY"));
    }

    // ------------------------------------------------------------------ the way in

    /** Landing → login → v_scan: the authentication screen once it has applied its language. */
    static AuthenticationActivity openAuthentication() {
        // The landing page is built with no intent; its login button and then v_scan lead on, and
        // next follows any language restart so the screen returned is the final one.
        LandingPageActivity landing = Robolectric.buildActivity(LandingPageActivity.class).setup().get();
        landing.findViewById(R.id.login_btn).performClick();
        LoginActivity login = (LoginActivity) next(landing);
        login.findViewById(R.id.v_scan).performClick();
        return (AuthenticationActivity) next(login);
    }

    /** The scan entry of a new login screen (the user comes back to it). */
    static Activity scanEntry() {
        // A new LoginActivity built directly, not reached from the landing page.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.v_scan).performClick();
        return next(login);
    }

    /**
     * The full way in for a QR code; returns the dashboard the finished authentication screen
     * started.
     */
    DashboardActivity dashboard(String qrCode) {
        AuthenticationActivity auth = openAuthentication();
        answerPermissions(auth);
        scan(auth, qrCode);
        until(auth::isFinishing);
        return (DashboardActivity) next(auth);
    }

    /** Builds the activity the given one started; an authentication screen restarting for its language is followed. */
    @SuppressWarnings("unchecked")
    static Activity next(Activity from) {
        // Consumes the recorded intent so a later call sees the next one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity a;
        try {
            // setup takes the activity through creation to resumed; the controller is kept
            // statically for recreate and destroy.
            controller = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
            a = controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // Gives posted work 300 ms of looper time before the finishing check.
        pump();
        // An authentication screen that finished during setup has started its replacement, so the
        // call recurses on it, each level consuming one started intent.
        return a instanceof AuthenticationActivity && a.isFinishing() ? next(a) : a;
    }

    /** Answers the permission request as an Android 15 host does: granted, except WRITE_EXTERNAL_STORAGE, never granted there. */
    static String[] answerPermissions(Activity a) {
        // The permission request is started for a result, which takeForResult waits for and
        // consumes.
        IntentForResult asked = takeForResult(a);
        String[] names = asked.intent.getStringArrayExtra(NAMES);
        int[] results = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            // For the request CAMERA then WRITE_EXTERNAL_STORAGE, results become GRANTED then
            // DENIED, and only CAMERA is granted on the application shadow.
            boolean granted = !names[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            results[i] = granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names[i]);
        }
        // The reply carries names and results under the platform's keys, the form the permission
        // result is read from.
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra(NAMES, names).putExtra(RESULTS, results));
        pump();
        return names;
    }

    /** The next activity started for a result (also dropped from the started ones). */
    static IntentForResult takeForResult(Activity a) {
        // Polls while advancing the looper, since the request may be made from posted work.
        until(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        // A start for result may also be recorded among plain starts; filterEquals drops that copy
        // so later getNextStartedActivity calls see the next real start.
        Intent last = shadowOf(a).peekNextStartedActivity();
        if (last != null && last.filterEquals(started.intent)) shadowOf(a).getNextStartedActivity();
        return started;
    }

    /** Taps the scan button and answers as the scanner app does. */
    static void scan(AuthenticationActivity auth, String code) {
        // The scan button is found by content description; its request must carry the scanner
        // app's SCAN action, and the reply fills the scanner's result extras.
        tap(desc(decor(auth), auth.getString(R.string.eh_scan)));
        IntentForResult scanner = takeForResult(auth);
        assertEquals("com.google.zxing.client.android.SCAN", scanner.intent.getAction());
        shadowOf(auth).receiveResult(scanner.intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", code).putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
    }

    // ------------------------------------------------------------------ the host's side

    /** The host reports the network, the player's page reports ready (as the IFrame API does); returns the script the player then runs. */
    static String cued(View player) {
        // The connectivity broadcast reports a network, and the bridge's sendReady then makes the
        // player cue its video.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        pump();
        // The first WebView inside the player view.
        WebView web = (WebView) all(player, v -> v instanceof WebView).get(0);
        ((YouTubePlayerBridge) shadowOf(web).getJavascriptInterface("YouTubePlayerBridge")).sendReady();
        pump();
        // The last URL loaded is the script the player ran, which quotes the cued video id.
        return shadowOf(web).getLastLoadedUrl();
    }

    /** The SSML the dashboard's synthesizer is given. */
    static List<String> speech(DashboardActivity d) {
        // A copy-on-write list, because synthesis may add to it off the main thread while the test
        // polls it.
        List<String> spoken = new CopyOnWriteArrayList<>();
        // ViewModelProvider on the activity returns the same view model the activity uses, so the
        // replacement synthesizer is the one it speaks with.
        DashboardViewModel vm = new ViewModelProvider(d).get(DashboardViewModel.class);
        vm.setSynthesizer(new SpeechSynthesizer(vm.getSpeechConfig()) {
            @Override
            public SpeechSynthesisResult SpeakSsml(String ssml) {
                // Real synthesis still runs; the SSML is recorded once it returns.
                SpeechSynthesisResult result = super.SpeakSsml(ssml);
                spoken.add(ssml);
                return result;
            }
        });
        return spoken;
    }

    /** The microphone: it takes a moment to open; once recording starts it delivers its sound to the recorder's output. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        /**
         * Written to the recorder's output on start; voiceMessageRecordCancelSend compares the
         * uploaded byte count with its length.
         */
        static final byte[] SOUND = "#!AMR\n voice frames".getBytes();
        /**
         * Volatile because it is set on whichever thread starts recording and read by the test's
         * polling.
         */
        static volatile Microphone current;
        /**
         * The real MediaRecorder behind this shadow, passed to its real constructor.
         */
        @RealObject MediaRecorder real;

        @Implementation
        protected void __constructor__(Context context) {
            try {
                // The 200 ms delay lets a quick second tap arrive while the microphone is still
                // opening.
                Thread.sleep(200);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            // Then the real constructor runs on the real object.
            Shadow.invokeConstructor(MediaRecorder.class, real, ClassParameter.from(Context.class, context));
        }

        @Implementation
        @Override
        protected void start() {
            // super.start moves the shadow to STATE_RECORDING; current is set last, so a wait on
            // current being non-null finds the state already recording.
            super.start();
            try {
                new FileOutputStream(getOutputFileDescriptor()).write(SOUND);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            current = this;
        }
    }

    // ------------------------------------------------------------------ helpers

    JsonObject member(String id) {
        // Read live from server state, so each call sees updates made since.
        return server.state().getAsJsonObject("members").getAsJsonObject(id);
    }

    JsonObject answers(String id) {
        // An empty object when no answers exist yet, so has checks return false instead of
        // failing.
        return member(id).has("reponses") ? member(id).getAsJsonObject("reponses") : new JsonObject();
    }

    static Dialog popup() {
        // The latest dialog shown, or null before any.
        return ShadowDialog.getLatestDialog();
    }

    static View decor(Dialog dialog) {
        return layout(dialog.getWindow().getDecorView());
    }

    static View decor(Activity a) {
        return layout(a.getWindow().getDecorView());
    }

    static View layout(View root) {
        // Each decor call measures and lays out the tree at 1080 by 1920, so views added since the
        // last call have sizes and positions.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    static void pump() {
        // 300 ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Lets replies that change nothing visible arrive (1.5 s). */
    static void settle() {
        // 50 rounds of 50 ms virtual clock plus 30 ms real sleep: 2.5 s of looper time and 1.5 s
        // of real time for background replies.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** waitUntil, letting the main looper's clock run (delayed posts, frames). */
    static void until(BooleanSupplier condition) {
        // Each poll advances the looper clock by 50 ms before checking.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    static List<View> all(View root, Predicate<View> p) {
        List<View> found = new ArrayList<>();
        // Pre-order: the root first, then children in index order, so the last match is the latest
        // one met in that walk.
        if (p.test(root)) found.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(all(((ViewGroup) root).getChildAt(i), p));
        return found;
    }

    static View text(View root, String s) {
        List<View> v = all(root, x -> x instanceof TextView && s.equals(((TextView) x).getText().toString()));
        // The last match in tree order, or null if none.
        return v.isEmpty() ? null : v.get(v.size() - 1);
    }

    static View desc(View root, String s) {
        // String.valueOf turns a null description into "null"; unlike text, no match ends in an
        // exception from get.
        List<View> v = all(root, x -> s.contentEquals(String.valueOf(x.getContentDescription())));
        return v.get(v.size() - 1);
    }

    /** The nearest view (itself or an ancestor) that reacts to a tap. */
    static View row(View v) {
        // Walks up through parents until it finds a view with a click listener.
        return v.hasOnClickListeners() ? v : row((View) v.getParent());
    }

    static void tap(View v) {
        // Clicks the clickable ancestor, then gives the looper 300 ms.
        row(v).performClick();
        pump();
    }

    static List<View> seen(Activity a) {
        // Every view in the decor tree whose description is eh_seen, in tree order.
        return all(decor(a), v -> a.getString(R.string.eh_seen).contentEquals(String.valueOf(v.getContentDescription())));
    }

    static View navigationButton(Activity a) {
        // The toolbar's first ImageButton, its navigation button.
        return all(a.findViewById(R.id.toolbar), v -> v instanceof ImageButton).get(0);
    }
}
