/*
 * Opens a startup's details page by its id and checks its fields, its list counts, the team member
 * screen, the similar-company links and following. open waits until the loading view is gone,
 * which happens on success and on error alike, so it also serves the unknown-id test. follow
 * clicks the checkbox and waits for a given toast, and tests reopen the page to confirm the server
 * kept the follow state. setUp clears the cached search history so the entry written by opening a
 * page can be checked.
 */
package com.belrador.attractinvestmentnote.activity;

import static com.belrador.attractinvestmentnote.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.TestServer;
import com.belrador.attractinvestmentnote.manager.CacheManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A startup's page: its information, team, similar companies, and following it. */
@RunWith(RobolectricTestRunner.class)
public class EntrepreneurshipDetailsActivityTest {

	/**
	 * Returned by logIn and kept so the tests can read the cache entries the page writes.
	 */
	private CacheManager cache;

	@Before
	public void setUp() {
		TestServer.baseUrl();
		cache = TestServer.logIn("1001", "张三", "2");
		// Removing search_history first means the check below sees the entry this opening writes
		// at the front.
		cache.remove("search_history");
	}

	private EntrepreneurshipDetailsActivity open(String startupId) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EntrepreneurshipDetailsActivity.class)
				.putExtra("startupid", startupId);
		EntrepreneurshipDetailsActivity activity = Robolectric.buildActivity(EntrepreneurshipDetailsActivity.class, intent).setup().get();
		TestServer.idleUntil(() -> activity.findViewById(R.id.ll_dataloading).getVisibility() == View.GONE);
		return activity;
	}

	/**
	 * The toast text tells the follow reply from the unfollow reply, so the caller states which
	 * one it expects.
	 */
	private static void follow(EntrepreneurshipDetailsActivity activity, String toast) throws Exception {
		activity.findViewById(R.id.cb_epsd_collection).performClick();
		TestServer.idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void showsTheStartupAndFollowingItIsKept() throws Exception {
		EntrepreneurshipDetailsActivity activity = open("S3004");
		assertEquals("小蜂物流", text(activity, R.id.tv_epsd_content));
		assertEquals("演示小蜂物流科技有限公司", text(activity, R.id.tv_epsd_company_name));
		assertEquals(1, ((ListView) activity.findViewById(R.id.mlv_epsd_recordsfinancing)).getAdapter().getCount());
		assertEquals(2, ((ListView) activity.findViewById(R.id.mlv_milestone)).getAdapter().getCount());
		assertEquals(2, ((ListView) activity.findViewById(R.id.mylv_epsd_website)).getAdapter().getCount());
		// Opening the page puts the startup's short name at the front of the comma-separated
		// search history.
		assertTrue(cache.getJsonData("search_history").startsWith("小蜂物流,"));

		ListView team = (ListView) activity.findViewById(R.id.mlv_teaminfo);
		team.performItemClick(null, 0, 0);
		Intent member = shadowOf(activity).getNextStartedActivity();
		// The intent started by team row 0 is given straight to Robolectric, building the member
		// screen with exactly the extras the row passed.
		TeamInfoDetailsActivity details = Robolectric.buildActivity(TeamInfoDetailsActivity.class, member).setup().get();
		assertEquals("王磊", ((TextView) details.findViewById(R.id.tv_teaminfod_name)).getText().toString());
		assertEquals("创始人&CEO，负责公司整体战略。", ((TextView) details.findViewById(R.id.tv_teaminfod_info)).getText().toString());

		ViewGroup similar = (ViewGroup) activity.findViewById(R.id.ll_similarcompany_group);
		// Similar companies are child views added to a group rather than rows of an adapter; the
		// first one opens S3006.
		assertEquals(2, similar.getChildCount());
		similar.getChildAt(0).performClick();
		assertEquals("S3006", shadowOf(activity).getNextStartedActivity().getStringExtra("startupid"));

		follow(activity, "关注成功");
		assertTrue(((CheckBox) activity.findViewById(R.id.cb_epsd_collection)).isChecked());
		// open builds a new activity, so the box is checked only if the server kept the follow.
		assertTrue(((CheckBox) open("S3004").findViewById(R.id.cb_epsd_collection)).isChecked());
	}

	@Test
	public void followingAgainStopsFollowing() throws Exception {
		EntrepreneurshipDetailsActivity activity = open("S3004");
		follow(activity, "关注成功");
		// A second click on a followed startup unfollows it, and the page and a fresh opening both
		// show it unchecked.
		follow(activity, "取消关注");

		assertFalse(((CheckBox) activity.findViewById(R.id.cb_epsd_collection)).isChecked());
		assertFalse(((CheckBox) open("S3004").findViewById(R.id.cb_epsd_collection)).isChecked());
	}

	@Test
	public void unknownStartupShowsTheErrorView() throws Exception {
		EntrepreneurshipDetailsActivity activity = open("S0000");
		// S0000 is unknown, so the error view is shown and the details scroll view is hidden.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_dataerror).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.sv_epds_view).getVisibility());
	}
}
