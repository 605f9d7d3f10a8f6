package com.fenvodex.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import linktracker.ApiServer;

/**
 * Starts the replacement API server (stubs/server) once and points the app's settings at it.
 */
public final class TestServer {
    private static HttpServer server;

    public static synchronized String start() throws IOException {
        if (server == null) {
            server = ApiServer.start(0);
            final String url = "http://localhost:" + server.getAddress().getPort();
            System.setProperty("api.url", url);
            System.setProperty("screenshot.url", url + "/shot");
        }
        return System.getProperty("api.url");
    }

    /** Runs the main looper until the condition holds (the app's answers arrive on other threads). */
    public static void await(final BooleanSupplier condition) throws InterruptedException {
        final long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("Timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
