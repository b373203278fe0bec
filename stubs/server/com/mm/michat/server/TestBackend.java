package com.mm.michat.server;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests and the start command: runs the backend stand-in on a free port (one per JVM,
 * loaded by the system class loader so every Robolectric sandbox talks to the same one) and sets
 * michat.server to it. BackendConfigProvider first starts it before any sandbox loads the app;
 * tests call start() to get back the seed's data, stop() to leave the app without a server.
 */
public class TestBackend {
    public static final String PROPERTY = "michat.server";
    public static final String SEED = "stubs/server/seed.json";

    /**
     * Starts it if needed, back to the seed's data, and sets the property; returns "host:port".
     */
    public static String start() {
        String server = (String) call("startShared", SEED);
        call("resetShared");
        System.setProperty(PROPERTY, server);
        return server;
    }

    /**
     * Stops it, so the app's requests find no server until the next start().
     */
    public static void stop() {
        call("stopShared");
    }

    /**
     * Runs the main looper until done is true (callbacks arrive there), for at most 30 s.
     */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no callback within 30 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static Object call(String method, String... args) {
        try {
            Class<?> c = Class.forName(StandInServer.class.getName(), true, ClassLoader.getSystemClassLoader());
            Class<?>[] types = new Class<?>[args.length];
            java.util.Arrays.fill(types, String.class);
            return c.getMethod(method, types).invoke(null, (Object[]) args);
        } catch (Exception e) {
            throw new IllegalStateException("stand-in " + method, e);
        }
    }
}
