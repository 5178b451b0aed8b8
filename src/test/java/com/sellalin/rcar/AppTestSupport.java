package com.sellalin.rcar;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        new retrofit2.Retrofit.Builder();
        System.setProperty("java.vm.name", vm);
        return server;
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
