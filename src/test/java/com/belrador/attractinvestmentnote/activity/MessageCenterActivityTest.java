/*
 * Drives MessageCenterActivity for a user with twelve messages, four of them unread, and checks
 * paging, the unread-only toggle and the word search. setUp waits for the first page of ten, so
 * every test starts from that state. Counts come from the adapter wrapped inside the list's
 * HeaderViewListAdapter, because the outer adapter also counts a header row and a footer row.
 */
package com.belrador.attractinvestmentnote.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.TestServer;
import com.belrador.attractinvestmentnote.javabean.MessageCenterItemBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The message center from My: 张三's 12 messages (4 unread) page by page, the unread-only toggle and the search. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

	private MessageCenterActivity activity;
	private ListView list;
	/**
	 * The outer adapter. Its position 0 is the header, hence the +1 in row and in the item clicks.
	 */
	private HeaderViewListAdapter rows;

	@Before
	public void setUp() throws Exception {
		TestServer.baseUrl();
		TestServer.logIn("1001", "张三", "2");
		activity = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
		list = (ListView) activity.findViewById(R.id.lv_messagecenter_list);
		rows = (HeaderViewListAdapter) list.getAdapter();
		TestServer.idleUntil(() -> rows.getWrappedAdapter().getCount() == 10);
	}

	/** The label and title of a row, e.g. "[未读]新任务：…". */
	private String row(int i) {
		// getView builds a fresh view for position i + 1, skipping the header. The read label and
		// the title are joined as they appear together on screen.
		View view = rows.getView(i + 1, null, list);
		return ((TextView) view.findViewById(R.id.tv_messagecenteritem_isread)).getText().toString()
				+ ((TextView) view.findViewById(R.id.tv_messagecenteritem_title)).getText().toString();
	}

	@Test
	public void loadsTheNextPageAndOpensAMessage() throws Exception {
		// the footer (last row) loads the next page
		rows.getView(rows.getCount() - 1, null, list).performClick();
		// The next page adds the remaining two after the first ten: 10 + 2 = 12.
		TestServer.idleUntil(() -> rows.getWrappedAdapter().getCount() == 12);
		assertEquals("[未读]新任务：示例电子科技有限公司扩产项目跟进", row(0));
		assertEquals("[已读]系统通知：账号安全提醒", row(11));

		// Position 1 is the first message below the header. The whole bean is passed on as a
		// serializable extra.
		list.performItemClick(null, 1, 1);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MessageDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("M001", ((MessageCenterItemBean) next.getSerializableExtra("mMessageCenterItemBeans")).getId());
	}

	@Test
	public void toggleShowsOnlyTheUnreadAndBack() throws Exception {
		// The same control toggles both ways. The first click narrows the list to the four unread
		// messages, and the second restores the first page of ten.
		activity.findViewById(R.id.ll_tv_message).performClick();
		TestServer.idleUntil(() -> rows.getWrappedAdapter().getCount() == 4);
		for (int i = 0; i < 4; i++) {
			// The label is four characters long, so substring(0, 4) is exactly the label.
			assertEquals("[未读]", row(i).substring(0, 4));
		}

		activity.findViewById(R.id.ll_tv_message).performClick();
		TestServer.idleUntil(() -> rows.getWrappedAdapter().getCount() == 10);
	}

	@Test
	public void searchFindsByWordAndClearingShowsAllAgain() throws Exception {
		EditText search = (EditText) activity.findViewById(R.id.tv_messagecent_search);
		// Setting the text triggers the search with no submit, so the waits cover the server's
		// reply.
		search.setText("例会");
		TestServer.idleUntil(() -> rows.getWrappedAdapter().getCount() == 1);
		assertEquals("[未读]系统通知：12月招商工作例会", row(0));

		search.setText("没有这个词");
		TestServer.idleUntil(() -> rows.getWrappedAdapter().getCount() == 0);

		// The delete control clears the search and brings back the first page of ten.
		activity.findViewById(R.id.rl_messagecenter_delete).performClick();
		TestServer.idleUntil(() -> rows.getWrappedAdapter().getCount() == 10);
	}
}
