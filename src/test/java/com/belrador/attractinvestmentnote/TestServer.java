/*
 * Shared test plumbing around the replacement server and Robolectric. baseUrl decides the server
 * address once per JVM and publishes it through a system property that the app's configuration and
 * post both read. Each later call reseeds the in-process server's data. The other helpers fake a
 * logged-in cache, drive the main looper until an asynchronous reply lands, post forms directly,
 * and reach into views and private fields.
 */
package com.belrador.attractinvestmentnote;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.config.CacheKey;
import com.belrador.attractinvestmentnote.manager.CacheManager;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import replacementserver.ReplacementServer;

/**
 * Points the app at the replacement server: starts one in-process on a free 127.0.0.1 port, once per
 * test JVM, unless the system property attractinvestmentnote.baseUrl already names a server, and seeds its
 * data afresh on every call. Call it before anything reads AppConfig (in @Before). idleUntil runs the main
 * looper while an xUtils request is under way. Also the steps many tests share: logging in, posting a form
 * straight to the server, and typing into, reading and tapping views.
 */
public final class TestServer {
	public static final String BASE_URL_PROPERTY = "attractinvestmentnote.baseUrl";

	private TestServer() {
	}

	private static ReplacementServer server;

	/**
	 * Synchronized so concurrent first calls start only one server.
	 */
	public static synchronized String baseUrl() {
		if (server != null) {
			// Later calls only reseed data; the address stays the same for the whole JVM.
			server.reset();
		} else if (System.getProperty(BASE_URL_PROPERTY) == null) {
			// Port 0 lets the server take a free port; its real address is then published through
			// the property.
			server = ReplacementServer.start(0);
			System.setProperty(BASE_URL_PROPERTY, server.baseUrl());
		}
		// When the property was given from outside, no server is started or reset here and that
		// address is returned unchanged.
		return System.getProperty(BASE_URL_PROPERTY);
	}

	/** Caches what LoginActivity caches after a login (user id, name, department, the login flag); returns the cache. */
	public static CacheManager logIn(String userId, String username, String departmentId) {
		CacheManager cache = CacheManager.getInstance(RuntimeEnvironment.getApplication());
		cache.putJsonData(CacheKey.userid, userId);
		cache.putJsonData(CacheKey.username, username);
		cache.putJsonData(CacheKey.departmentId, departmentId);
		cache.putBoolean(CacheKey.islogin, true);
		return cache;
	}

	/** Runs the main looper until done is true (the app's HTTP callbacks arrive there); fails after 10 s. */
	public static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// 10_000_000_000 ns is 10 seconds.
		long deadline = System.nanoTime() + 10_000_000_000L;
		while (!done.getAsBoolean() && System.nanoTime() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			// The short sleep gives background request threads time to post their callbacks before
			// the next idle.
			Thread.sleep(5);
		}
		// One last idle runs anything posted just before the loop ended, then the condition
		// decides pass or fail.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("timed out", done.getAsBoolean());
	}

	/** Posts a form to the replacement server; later pairs win over earlier ones of the same name. */
	public static String post(String path, String... params) throws Exception {
		Map<String, String> form = new LinkedHashMap<String, String>();
		// Arguments come in name/value pairs; an odd count throws ArrayIndexOutOfBoundsException
		// on the last name.
		for (int i = 0; i < params.length; i += 2) {
			// A repeated name keeps its first position but takes the later value:
			// "a","1","b","2","a","3" sends a=3&b=2.
			form.put(params[i], params[i + 1]);
		}
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> e : form.entrySet()) {
			// Only values are URL-encoded, so names must already be form-safe.
			body.append(body.length() == 0 ? "" : "&").append(e.getKey()).append('=')
					.append(URLEncoder.encode(e.getValue(), "UTF-8"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty(BASE_URL_PROPERTY) + path).openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.toString().getBytes(StandardCharsets.UTF_8));
		}
		// HttpURLConnection's getInputStream throws IOException for a status of 400 or higher, so
		// an error reply fails the caller instead of returning a body.
		try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
			// The \A delimiter makes the whole body one token; an empty body makes next throw
			// NoSuchElementException.
			return in.useDelimiter("\\A").next();
		}
	}

	/**
	 * A private field of a screen, for state that no view shows (a reply kept for a later tap). Waiting on
	 * it, not on the shared loading dialog, which a late reply to an earlier test's screen may close.
	 */
	public static Object field(Object owner, String name) {
		try {
			// getDeclaredField finds only fields declared on the object's own class, not inherited
			// ones.
			Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Sets the text of an EditText of the activity. */
	public static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Text of a TextView of the activity. */
	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Text of a TextView inside a view (a row, a page). */
	public static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Taps a view of the activity and runs what that posts to the main looper. */
	public static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		// Idling after the click runs any work the click posted, such as dialogs or started
		// activities.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A view inside the popup window shown last. */
	public static View popup(int id) {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
	}
}
