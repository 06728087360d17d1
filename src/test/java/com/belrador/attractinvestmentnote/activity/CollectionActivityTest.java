/*
 * Exercises the collections list of user 1001 against the test server's fixture data. open builds
 * the screen and waits until the adapter holds the expected number of rows and the loading panel
 * is gone. row renders one adapter row and returns its content part. The tests cover an essay row,
 * an event row with its label chips, and the intent a tap on the event starts. They also cover
 * swipe-delete followed by a fresh load, the empty view for a user with no collections, and the
 * toast shown when the cached user id is empty.
 */
package com.belrador.attractinvestmentnote.activity;

import static com.belrador.attractinvestmentnote.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.TestServer;
import com.belrador.attractinvestmentnote.config.CacheKey;
import com.belrador.attractinvestmentnote.manager.CacheManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** My collections from My: 张三's essays H9004, H9002 and event V5002 (my.json), latest collected first. */
@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {

	@Before
	public void setUp() {
		TestServer.baseUrl();
		TestServer.logIn("1001", "张三", "2");
	}

	/**
	 * Waiting on both the row count and the hidden loading panel makes assertions run only after
	 * loading has finished.
	 */
	private static CollectionActivity open(int rows) throws Exception {
		CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.lv_invation_mycollection);
		TestServer.idleUntil(() -> list.getAdapter().getCount() == rows
				&& activity.findViewById(R.id.ll_dataloading).getVisibility() == View.GONE);
		return activity;
	}

	private static View row(CollectionActivity activity, int i) {
		ListView list = (ListView) activity.findViewById(R.id.lv_invation_mycollection);
		// Each adapter row is a container whose child 0 is the content and child 1 the swipe menu,
		// so child 0 holds the row's text views.
		return ((ViewGroup) list.getAdapter().getView(i, null, list)).getChildAt(0);
	}

	@Test
	public void listsTheCollectionsAndOpensAnEvent() throws Exception {
		CollectionActivity activity = open(3);
		assertEquals("智能装备产业链：工业机器人核心零部件", text(row(activity, 0), R.id.tv_mycollection_title));
		// The read count is shown with its label prefix, so the whole string is compared.
		assertEquals("阅读: 64", text(row(activity, 0), R.id.tv_mycollection_readnum));
		View event = row(activity, 1);
		assertEquals("示例软件信息服务有限公司获得天使轮投资", text(event, R.id.tv_investevtent_companyname));
		// The event row shows one chip per label, three for V5002.
		assertEquals(3, ((LinearLayout) event.findViewById(R.id.ll_investevtent_lablegroup)).getChildCount());

		((ListView) activity.findViewById(R.id.lv_invation_mycollection)).performItemClick(null, 1, 1);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(InvestEventDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("V5002", next.getStringExtra("id"));
		assertEquals("1", next.getStringExtra("sequence"));
		// The url is the base url followed by article?id=V5002&sequence=1, built from the same id
		// and sequence as the two extras.
		assertEquals(TestServer.baseUrl() + "article?id=V5002&sequence=1", next.getStringExtra("url"));
	}

	@Test
	public void swipeDeleteDropsTheCollection() throws Exception {
		CollectionActivity activity = open(3);
		ListView list = (ListView) activity.findViewById(R.id.lv_invation_mycollection);
		// the row's swipe menu: its one item, 删除
		ViewGroup menu = (ViewGroup) ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(1);
		assertEquals("删除", ((TextView) menu.getChildAt(0)).getText().toString());
		menu.getChildAt(0).performClick();
		// The count dropping to two shows the row has left the list on screen.
		TestServer.idleUntil(() -> list.getAdapter().getCount() == 2);

		// A newly built screen reloads from the server and shows the former second row first, so
		// the delete was stored and not only removed locally.
		assertEquals("示例软件信息服务有限公司获得天使轮投资", text(row(open(2), 0), R.id.tv_investevtent_companyname));
	}

	@Test
	public void noCollectionsShowsTheEmptyView() throws Exception {
		// Overrides the cached user id after login, so the list request is made for user 1004, who
		// has no collections in the fixture data.
		CacheManager.getInstance(RuntimeEnvironment.getApplication()).putJsonData(CacheKey.userid, "1004");
		CollectionActivity activity = open(0);
		assertTrue(activity.findViewById(R.id.ll_dataIsNull).isShown());
	}

	@Test
	public void aFailedReplyShowsTheServersMessage() throws Exception {
		// An empty cached user id draws a failed reply, and the screen shows its message as a
		// toast.
		CacheManager.getInstance(RuntimeEnvironment.getApplication()).putJsonData(CacheKey.userid, "");
		Robolectric.buildActivity(CollectionActivity.class).setup();
		TestServer.idleUntil(() -> ShadowToast.getLatestToast() != null);
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
	}
}
