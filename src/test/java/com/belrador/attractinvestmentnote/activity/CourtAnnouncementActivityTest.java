/*
 * Opens the court announcement list of enterprise E1002 with the intent its details page would
 * send and checks the two rows. It taps one row, then builds the details activity from the exact
 * intent that tap started. Finally it checks the full announcement's party, type, time and court
 * once its reply has arrived.
 */
package com.belrador.attractinvestmentnote.activity;

import static com.belrador.attractinvestmentnote.TestServer.text;
import static com.belrador.attractinvestmentnote.activity.RecordFixtures.row;
import static com.belrador.attractinvestmentnote.activity.RecordFixtures.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.TestServer;
import com.belrador.attractinvestmentnote.widget.PullRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A company's court announcements, and one announcement in full. */
@RunWith(RobolectricTestRunner.class)
public class CourtAnnouncementActivityTest {

	@Test
	public void aRowOpensItsAnnouncement() throws Exception {
		RecordFixtures.login();
		// fromDetails builds the intent that the details page's court announcement row sends for
		// this company id.
		CourtAnnouncementActivity activity = Robolectric.buildActivity(CourtAnnouncementActivity.class,
				RecordFixtures.fromDetails("E1002", R.id.ll_tv_epd_court_announcement)).setup().get();
		PullRefreshListView list = activity.findViewById(R.id.pl_courtannouncement);
		// Waits for any data rows and then asserts exactly two, so a partial load is not mistaken
		// for the result.
		TestServer.idleUntil(() -> rows(list) > 0);
		assertEquals(2, rows(list));
		assertEquals("示例生物医药股份有限公司、示例客户2公司", text(row(list, 1), R.id.tv_ica_court_announcement_party));

		// Clicking list position 2 starts the announcement with id CA100202.
		list.performItemClick(null, 2, 0);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals("CA100202", next.getStringExtra("id"));

		// The started intent is passed straight to the details activity, so its id extra arrives
		// exactly as the list set it.
		CourtAnnouncementDetailsActivity details = Robolectric.buildActivity(CourtAnnouncementDetailsActivity.class, next)
				.setup().get();
		View page = details.getWindow().getDecorView();
		// The comment field filling in marks the reply as applied, after which the other fields
		// come from the same reply.
		TestServer.idleUntil(() -> !text(page, R.id.tv_cnd_court_announcement_comment).isEmpty());
		assertEquals("示例生物医药股份有限公司、示例客户2公司", text(page, R.id.tv_cnd_court_announcement_party));
		assertEquals("开庭公告", text(page, R.id.tv_cnd_court_announcement_type));
		assertEquals("2026-10-09", text(page, R.id.tv_cnd_court_announcement_time));
		assertEquals("苏州工业园区人民法院", text(page, R.id.tv_cnd_court_announcement_court));
	}
}
