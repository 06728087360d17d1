package com.belrador.attractinvestmentnote;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import replacementserver.ReplacementServer;

/**
 * Points the app at the replacement server: starts one in-process on a free 127.0.0.1 port, once per
 * test JVM, unless the system property attractinvestmentnote.baseUrl already names a server. Call it before
 * anything reads AppConfig. idleUntil runs the main looper while an xUtils request is under way.
 */
public final class TestServer {
	public static final String BASE_URL_PROPERTY = "attractinvestmentnote.baseUrl";

	private TestServer() {
	}

	public static synchronized String baseUrl() {
		String url = System.getProperty(BASE_URL_PROPERTY);
		if (url == null) {
			url = ReplacementServer.start(0).baseUrl();
			System.setProperty(BASE_URL_PROPERTY, url);
		}
		return url;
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
