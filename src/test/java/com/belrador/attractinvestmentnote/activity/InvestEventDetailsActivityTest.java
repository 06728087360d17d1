/*
 * Opens an industry-chain essay as the feed does, with url, id, sequence and name extras; open
 * waits until the title label shows the expected title. The first test checks that the web view
 * was given the same URL and that the page served there holds the title as a heading. It then
 * collects the essay and confirms a fresh opening keeps the state. The second test collects and
 * uncollects, and a fresh opening shows it uncollected again.
 */
package com.belrador.attractinvestmentnote.activity;

import static com.belrador.attractinvestmentnote.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.TestServer;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reading an industry-chain essay from the feed and collecting it. */
@RunWith(RobolectricTestRunner.class)
public class InvestEventDetailsActivityTest {

	private static final String TITLE = "集成电路产业链全景：设计、制造与封测";
	private String url;

	@Before
	public void setUp() {
		// baseUrl returns the server root; the essay path carries the same id and sequence that
		// are also passed as extras.
		url = TestServer.baseUrl() + "article?id=H9001&sequence=2";
		TestServer.logIn("1001", "张三", "2");
	}

	/** Opens the essay as the feed does and waits for its collect state. */
	private InvestEventDetailsActivity open() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvestEventDetailsActivity.class)
				.putExtra("url", url).putExtra("id", "H9001").putExtra("sequence", "2").putExtra("name", "产业链分析");
		InvestEventDetailsActivity activity = Robolectric.buildActivity(InvestEventDetailsActivity.class, intent).setup().get();
		TestServer.idleUntil(() -> TITLE.equals(text(activity, R.id.tv_investeventdetails_title)));
		return activity;
	}

	@Test
	public void readingShowsTheServedPageAndCollectingIsKept() throws Exception {
		InvestEventDetailsActivity activity = open();
		WebView web = (WebView) activity.findViewById(R.id.wv_investeventdetails_website);
		// The WebView shadow only records the loaded URL, so the page content is fetched directly
		// below.
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		// try-with-resources closes the stream; readAllBytes needs Java 9 or later.
		try (InputStream page = new URL(url).openStream()) {
			assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<h2>" + TITLE + "</h2>"));
		}
		// The collect label shows the collect action while uncollected and switches to the cancel
		// action once collected.
		assertEquals("收藏", text(activity, R.id.tv_investeventdetails_text));

		activity.findViewById(R.id.ll_tv_investeventdetails_collection).performClick();
		TestServer.idleUntil(() -> "取消收藏".equals(text(activity, R.id.tv_investeventdetails_text)));

		// open builds a new activity, so the cancel label shows only if the server kept the
		// collection.
		assertEquals("取消收藏", text(open(), R.id.tv_investeventdetails_text));
	}

	@Test
	public void collectingAgainTakesItBack() throws Exception {
		InvestEventDetailsActivity activity = open();
		activity.findViewById(R.id.ll_tv_investeventdetails_collection).performClick();
		TestServer.idleUntil(() -> "取消收藏".equals(text(activity, R.id.tv_investeventdetails_text)));
		activity.findViewById(R.id.ll_tv_investeventdetails_collection).performClick();
		TestServer.idleUntil(() -> "收藏".equals(text(activity, R.id.tv_investeventdetails_text)));

		// After the second click the server holds no collection, so a fresh opening shows the
		// collect action again.
		assertEquals("收藏", text(open(), R.id.tv_investeventdetails_text));
	}
}
