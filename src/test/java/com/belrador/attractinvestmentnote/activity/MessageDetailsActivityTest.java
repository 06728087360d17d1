/*
 * Opens MessageDetailsActivity from a loaded MessageCenterActivity, as a tap would. An unread
 * message must be marked read on the server and produce one badge broadcast with the new unread
 * count. A read message is only shown. After the details, the message center is built again so the
 * unread count is read back from the server.
 */
package com.belrador.attractinvestmentnote.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.TestServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reading a message opened from the message center: an unread one is marked read and the icon badge follows. */
@RunWith(RobolectricTestRunner.class)
public class MessageDetailsActivityTest {

	/**
	 * Action of the badge broadcast. badges keeps only the sent intents that carry it.
	 */
	private static final String BADGE = "android.intent.action.BADGE_COUNT_UPDATE";

	@Before
	public void setUp() {
		TestServer.baseUrl();
		TestServer.logIn("1001", "张三", "2");
	}

	/** The message center (all or unread only) once loaded, with rows rows. */
	private static MessageCenterActivity center(boolean unreadOnly, int rows) throws Exception {
		MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) ((ListView) center.findViewById(R.id.lv_messagecenter_list)).getAdapter();
		// For the unread view, the toggle is clicked only after the first load has arrived. Then
		// the count is awaited again, so the returned center holds exactly the expected rows.
		if (unreadOnly) {
			TestServer.idleUntil(() -> adapter.getWrappedAdapter().getCount() > 0);
			center.findViewById(R.id.ll_tv_message).performClick();
		}
		TestServer.idleUntil(() -> adapter.getWrappedAdapter().getCount() == rows);
		return center;
	}

	/** Opens the message of the row as a tap does. */
	private static MessageDetailsActivity open(MessageCenterActivity center, int row) {
		((ListView) center.findViewById(R.id.lv_messagecenter_list)).performItemClick(null, row + 1, row + 1);
		// Positions are shifted by one for the header. The captured intent is replayed into a new
		// details activity, because Robolectric only records it.
		Intent next = shadowOf(center).getNextStartedActivity();
		return Robolectric.buildActivity(MessageDetailsActivity.class, next).setup().get();
	}

	private static List<Intent> badges() {
		List<Intent> badges = new ArrayList<>();
		// Robolectric keeps every broadcast sent during the test, and only those with the badge
		// action are kept here.
		for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if (BADGE.equals(sent.getAction())) {
				badges.add(sent);
			}
		}
		return badges;
	}

	@Test
	public void anUnreadMessageIsMarkedReadAndTheBadgeShowsTheRest() throws Exception {
		MessageDetailsActivity details = open(center(true, 4), 0);
		assertEquals("新任务：示例电子科技有限公司扩产项目跟进", ((TextView) details.findViewById(R.id.tv_messagedetails_title)).getText().toString());
		assertEquals("2026-12-12 09:15:00", ((TextView) details.findViewById(R.id.tv_messagedetails_time)).getText().toString());

		TestServer.idleUntil(() -> !badges().isEmpty());
		// Four unread minus the one just read leaves 3. That is the badge count, and the rebuilt
		// unread view must also list 3.
		assertEquals(3, badges().get(0).getIntExtra("badge_count", -1));
		center(true, 3);
	}

	@Test
	public void aReadMessageIsOnlyShown() throws Exception {
		// the fourth row of all messages (M004) is read already
		MessageDetailsActivity details = open(center(false, 10), 3);
		assertEquals("任务转发：示例生物医药研发中心项目", ((TextView) details.findViewById(R.id.tv_messagedetails_title)).getText().toString());

		// Opening a read message leaves four unread and sends no badge broadcast at all.
		center(true, 4);
		assertTrue(badges().isEmpty());
	}
}
