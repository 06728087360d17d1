/*
 * Starts MainActivity as user 1001 with the cached home-page data removed, switches to the
 * check-enterprise tab and waits until its events and essays lists exist. texts() renders each
 * adapter row to read one TextView. started() takes the next intent the activity started, so each
 * call sees the next one. The tests check what the feed shows and where keywords, events, essays,
 * the change-batch button and the entry rows lead.
 */
package com.belrador.attractinvestmentnote.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.TestServer;
import com.belrador.attractinvestmentnote.activity.EnterPriseActivity;
import com.belrador.attractinvestmentnote.activity.EnterPriseDetailsActivity;
import com.belrador.attractinvestmentnote.activity.EntrepreneurshipActivity;
import com.belrador.attractinvestmentnote.activity.InvestEventDetailsActivity;
import com.belrador.attractinvestmentnote.activity.MainActivity;
import com.belrador.attractinvestmentnote.activity.SearchEnterpriseActivity;
import com.belrador.attractinvestmentnote.config.CacheKey;
import com.belrador.attractinvestmentnote.manager.CacheManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The check-enterprise tab: hot keywords, industry-chain essays, investment events and the ways out of it. */
@RunWith(RobolectricTestRunner.class)
public class CheckenterpriseFargmentTest {

	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		TestServer.baseUrl();
		CacheManager cache = TestServer.logIn("1001", "张三", "2");
		cache.remove(CacheKey.HomepageData);
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.ll_search).performClick();
		// Both lists are looked up through the activity, which returns null until the tab's views
		// are in the hierarchy, so the wait checks them for null first.
		TestServer.idleUntil(() -> list(R.id.lv_newinvesteventlist) != null && list(R.id.lv_subjectessaylist) != null);
	}

	private ListView list(int id) {
		return (ListView) main.findViewById(id);
	}

	private List<String> texts(ListView list, int textId) {
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// getView with no recycled view builds each row afresh, so the texts come in adapter
			// order even for rows that were never laid out.
			texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(textId)).getText().toString());
		}
		return texts;
	}

	private Intent started() {
		// Robolectric hands out started intents in order and removes each one it returns, so
		// consecutive calls match consecutive clicks.
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void feedShowsKeywordsEssaysAndEventsThatOpenTheirPages() {
		ViewGroup keywords = (ViewGroup) main.findViewById(R.id.flowLayout);
		assertEquals(5, keywords.getChildCount());
		assertEquals("示例电子", ((TextView) keywords.getChildAt(0)).getText().toString());
		assertEquals("产业链分析", ((TextView) main.findViewById(R.id.tv_subjectessaytitle)).getText().toString());
		assertEquals(3, list(R.id.lv_subjectessaylist).getAdapter().getCount());
		assertEquals("示例新材料有限公司完成A轮融资，金额数千万元", texts(list(R.id.lv_newinvesteventlist), R.id.tv_newinvestevent_content).get(0));

		// A keyword chip opens the company's details directly, with id E1001, rather than running
		// a search.
		keywords.getChildAt(0).performClick();
		Intent company = started();
		assertEquals(EnterPriseDetailsActivity.class.getName(), company.getComponent().getClassName());
		assertEquals("E1001", company.getStringExtra("companyid"));

		list(R.id.lv_newinvesteventlist).performItemClick(null, 0, 0);
		Intent event = started();
		assertEquals(InvestEventDetailsActivity.class.getName(), event.getComponent().getClassName());
		assertEquals("V5001", event.getStringExtra("id"));
		assertEquals("1", event.getStringExtra("sequence"));
		// The event's url is baseUrl + "article?id=" + id + "&sequence=" + sequence, here V5001
		// and 1.
		assertEquals(TestServer.baseUrl() + "article?id=V5001&sequence=1", event.getStringExtra("url"));

		list(R.id.lv_subjectessaylist).performItemClick(null, 0, 0);
		Intent essay = started();
		assertEquals(InvestEventDetailsActivity.class.getName(), essay.getComponent().getClassName());
		assertEquals("H9001", essay.getStringExtra("id"));
		// An essay opens the same details screen, named after the section title.
		assertEquals("产业链分析", essay.getStringExtra("name"));
	}

	@Test
	public void changeBatchShowsOtherEssays() throws Exception {
		ListView essays = list(R.id.lv_subjectessaylist);
		List<String> before = texts(essays, R.id.tv_subjectessay_content);

		main.findViewById(R.id.ll_refresh).performClick();
		// Waits until the essay texts differ from the batch read before the click; the new batch
		// still holds 3.
		TestServer.idleUntil(() -> !texts(essays, R.id.tv_subjectessay_content).equals(before));

		assertEquals(3, essays.getAdapter().getCount());
		assertNotEquals(before, texts(essays, R.id.tv_subjectessay_content));
	}

	@Test
	public void searchBoxAndEntriesOpenTheirScreens() {
		// Each entry opens its own screen, and started() returns them in click order.
		main.findViewById(R.id.tv_homepageedit).performClick();
		assertEquals(SearchEnterpriseActivity.class.getName(), started().getComponent().getClassName());
		main.findViewById(R.id.ll_enterprise).performClick();
		assertEquals(EnterPriseActivity.class.getName(), started().getComponent().getClassName());
		main.findViewById(R.id.ll_entrepreneurship).performClick();
		assertEquals(EntrepreneurshipActivity.class.getName(), started().getComponent().getClassName());
	}
}
