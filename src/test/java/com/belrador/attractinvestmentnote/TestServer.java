package com.belrador.attractinvestmentnote;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import replacementserver.ReplacementServer;

/**
 * Points the app at the replacement server: starts one in-process on a free 127.0.0.1 port, once per
 * test JVM, unless the system property attractinvestmentnote.baseUrl already names a server, and seeds its
 * data afresh on every call. Call it before anything reads AppConfig (in @Before). idleUntil runs the main
 * looper while an xUtils request is under way.
 */
public final class TestServer {
	public static final String BASE_URL_PROPERTY = "attractinvestmentnote.baseUrl";

	private TestServer() {
	}

	private static ReplacementServer server;

	public static synchronized String baseUrl() {
		if (server != null) {
			server.reset();
		} else if (System.getProperty(BASE_URL_PROPERTY) == null) {
			server = ReplacementServer.start(0);
			System.setProperty(BASE_URL_PROPERTY, server.baseUrl());
		}
		return System.getProperty(BASE_URL_PROPERTY);
	}

	/** Runs the main looper until done is true (the app's HTTP callbacks arrive there); fails after 10 s. */
	public static void idleUntil(BooleanSupplier done) throws InterruptedException {
		long deadline = System.nanoTime() + 10_000_000_000L;
		while (!done.getAsBoolean() && System.nanoTime() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("timed out", done.getAsBoolean());
	}
}
