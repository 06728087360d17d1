/*
 * Reaches the news list the way the company details page does. RecordFixtures.fromDetails clicks
 * "查看更多" for company E1001 and returns the intent that was started, and the activity is built from
 * it. The first page shows ten rows, and tapping a row starts NewsDetailsActivity with that
 * article's id. Loading more fetches the rest, and once the server's count is reached the footer
 * stops offering more.
 */
package com.belrador.attractinvestmentnote.activity;

import static com.belrador.attractinvestmentnote.TestServer.text;
import static com.belrador.attractinvestmentnote.activity.RecordFixtures.loadMore;
import static com.belrador.attractinvestmentnote.activity.RecordFixtures.offersMore;
import static com.belrador.attractinvestmentnote.activity.RecordFixtures.row;
import static com.belrador.attractinvestmentnote.activity.RecordFixtures.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.TestServer;
import com.belrador.attractinvestmentnote.widget.PullRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** All the news of a company ("查看更多" on its details page), newest first and paged; a row opens the article. */
@RunWith(RobolectricTestRunner.class)
public class EnterNewsListActivityTest {

	private EnterNewsListActivity activity;
	private PullRefreshListView list;

	@Before
	public void setUp() throws Exception {
		RecordFixtures.login();
		Intent intent = RecordFixtures.fromDetails("E1001", R.id.tv_lookmorenews);
		// The details page must pass the company name along with the id.
		assertEquals("示例电子科技有限公司", intent.getStringExtra("companyName"));
		activity = Robolectric.buildActivity(EnterNewsListActivity.class, intent).setup().get();
		list = activity.findViewById(R.id.prl_news_list);
		// Rows arrive asynchronously, so the test waits for the first one before any test reads
		// the list.
		TestServer.idleUntil(() -> rows(list) > 0);
	}

	@Test
	public void aRowOpensItsArticle() throws Exception {
		// The first request fills exactly ten rows.
		assertEquals(10, rows(list));
		assertEquals("示例电子科技有限公司入选年度专精特新企业名单（2）", text(row(list, 1), R.id.tv_itementer_title));
		assertEquals("来源：示例科技新闻", text(row(list, 1), R.id.tv_itementer_come));
		// Rows are laid out with left padding.
		assertTrue(row(list, 1).getPaddingLeft() > 0);

		// The click goes to a list position, so the row it hits must yield the article id below.
		list.performItemClick(null, 2, 0);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewsDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("NW100102", next.getStringExtra("id"));
	}

	@Test
	public void theFooterLoadsTheLastPageByTheCountTheServerGives() throws Exception {
		loadMore(list);
		// The wait ends as soon as the second page adds rows. The total must then be exactly
		// twelve, so that page held only two.
		TestServer.idleUntil(() -> rows(list) > 10);

		assertEquals(12, rows(list));
		assertEquals("2025-02-03", text(row(list, 11), R.id.tv_itementer_date));
		// With all twelve rows shown, the footer no longer offers more.
		assertFalse(offersMore(list));
	}
}
