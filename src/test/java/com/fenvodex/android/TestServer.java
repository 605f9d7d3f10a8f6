package com.fenvodex.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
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

    /** Starts MainActivity with the disclaimer accepted, no account and no loggers. */
    public static MainActivity launch() throws Exception {
        return startApp().get();
    }

    public static ActivityController<MainActivity> startApp() throws Exception {
        start();
        if (App.getAccountManager().hasAccount()) {
            App.getAccountManager().deleteAccount();
        }
        App.getLoggerRepository().deleteAll();
        App.getSettings().resetAll();
        App.getSettings().setDisclaimerVersion(2);
        final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    /** Opens a link on the replacement server as a visitor would; answers the HTTP code. */
    public static int visit(final String link) throws IOException {
        final HttpURLConnection connection = (HttpURLConnection) new URL(start() + "/" + link).openConnection();
        connection.setInstanceFollowRedirects(false);
        return connection.getResponseCode();
    }

    /** Runs the main looper's tasks, the clock moving on a little as on a device. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Runs the main looper until the condition holds (the app's answers arrive on other threads). */
    public static void await(final BooleanSupplier condition) throws InterruptedException {
        final long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("Timed out");
            }
            Thread.sleep(20);
            idle();
        }
    }
}
