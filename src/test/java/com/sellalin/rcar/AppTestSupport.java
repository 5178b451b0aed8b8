package com.sellalin.rcar;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * What every test needs before the app starts: the stand-in server (its settings point the app
 * at it), the host's AndroidKeyStore stand-in, and Retrofit delivering callbacks on the main
 * looper as it does on a device (it picks its platform once, by the VM's name).
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    public static StandInServer startHost() {
        StandInServer server = StandInServer.start();
        server.reset();
        standin.host.AndroidKeyStoreStandIn.install();
        // a new process on a device: FileProvider's static roots would still name the previous
        // test's temporary external-files directory
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(
                androidx.core.content.FileProvider.class, "sCache")).clear();
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        new retrofit2.Retrofit.Builder();
        System.setProperty("java.vm.name", vm);
        return server;
    }

    /**
     * Logs in through LoginActivity as a user does (declining the biometric lock) and returns the started home screen.
     */
    public static MainActivity login(String identifiant, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.identifiant_log_edittext)).setText(identifiant);
        ((EditText) login.findViewById(R.id.mdp_log_edittext)).setText(password);
        login.findViewById(R.id.send_btn).performClick();
        // the host reports biometrics as available, so the activation alert comes first: decline it
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null || activationAlert() != null);
        if (activationAlert() != null) {
            activationAlert().findViewById(R.id.cancel_btn).performClick();
        }
        Intent home = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, home).setup().get();
    }

    static android.app.Dialog activationAlert() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.cancel_btn) != null ? dialog : null;
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
                        + "; last dialog: " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
