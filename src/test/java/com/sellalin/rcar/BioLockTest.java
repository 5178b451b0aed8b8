/*
 * Robolectric tests drive the biometric lock through real screens: activating it at login,
 * unlocking on the next login screen, turning it off from the home tile, activating from the home
 * tile only after the server accepts the password, and failures raised before any prompt appears.
 * Each test starts the host server in setUp. missSensor and touchSensor inject sensor outcomes by
 * reading the pending authenticate session from ShadowBiometricPrompt and calling its callback on
 * that session's own executor. The tests share process-wide state: SecurePref, the BioLock and
 * PasswordManager storage, and the security provider list, which the failure test changes and
 * restores.
 */
package com.sellalin.rcar;

import static com.sellalin.rcar.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.biometric.BiometricPrompt;
import androidx.biometric.BiometricViewModel;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.sellalin.rcar.biolock.BioLock;
import com.sellalin.rcar.biolock.PasswordManager;
import com.sellalin.rcar.util.SecurePref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import standin.host.AndroidKeyStoreStandIn;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
public class BioLockTest {

    /**
     * Credentials the host server accepts for this member; after activation
     * PasswordManager.getLogin is expected to return ID, and the finger login must refill both
     * fields with exactly these values.
     */
    private static final String ID = "AF1234567";
    private static final String PASSWORD = "Affilie#2024";

    @Before
    public void setUp() {
        // Every test here logs in or asks for a token, so the server must be running before any
        // activity is built.
        AppTestSupport.startHost();
    }

    /** Activated from the alert after login (an unrecognised finger first, then the right one); the next login screen logs in with the finger; the home tile turns it off. */
    @Test
    public void activateAtLoginUnlockNextLoginDeactivateFromHome() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginTest.fill(login, ID, PASSWORD);
        login.findViewById(R.id.send_btn).performClick();
        // The activation alert appears only after the login call answers, so the test polls for it
        // instead of idling the looper once.
        waitUntil(() -> AppTestSupport.activationAlert() != null);
        AppTestSupport.activationAlert().findViewById(R.id.activate_btn).performClick();
        // An unrecognised finger only fires onAuthenticationFailed, so no activity may start yet;
        // the prompt stays open for the next attempt.
        missSensor();
        assertNull("an unrecognised finger leaves the prompt open", shadowOf(login).peekNextStartedActivity());
        // A recognised finger returns the app's own CryptoObject, which the app needs to store the
        // password before it moves on to MainActivity.
        touchSensor(login);
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(BioLock.isActivated(login));
        assertEquals(ID, PasswordManager.getLogin(login));

        // The first token is kept so the finger login can be shown to make a new login call rather
        // than reuse the stored session.
        String firstToken = SecurePref.getInstance().getString("user_token");
        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) next.findViewById(R.id.identifiant_log_edittext)).setText("");
        // The fingerprint layout is visible only because the lock was activated above.
        assertEquals(View.VISIBLE, next.findViewById(R.id.fingerprint_layout).getVisibility());
        touchSensor(next);
        waitUntil(() -> shadowOf(next).peekNextStartedActivity() != null);
        assertEquals(ID, ((EditText) next.findViewById(R.id.identifiant_log_edittext)).getText().toString());
        assertEquals(PASSWORD, ((EditText) next.findViewById(R.id.mdp_log_edittext)).getText().toString());
        assertNotEquals(firstToken, SecurePref.getInstance().getString("user_token"));
        Intent home = shadowOf(next).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());

        // Home is built from the intent that LoginActivity started, so it gets whatever extras the
        // login passes.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        bioTile(main).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the confirm click, so the deactivation is done before the
        // checks below.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(BioLock.isActivated(main));
        // Deactivation leaves the stored login as an empty string, not null.
        assertEquals("", PasswordManager.getLogin(main));
    }

    /** From the home tile: a password the server refuses stores nothing; the right one, with the finger, activates. */
    @Test
    public void homeTileActivatesOnlyWithThePasswordTheServerAccepts() {
        MainActivity home = AppTestSupport.login(ID, PASSWORD);
        // The wrong password is checked by the server while checkingPassForBioLock is true; once
        // it is false the answer has been handled, and no prompt may be open.
        enterPassword(home, "Affilie#2023");
        waitUntil(() -> !home.checkingPassForBioLock);
        assertNull(ShadowBiometricPrompt.getCurrentPrompt());
        assertFalse(BioLock.isActivated(home));

        enterPassword(home, PASSWORD);
        touchSensor(home);
        // Success is reported only after the prompt callback and the encrypted save, so the toast
        // is polled.
        waitUntil(() -> LoginTest.toastIs(home, R.string.biolock_activation_success));
        assertTrue(BioLock.isActivated(home));
        assertEquals(ID, PasswordManager.getLogin(home));
    }

    /** Failures before any prompt reach the listeners: a scan with no stored IV, a save without the keystore. */
    @Test
    public void failuresBeforeThePromptReachTheListeners() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The lock is built directly, with no activation, so nothing is stored for it yet.
        BioLock lock = new BioLock(login);
        // The list records what both listeners receive, in order: the login or "failure" from the
        // login listener, then the boolean from the store listener.
        List<Object> results = new ArrayList<>();
        lock.setBioLoginListener(new BioLock.BioLoginListener() {
            @Override
            public void onLoginSuccessful(String l, String p) {
                results.add(l);
            }

            @Override
            public void onLoginFailure(String message) {
                results.add("failure");
            }
        });
        lock.setBioStoreListener(results::add);
        BiometricPrompt.PromptInfo info = new BiometricPrompt.PromptInfo.Builder()
                .setTitle("t").setNegativeButtonText("n").build();
        // With no stored IV the scan fails before any prompt is shown, so the login listener gets
        // "failure" at once.
        lock.scanFingerPrint(info);
        // Without the keystore provider savePassword cannot use its key and reports false. The
        // finally block reinstalls the provider so later tests still have a keystore, even if
        // savePassword throws.
        Security.removeProvider("AndroidKeyStore");
        try {
            lock.savePassword(info, ID, PASSWORD);
        } finally {
            AndroidKeyStoreStandIn.install();
        }
        // The expected order proves that both failures were reported synchronously and that
        // neither call left a prompt behind.
        assertEquals(Arrays.asList("failure", false), results);
        assertNull(ShadowBiometricPrompt.getCurrentPrompt());
    }

    /**
     * The biometric tile is taken to be the last home tile, so adding a tile after it would make
     * these tests click the wrong one.
     */
    private static View bioTile(MainActivity home) {
        List<View> tiles = AppTestSupport.tiles(home);
        return tiles.get(tiles.size() - 1);
    }

    /**
     * Opens the tile's password dialog, types the password and confirms it. The idle runs the
     * click's posted work, but the server check may still be pending, so callers wait on its flag.
     */
    private static void enterPassword(MainActivity home, String password) {
        bioTile(home).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.pwd_input)).setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger the sensor does not recognise: the prompt stays on screen. */
    static void missSensor() {
        waitUntil(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        // currentAuthenticateSession is a private static field holding the last authenticate call;
        // the shadow offers no accessor for its callback or executor, so they are read by
        // reflection.
        Object session = ReflectionHelpers.getStaticField(ShadowBiometricPrompt.class, "currentAuthenticateSession");
        android.hardware.biometrics.BiometricPrompt.AuthenticationCallback callback = ReflectionHelpers.getField(session, "callback");
        Executor executor = ReflectionHelpers.getField(session, "executor");
        // The callback runs on the session's executor, as the platform would call it.
        executor.execute(callback::onAuthenticationFailed);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Answers the biometric prompt on screen as the host does for a recognised finger: the
     * platform prompt's callback gets a result carrying the CryptoObject the app passed in
     * (Robolectric's prompt keeps the callback but not the CryptoObject, so it is taken from the
     * androidx prompt's view model).
     */
    static void touchSensor(FragmentActivity activity) {
        waitUntil(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        // The androidx view model scoped to this activity keeps the CryptoObject passed to
        // authenticate. getCryptoObject is not public, so it is called by reflection.
        BiometricViewModel model = new ViewModelProvider(activity).get(BiometricViewModel.class);
        BiometricPrompt.CryptoObject crypto = ReflectionHelpers.callInstanceMethod(model, "getCryptoObject");
        Object session = ReflectionHelpers.getStaticField(ShadowBiometricPrompt.class, "currentAuthenticateSession");
        android.hardware.biometrics.BiometricPrompt.AuthenticationCallback callback = ReflectionHelpers.getField(session, "callback");
        Executor executor = ReflectionHelpers.getField(session, "executor");
        // Resetting before the result is delivered makes getCurrentPrompt null afterwards. Without
        // it, a later wait for a new prompt would see this old one at once.
        ShadowBiometricPrompt.reset();
        // The platform AuthenticationResult constructor is hidden, so it is called by reflection
        // with a platform CryptoObject wrapping the same Cipher and the biometric result type.
        android.hardware.biometrics.BiometricPrompt.AuthenticationResult result = ReflectionHelpers.callConstructor(
                android.hardware.biometrics.BiometricPrompt.AuthenticationResult.class,
                ClassParameter.from(android.hardware.biometrics.BiometricPrompt.CryptoObject.class,
                        new android.hardware.biometrics.BiometricPrompt.CryptoObject(crypto.getCipher())),
                ClassParameter.from(int.class, android.hardware.biometrics.BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC));
        // Nothing is idled here, so callers must wait for whatever the success starts.
        executor.execute(() -> callback.onAuthenticationSucceeded(result));
    }
}
