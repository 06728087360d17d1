/*
 * Exercises the follows list of user 1001, which mixes startup and enterprise follows from the
 * fixture data. open builds the screen and waits for the expected row count and the hidden loading
 * panel. name renders row i and reads its company name, and tap clicks row i and returns the
 * intent it starts. The tests check names and order, which enterprise each row opens, unfollowing
 * by swipe with a fresh reload, and the empty view.
 */
package com.belrador.attractinvestmentnote.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * My follows from My: 张三 follows startups S3005 (of E1007) and S3003 (of E1001), and the
 * enterprises E1004 and E1003 (my.json), latest followed first.
 */
@RunWith(RobolectricTestRunner.class)
public class ConcernActivityTest {

	@Before
	public void setUp() {
		TestServer.baseUrl();
		TestServer.logIn("1001", "张三", "2");
	}

	private static ConcernActivity open(int rows) throws Exception {
		ConcernActivity activity = Robolectric.buildActivity(ConcernActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.lv_invation_tender1);
		TestServer.idleUntil(() -> list.getAdapter().getCount() == rows
				&& activity.findViewById(R.id.ll_dataloading).getVisibility() == View.GONE);
		return activity;
	}

	/**
	 * Startup and enterprise rows both use the same view id for the company name.
	 */
	private static String name(ConcernActivity activity, int i) {
		ListView list = (ListView) activity.findViewById(R.id.lv_invation_tender1);
		View row = list.getAdapter().getView(i, null, list);
		return ((TextView) row.findViewById(R.id.tv_sr_company_name)).getText().toString();
	}

	/**
	 * getNextStartedActivity consumes the intent, so each tap returns only the intent its own
	 * click started.
	 */
	private static Intent tap(ConcernActivity activity, int i) {
		((ListView) activity.findViewById(R.id.lv_invation_tender1)).performItemClick(null, i, i);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void listsTheFollowsAndOpensTheEnterprise() throws Exception {
		ConcernActivity activity = open(4);
		assertEquals("演示康络医疗科技有限公司", name(activity, 0));
		assertEquals("示例新材料有限公司", name(activity, 3));

		// Row 2 is an enterprise follow and opens that enterprise, while rows 1 and 0 are startups
		// and open the enterprise each belongs to, E1001 and E1007.
		Intent enterprise = tap(activity, 2);
		assertEquals(EnterPriseDetailsActivity.class.getName(), enterprise.getComponent().getClassName());
		assertEquals("E1004", enterprise.getStringExtra("companyid"));
		assertEquals("E1001", tap(activity, 1).getStringExtra("companyid"));
		assertEquals("E1007", tap(activity, 0).getStringExtra("companyid"));
	}

	@Test
	public void swipeUnfollowDropsTheFollow() throws Exception {
		ConcernActivity activity = open(4);
		ListView list = (ListView) activity.findViewById(R.id.lv_invation_tender1);
		// Row 1's swipe menu is child 1, and its first item unfollows.
		ViewGroup menu = (ViewGroup) ((ViewGroup) list.getAdapter().getView(1, null, list)).getChildAt(1);
		menu.getChildAt(0).performClick();
		TestServer.idleUntil(() -> list.getAdapter().getCount() == 3);
		// The toast text confirms which action the menu item ran.
		assertEquals("取消关注", ShadowToast.getTextOfLatestToast());

		// A new screen reloads three rows with the former third row now second, so the unfollow
		// was stored on the server.
		ConcernActivity again = open(3);
		assertEquals("演示康络医疗科技有限公司", name(again, 0));
		assertEquals("示例智能装备制造有限公司", name(again, 1));
	}

	@Test
	public void noFollowsShowsTheEmptyView() throws Exception {
		// User 1004 has no follows in the fixture data, so the empty view shows.
		CacheManager.getInstance(RuntimeEnvironment.getApplication()).putJsonData(CacheKey.userid, "1004");
		assertTrue(open(0).findViewById(R.id.ll_dataIsNull).isShown());
	}
}
