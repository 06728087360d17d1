/*
 * Builds WebsiteActivity from the intent that RecordFixtures.fromDetails makes for the website
 * entry of company E1001, and waits for rows. It checks the second site's name and license line,
 * then clicks that row and expects WebActivity to open with the site's page on the test server.
 */
package com.belrador.attractinvestmentnote.activity;

import static com.belrador.attractinvestmentnote.TestServer.text;
import static com.belrador.attractinvestmentnote.activity.RecordFixtures.row;
import static com.belrador.attractinvestmentnote.activity.RecordFixtures.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.TestServer;
import com.belrador.attractinvestmentnote.widget.PullRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A company's registered websites; a row opens that site. */
@RunWith(RobolectricTestRunner.class)
public class WebsiteActivityTest {

	@Test
	public void showsTheSitesAndARowOpensItsSite() throws Exception {
		RecordFixtures.login();
		WebsiteActivity activity = Robolectric.buildActivity(WebsiteActivity.class,
				RecordFixtures.fromDetails("E1001", R.id.ll_tv_epd_website)).setup().get();
		PullRefreshListView list = activity.findViewById(R.id.prl_website_list);
		TestServer.idleUntil(() -> rows(list) > 0);

		assertEquals(2, rows(list));
		assertEquals("示例电子商城", text(row(list, 1), R.id.tv_ws_website_name));
		// The license line keeps its prefix, with two spaces before the number.
		assertEquals("网站备案/许可证号:  粤ICP备12000001号-2", text(row(list, 1), R.id.tv_ws_website_license_number));

		// Click positions run one ahead of row indexes, so position 2 is the row checked above,
		// site WS100102.
		list.performItemClick(null, 2, 0);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(TestServer.baseUrl() + "enterWebsitePage?id=WS100102", next.getStringExtra("url"));
	}
}
