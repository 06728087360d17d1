/*
 * Opens the news details screen for article NW100102 as the logged-in 张三 and waits until its
 * WebView has been given a page. It then checks that the page is HTML with the article's title and
 * source line, and that the loading overlay has been hidden.
 */
package com.belrador.attractinvestmentnote.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** One news article of a company, shown as the HTML the server sends. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailsActivityTest {

	@Test
	public void showsTheArticle() throws Exception {
		// The details request needs a server and a cached user, so both are set up before the
		// activity is built.
		RecordFixtures.login();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailsActivity.class).putExtra("id", "NW100102");
		NewsDetailsActivity activity = Robolectric.buildActivity(NewsDetailsActivity.class, intent).setup().get();
		WebView web = activity.findViewById(R.id.wv_newsdetails_content);
		// The article arrives asynchronously, so the test idles until loadDataWithBaseURL has been
		// called; reading the shadow any earlier would give null.
		TestServer.idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);

		ShadowWebView.LoadDataWithBaseURL page = shadowOf(web).getLastLoadDataWithBaseURL();
		assertEquals("text/html", page.mimeType);
		assertTrue(page.data.contains("<h2>示例电子科技有限公司入选年度专精特新企业名单（2）</h2>"));
		assertTrue(page.data.contains("示例科技新闻 2026-10-03"));
		assertEquals(View.GONE, activity.findViewById(R.id.ll_dataloading).getVisibility());
	}
}
