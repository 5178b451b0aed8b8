package com.sellalin.rcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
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

    /** The home screen's tiles, laid out. */
    public static List<View> tiles(MainActivity home) {
        return rows(home.findViewById(R.id.home_menu_grid));
    }

    /** The home tile with that label, or null. */
    public static View tile(MainActivity home, int label) {
        for (View tile : tiles(home))
            if (text(tile, R.id.home_item_name).equals(home.getString(label))) return tile;
        return null;
    }

    /** Taps the home tile with that label and returns the screen it starts (earlier started screens dropped first). */
    public static Intent tapTile(MainActivity home, int label) {
        while (shadowOf(home).getNextStartedActivity() != null) ;
        tile(home, label).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /** Starts the screen the intent must name. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Opens the screen and leaves it while its first request runs (the stand-in answers under its
     * own lock): its loading dialog must go with it. Returns the left screen, for its late reply.
     */
    public static <T extends Activity> T leaveWhileLoading(StandInServer server, Class<T> screen, Intent intent) {
        synchronized (server) {
            org.robolectric.android.controller.ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
            org.junit.Assert.assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
            c.pause().stop().destroy();
            org.junit.Assert.assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
            return c.get();
        }
    }

    /** Starts the screen directly, without an intent. */
    public static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Waits for the rows of the first RecyclerView in the view and lays them all out. */
    public static List<View> rows(View v) {
        RecyclerView list = recyclerIn(v);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    private static RecyclerView recyclerIn(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = recyclerIn(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        return null;
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The text of that view in each row. */
    public static List<String> texts(List<View> rows, int id) {
        List<String> out = new ArrayList<>();
        for (View row : rows) out.add(text(row, id));
        return out;
    }
}
