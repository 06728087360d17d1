/*
 * Drives SearchEnterpriseActivity against TestServer as user 1001, with both cached search lists
 * removed and every static filter emptied before each test. open() builds the screen and waits for
 * the hot-word chips. search() types a keyword, clicks search and waits until the result count on
 * screen equals the expected text. The tests cover rows opening details, footer paging, the region
 * filter, and clearing history and recent searches so that the clearing outlasts a reopen.
 */
package com.belrador.attractinvestmentnote.activity;

import static com.belrador.attractinvestmentnote.activity.RecordFixtures.companyNames;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.TestServer;
import com.belrador.attractinvestmentnote.config.Defaultcontent;
import com.belrador.attractinvestmentnote.manager.CacheManager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Searching enterprises and startups: hot words, results and their filters, paging, recent searches and history. */
@RunWith(RobolectricTestRunner.class)
public class SearchEnterpriseActivityTest {

	private CacheManager cache;
	private SearchEnterpriseActivity activity;
	private ListView results;

	@Before
	public void setUp() {
		TestServer.baseUrl();
		cache = TestServer.logIn("1001", "张三", "2");
		// Both keys are cleared so each test starts with no history and no recent searches; the
		// first test relies on this when it expects exactly one recent chip.
		cache.remove("search_history");
		cache.remove("search_recently");
		// the screens keep their filters in static fields
		Defaultcontent.companylocation = Defaultcontent.companyindustrytype = Defaultcontent.companyCreateDate = "";
		// A filter left set by one test, such as the 广东省 region picked in the paging test, would
		// otherwise still narrow the searches of the next one.
		Defaultcontent.vstartuplocation = Defaultcontent.vstartupindustrytype = Defaultcontent.vstartupcreatedate = "";
	}

	private void open() throws Exception {
		activity = Robolectric.buildActivity(SearchEnterpriseActivity.class).setup().get();
		results = (ListView) activity.findViewById(R.id.prl_searchresult_list);
		TestServer.idleUntil(() -> ((ViewGroup) activity.findViewById(R.id.flowLayout_search)).getChildCount() > 0);
	}

	/**
	 * expectedCount is compared as the text of tv_searchresultsize, e.g. "8", so the wait ends
	 * only when this keyword's count is on screen.
	 */
	private void search(String words, String expectedCount) throws Exception {
		((EditText) activity.findViewById(R.id.et_search)).setText(words);
		activity.findViewById(R.id.ll_tv_search).performClick();
		TestServer.idleUntil(() -> expectedCount.equals(text(R.id.tv_searchresultsize)));
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void searchShowsCompaniesAndStartupsThatOpenTheirDetails() throws Exception {
		open();
		assertEquals("科技", ((TextView) ((ViewGroup) activity.findViewById(R.id.flowLayout_search)).getChildAt(0)).getText().toString());

		search("示例", "8");
		assertEquals("示例电子科技有限公司", companyNames(results).get(0));
		assertEquals("云栖办公", companyNames(results).get(5));

		// Click positions run one ahead of companyNames indexes: position 1 is index 0, the
		// company E1001, and position 6 is index 5, the startup 云栖办公 that opens as S3001.
		results.performItemClick(null, 1, 0);
		Intent company = shadowOf(activity).getNextStartedActivity();
		assertEquals(EnterPriseDetailsActivity.class.getName(), company.getComponent().getClassName());
		assertEquals("E1001", company.getStringExtra("companyid"));
		results.performItemClick(null, 6, 0);
		Intent startup = shadowOf(activity).getNextStartedActivity();
		assertEquals(EntrepreneurshipDetailsActivity.class.getName(), startup.getComponent().getClassName());
		assertEquals("S3001", startup.getStringExtra("startupid"));
		ViewGroup recent = (ViewGroup) activity.findViewById(R.id.flowLayout_recentlysearch);
		assertEquals(1, recent.getChildCount());
		assertEquals("示例", ((TextView) recent.getChildAt(0)).getText().toString());
	}

	@Test
	public void moreResultsLoadAPageAtATimeAndRegionNarrowsThem() throws Exception {
		open();
		search("科技", "20");
		assertEquals(10, companyNames(results).size());

		ListView list = results;
		// The last adapter position is the load-more footer; the test relies on getView building
		// it with its click handling, so clicking this copy loads the next 10 rows and brings the
		// total to 20.
		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		footer.performClick();
		TestServer.idleUntil(() -> companyNames(results).size() == 20);

		activity.findViewById(R.id.ll_companygroup_locationclick).performClick();
		ViewGroup regions = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.flowLayout_poploacation);
		// Clicks every chip reading 广东省; if none matched, nothing is clicked and the wait below
		// never sees 4.
		for (int i = 0; i < regions.getChildCount(); i++) {
			if ("广东省".equals(((TextView) regions.getChildAt(i)).getText().toString())) {
				regions.getChildAt(i).performClick();
			}
		}
		TestServer.idleUntil(() -> "4".equals(text(R.id.tv_searchresultsize)));
		assertEquals(List.of("示例电子科技有限公司", "演示云端课堂科技有限公司", "芯视界", "云端课堂"), companyNames(results));

		// a new keyword search goes without the filters
		search("科技", "20");
	}

	@Test
	public void historyAndRecentSearchesCanBeCleared() throws Exception {
		// Both lists are stored as comma-joined strings with a trailing comma; the asserts below
		// expect two history rows and one recent chip, so the trailing comma adds no empty entry.
		cache.putJsonData("search_history", "芯视界,云栖办公,");
		cache.putJsonData("search_recently", "示例,");
		open();
		assertEquals(2, ((ListView) activity.findViewById(R.id.lv_searchhistorylist)).getAdapter().getCount());
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.flowLayout_recentlysearch)).getChildCount());

		activity.findViewById(R.id.ll_tv_historyclear).performClick();
		activity.findViewById(R.id.ll_tv_recentlyclear).performClick();
		assertEquals(View.GONE, activity.findViewById(R.id.ll_search_historygroup).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.ll_search_recentlygroup).getVisibility());

		// Reopening shows that the clearing reached the cache, since a new screen reads both lists
		// again, as the seeded values above show.
		open();
		assertEquals(View.GONE, activity.findViewById(R.id.ll_search_historygroup).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.ll_search_recentlygroup).getVisibility());
	}
}
