/*
 * Opens WebActivity with a title and a URL and checks what it hands the WebView: the title, the
 * loaded URL and JavaScript switched on. Robolectric's WebView records loads but renders nothing.
 * The page is therefore fetched separately over HttpURLConnection, and the WebViewClient callbacks
 * are called by hand to reach the loading, shown and error states.
 */
package com.belrador.attractinvestmentnote.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.TestServer;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** One web page in the app's browser screen: a company's site as the replacement server serves it. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

	private WebActivity activity;
	private WebView web;

	@Before
	public void setUp() {
		RecordFixtures.login();
	}

	private void open(String name, String url) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
				.putExtra("name", name).putExtra("url", url);
		activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
		web = activity.findViewById(R.id.wv_webview_website);
	}

	@Test
	public void showsTheSitePageUnderItsTitle() throws Exception {
		String url = TestServer.baseUrl() + "enterWebsitePage?id=WS100101";
		open("公司网站", url);

		assertEquals("公司网站", ((TextView) activity.findViewById(R.id.tv_webview_title)).getText().toString());
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		assertTrue(web.getSettings().getJavaScriptEnabled());
		// A real request to the test server, separate from the WebView, shows that the URL serves
		// an HTML page.
		HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
		assertTrue(page.getContentType().startsWith("text/html"));
		String html = new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(html.contains("<title>示例电子官网</title>"));
		assertTrue(html.contains("粤ICP备12000001号-1"));

		shadowOf(web).getWebViewClient().onPageFinished(web, url);
		assertEquals(View.VISIBLE, web.getVisibility());
		// Finishing the page swaps the loading view for the WebView.
		assertEquals(View.GONE, activity.findViewById(R.id.ll_dataloading).getVisibility());
	}

	@Test
	public void aBareAddressIsOpenedOverHttp() {
		open("公司网站", "www.demo-elec.example");

		// An address without a scheme is loaded as http, here also with a trailing slash.
		assertEquals("http://www.demo-elec.example/", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void aPageThatFailsCanBeRetried() {
		String url = TestServer.baseUrl() + "enterWebsitePage?id=WS100101";
		// A null name still loads the page.
		open(null, url);
		shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_CONNECTION_REFUSED", url);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_dataerror).getVisibility());
		// Loading another page first means the assertion below can pass only if retry loads url
		// again.
		web.loadUrl("about:blank");

		activity.findViewById(R.id.iv_includedetaerror_retry).performClick();
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
	}
}
