/*
 * Robolectric tests of the pensioner life-certificate flow: the startup prompt and its check box,
 * setting up the service by agency code or identity card, with camera permission and a face
 * picture, the later life control that uploads a new picture, the routing over stored flags, and
 * refusals. State moves through the SecurePref keys faceprint, facePath, life and usertype. The
 * tests write those keys directly and then build a new home with startHome; they also read the
 * server's members JSON through face and activation. Because Robolectric shows no system screens,
 * the permission and camera results are answered by hand: awaitStarted finds the queued
 * start-for-result, and answerCamera writes a JPEG where the app asked and returns RESULT_OK.
 */
package com.sellalin.rcar;

import static com.sellalin.rcar.AppTestSupport.open;
import static com.sellalin.rcar.AppTestSupport.tapTile;
import static com.sellalin.rcar.AppTestSupport.tile;
import static com.sellalin.rcar.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sellalin.rcar.life.CertifChooseActivity;
import com.sellalin.rcar.life.CivActivity;
import com.sellalin.rcar.util.SecurePref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LifeCertificateTest {

    /**
     * The pensioner account used in every test; its facePrint object on the server records
     * activations and controls.
     */
    private static final String PE = "PE7654321";
    private static final String PE_PASSWORD = "Pension#2024";

    private StandInServer server;
    /**
     * Used for granting permissions, looking up strings and finding the external files directory.
     */
    private Application app;

    @Before
    public void setUp() {
        server = AppTestSupport.startHost();
        app = RuntimeEnvironment.getApplication();
    }

    /** Job 1: each prompt opens its screen; its box stops it on later starts. */
    @Test
    public void promptsOpenTheirScreensAndTheirBoxesStopThem() {
        MainActivity main = AppTestSupport.login(PE, PE_PASSWORD);
        // the pensioner has the face print but no face picture yet
        assertTrue(shows(prompt(), R.string.facescan_alert_msg));
        // The prompt's activate button leads to the set-up screen.
        prompt().findViewById(R.id.activate_btn).performClick();
        assertEquals(CertifChooseActivity.class.getName(), started(main).getComponent().getClassName());

        // Storing a face path moves the pensioner to the control stage, so the rebuilt home shows
        // the cvi prompt instead of the set-up prompt.
        SecurePref.getInstance().putString("facePath", "/face.jpg");
        main = startHome();
        assertTrue(shows(prompt(), R.string.cvi_alert_msg));
        ((CheckBox) prompt().findViewById(R.id.life_certif_check)).setChecked(true);
        // The box is checked before activating, so the cvi prompt must not reappear on the next
        // start.
        prompt().findViewById(R.id.activate_btn).performClick();
        assertEquals(CivActivity.class.getName(), started(main).getComponent().getClassName());
        startHome();
        assertNull(prompt());

        // Turning faceprint off brings back the set-up prompt even though a face path is stored;
        // the box checked for the cvi prompt does not hide this other prompt.
        SecurePref.getInstance().putBoolean("faceprint", false);
        startHome();
        assertTrue(shows(prompt(), R.string.facescan_alert_msg));
        ((CheckBox) prompt().findViewById(R.id.life_certif_check)).setChecked(true);
        // Checking the box alone, without pressing activate, is enough to hide the prompt on the
        // next start.
        startHome();
        assertNull(prompt());
    }

    /** Job 2, agency code: checked, activated, camera permission asked, face picture stored. */
    @Test
    public void agencyCodeSetsUpTheServiceAndStoresTheFacePicture() throws Exception {
        MainActivity main = AppTestSupport.login(PE, PE_PASSWORD);
        CertifChooseActivity certif = open(CertifChooseActivity.class, tapTile(main, R.string.life_certificate));
        ((EditText) certif.findViewById(R.id.code_edittext)).setText("483920");
        certif.findViewById(R.id.code_btn).performClick();

        // The permission request follows the asynchronous code check; the screen is expected to
        // use request code 20 for it.
        waitUntil(() -> shadowOf(certif).getLastRequestedPermission() != null);
        assertEquals(20, shadowOf(certif).getLastRequestedPermission().requestCode);
        // The grant is set first, and then the permission activity's result is delivered with the
        // names and results extras that the request reads back.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(certif).receiveResult(awaitStarted(certif, "android.content.pm.action.REQUEST_PERMISSIONS").intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.CAMERA})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_GRANTED}));

        // Answering the camera completes the set-up: the success toast, the screen finishing and
        // the stored path all follow it.
        String picture = answerCamera(certif);
        assertEquals(app.getString(R.string.life_activation_success), ShadowToast.getTextOfLatestToast());
        assertTrue(certif.isFinishing());
        // Set-up pictures carry FACE_ in their file name; control pictures carry CVI_.
        assertTrue(picture.contains("FACE_"));
        assertEquals(picture, SecurePref.getInstance().getString("facePath"));
        // The server records how the service was activated.
        assertEquals("agence", activation().get("mode").getAsString());
    }

    /** Job 2 by ID card, then job 3: the tile now leads to the life control, which sends a new picture. */
    @Test
    public void identityCardSetUpThenLifeControlSendsTheFacePicture() throws Exception {
        // Granted up front, so this flow has no permission round trip before the camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = AppTestSupport.login(PE, PE_PASSWORD);
        CertifChooseActivity certif = open(CertifChooseActivity.class, tapTile(main, R.string.life_certificate));
        // The server accepts this expiry for this card; refusalsShowTheirErrorsAndStoreNothing
        // uses the same card with another expiry and is refused.
        fillIdentity(certif, "15/06/2030");
        certif.findViewById(R.id.pass_btn).performClick();
        answerCamera(certif);
        assertEquals("piece d'identite", activation().get("mode").getAsString());

        // Once set up, the tile on a new home leads to the control screen.
        CivActivity civ = open(CivActivity.class, tapTile(startHome(), R.string.life_certificate));
        civ.findViewById(R.id.photo_btn).performClick();
        assertTrue(answerCamera(civ).contains("CVI_"));
        // The control upload is asynchronous; the screen finishing marks success.
        waitUntil(civ::isFinishing);
        assertEquals(app.getString(R.string.life_civ_success), ShadowToast.getTextOfLatestToast());
        // The server appends each control to controles; the first one must record a non-zero photo
        // byte count.
        JsonObject control = face().getAsJsonArray("controles").get(0).getAsJsonObject();
        assertTrue(control.get("photoOctets").getAsInt() > 0);
    }

    /** checkLifeCert, the start-up prompt and the tile's grey follow faceprint × facePath × life; AFFILIE gets none. */
    @Test
    public void lifeRoutingFollowsFaceprintFacePathAndLife() {
        AppTestSupport.login(PE, PE_PASSWORD);
        // Each row holds the flags to store, then the expected prompt text (null for none), what
        // the tile does (a screen class, a toast string id, or null when there is no tile), and
        // whether its icon is greyed.
        Object[][] cases = {
                // faceprint, facePath, life, usertype, prompt, tile opens (or toast), greyed
                {true, "", "CVI", "PENSIONNE", R.string.facescan_alert_msg, CertifChooseActivity.class, false},
                {true, "/f.jpg", "CVI", "PENSIONNE", R.string.cvi_alert_msg, CivActivity.class, false},
                {true, "/f.jpg", "", "PENSIONNE", null, R.string.cvi_disabled_msg, true},
                {false, "/f.jpg", "", "PENSIONNE", R.string.facescan_alert_msg, CertifChooseActivity.class, false},
                {true, "", "CVI", "AFFILIE", null, null, false},
        };
        for (Object[] c : cases) {
            // The row's text is the assertion message, so a failure names its case.
            String name = java.util.Arrays.toString(c);
            SecurePref.getInstance().putBoolean("faceprint", (Boolean) c[0]);
            SecurePref.getInstance().putString("facePath", (String) c[1]);
            SecurePref.getInstance().putString("life", (String) c[2]);
            SecurePref.getInstance().putString("usertype", (String) c[3]);
            // startHome dismisses the previous prompt first, so prompt() can only find one opened
            // by this start, which read the flags just written.
            MainActivity main = startHome();
            Dialog prompt = prompt();
            // Where no prompt is expected, there must be no life dialog at all.
            assertTrue(name, c[4] == null ? prompt == null : shows(prompt, (Integer) c[4]));
            View tile = tile(main, R.string.life_certificate);
            // The AFFILIE row has no life tile, so there is nothing more to check.
            if (c[5] == null) {
                assertNull(name, tile);
                continue;
            }
            // Greyed means the tile image has a color filter; the third row, with a face path but
            // an empty life value, expects grey and the cvi_disabled toast.
            assertEquals(name, c[6], ((ImageView) tile.findViewById(R.id.home_item_img)).getColorFilter() != null);
            tile.performClick();
            if (c[5] instanceof Class) {
                assertEquals(name, ((Class<?>) c[5]).getName(), started(main).getComponent().getClassName());
            } else {
                // A greyed tile starts nothing and only shows its toast.
                assertNull(name, shadowOf(main).getNextStartedActivity());
                assertEquals(name, app.getString((Integer) c[5]), ShadowToast.getTextOfLatestToast());
            }
        }
    }

    /** Missing fields, a refused code or identity start no camera and store nothing; a refused control keeps the screen. */
    @Test
    public void refusalsShowTheirErrorsAndStoreNothing() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = AppTestSupport.login(PE, PE_PASSWORD);
        CertifChooseActivity certif = open(CertifChooseActivity.class, tapTile(main, R.string.life_certificate));
        // An empty code is refused locally, so the toast is already there without waiting.
        certif.findViewById(R.id.code_btn).performClick();
        assertEquals(app.getString(R.string.check_fields), ShadowToast.getTextOfLatestToast());

        ((EditText) certif.findViewById(R.id.code_edittext)).setText("111111");
        // The server refuses this code; the error toast arrives only after the call, hence the
        // wait.
        certif.findViewById(R.id.code_btn).performClick();
        waitUntil(() -> app.getString(R.string.life_code_error).equals(ShadowToast.getTextOfLatestToast()));

        fillIdentity(certif, "15/06/2031");
        ((EditText) certif.findViewById(R.id.cnie_edittext)).setText("");
        // An empty card number is refused before any call.
        certif.findViewById(R.id.pass_btn).performClick();
        assertEquals(app.getString(R.string.check_fields), ShadowToast.getTextOfLatestToast());
        fillIdentity(certif, "15/06/2031");
        certif.findViewById(R.id.pass_btn).performClick();
        waitUntil(() -> app.getString(R.string.life_identity_error).equals(ShadowToast.getTextOfLatestToast()));

        // nextStarted drains the shared start-for-result queue; no camera start may be anywhere in
        // it.
        assertNull(nextStarted(certif, MediaStore.ACTION_IMAGE_CAPTURE));
        assertFalse(certif.isFinishing());
        // Nothing is stored locally, and the server has no activation.
        assertEquals("", SecurePref.getInstance().getString("facePath", ""));
        assertNull(activation());

        // a face path from elsewhere, but the service was never activated here: the control is refused
        SecurePref.getInstance().putString("facePath", "/f.jpg");
        // The face path alone routes the tile to the control screen.
        CivActivity civ = open(CivActivity.class, tapTile(startHome(), R.string.life_certificate));
        civ.findViewById(R.id.photo_btn).performClick();
        // The picture is taken, but the server refuses the control, so the screen stays open.
        answerCamera(civ);
        waitUntil(() -> app.getString(R.string.life_civ_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(civ.isFinishing());
    }

    // ---- helpers

    /** Answers the camera as its app does: a JPEG written to EXTRA_OUTPUT, then RESULT_OK. Returns the picture's file. */
    private String answerCamera(Activity activity) throws Exception {
        // Both screens are expected to start the camera with request code 21.
        ShadowActivity.IntentForResult camera = awaitStarted(activity, MediaStore.ACTION_IMAGE_CAPTURE);
        assertEquals(21, camera.requestCode);
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the provider's path "files" is getExternalFilesDir(null)
        File file = new File(app.getExternalFilesDir(null), output.getLastPathSegment());
        // A 64 by 48 bitmap filled with one color, compressed as a JPEG at quality 90, gives a
        // small file that is not empty.
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(200, 160, 120));
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result intent is empty, so the app has to read the picture from the file it named.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        // Idling runs the result handling, including any upload start, before the path is
        // returned.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return file.getAbsolutePath();
    }

    /** The next activity started for a result with this action (the started list is shared by all activities). */
    private static ShadowActivity.IntentForResult nextStarted(Activity activity, String action) {
        // Each call pops one entry and drops the ones that do not match, so a later search cannot
        // see them; it returns null once the queue is empty.
        for (ShadowActivity.IntentForResult r; (r = shadowOf(activity).getNextStartedActivityForResult()) != null; )
            if (action.equals(r.intent.getAction())) return r;
        return null;
    }

    private static ShadowActivity.IntentForResult awaitStarted(Activity activity, String action) {
        // A one-element array lets the lambda keep what it found, so the wait condition both
        // searches and records.
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        waitUntil(() -> (found[0] = nextStarted(activity, action)) != null);
        return found[0];
    }

    /**
     * The card number and birth date stay fixed; only the expiry changes between the accepted and
     * refused cases.
     */
    private static void fillIdentity(CertifChooseActivity certif, String expiry) {
        ((EditText) certif.findViewById(R.id.cnie_edittext)).setText("BK204518");
        ((EditText) certif.findViewById(R.id.date_naissance_edittext)).setText("12/03/1958");
        ((EditText) certif.findViewById(R.id.date_expiration_edittext)).setText(expiry);
    }

    /** A new home screen, as when the user comes back to the app; earlier prompts are gone. */
    private static MainActivity startHome() {
        // Dismissing every shown dialog makes prompt() see only dialogs opened by the new home.
        for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The life prompt showing, if any. */
    private static Dialog prompt() {
        // A life prompt is recognised by containing the life_certif_check box, and only while it
        // is still showing.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.findViewById(R.id.life_certif_check) != null) return d;
        return null;
    }

    private static boolean shows(Dialog dialog, int text) {
        // Resolves the string in the dialog's own context, then searches the whole decor view for
        // it.
        return dialog != null && hasText(dialog.getWindow().getDecorView(), dialog.getContext().getString(text));
    }

    private static boolean hasText(View v, String text) {
        // Depth-first search over the view tree; contentEquals also matches styled text against
        // the plain string.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    private static Intent started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Fails the test when the click started nothing.
        assertNotNull(intent);
        return intent;
    }

    private JsonObject face() {
        // Reads state, then members, then this pensioner, then facePrint.
        return server.state().getAsJsonObject("members").getAsJsonObject(PE).getAsJsonObject("facePrint");
    }

    private JsonObject activation() {
        // Null when the server has recorded no activation, which the refusals test relies on.
        return face().getAsJsonObject("activation");
    }
}
