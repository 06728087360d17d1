/*
 * Tests the screen that lists a company's outbound investments and its branches in two pager tabs.
 * Each test seeds the server and a logged-in user, opens the screen with the counts the details
 * page would pass, and waits for the data group to appear. It then checks the row count, paging
 * through the list's footer, and which row taps start the enterprise details screen.
 */
package com.belrador.attractinvestmentnote.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.TestServer;
import com.belrador.attractinvestmentnote.javabean.AffiliateBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Outbound investments and branches: the first page of both, paging, and a row to its enterprise. */
@RunWith(RobolectricTestRunner.class)
public class BetweenActivityTest {

	private BetweenActivity activity;

	@Before
	public void setUp() {
		// Must come before the activity is built, so the app reads the server address of this run.
		TestServer.baseUrl();
		TestServer.logIn("1001", "张三", "2");
	}

	/** Opens the screen with the counts the details page passes and returns the list of tab i. */
	private ListView open(String companyId, String foreignInvestment, String affiliate, int tab, int listId) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BetweenActivity.class);
		intent.putExtra("companyid", companyId);
		intent.putExtra("foreign_investment", foreignInvestment);
		intent.putExtra("affiliate", affiliate);
		activity = Robolectric.buildActivity(BetweenActivity.class, intent).setup().get();
		// The data group turning visible marks the first replies as shown.
		TestServer.idleUntil(() -> activity.findViewById(R.id.ll_showdatagroup).getVisibility() == View.VISIBLE);
		return RecordFixtures.page(activity, R.id.affiliate_found_pager, tab).findViewById(listId);
	}

	/** Rows without the list's header and footer. */
	private static int rows(ListView list) {
		// The adapter a ListView returns counts its header and footer views, so 2 is subtracted
		// for the one header and one footer.
		return list.getAdapter().getCount() - 2;
	}

	@Test
	public void anInvestmentRowOpensThatEnterprise() throws Exception {
		ListView list = open("E1001", "2", "1", 0, R.id.prl_foreigninvestment_list);
		assertEquals(2, rows(list));

		// Position 0 is the header, so position 1 is the first data row.
		list.performItemClick(null, 1, 0);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(EnterPriseDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("E1003", next.getStringExtra("companyid"));

		// the other one is not an enterprise of the library
		list.performItemClick(null, 2, 0);
		// No next activity means the tap started nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void branchesPageTenAtATime() throws Exception {
		// The branch count passed is 12; the first page shows 10 of them.
		ListView list = open("E1004", "1", "12", 1, R.id.prl_affiliate_list);
		assertEquals(10, rows(list));

		// load more from the list's footer
		ListAdapter adapter = list.getAdapter();
		// The footer is the last adapter position; clicking its view runs its load-more listener.
		adapter.getView(adapter.getCount() - 1, null, list).performClick();
		// Waits for the second page to add the remaining 2 rows.
		TestServer.idleUntil(() -> rows(list) == 12);
		assertEquals("示例智能装备制造有限公司长沙分公司", ((AffiliateBean) list.getItemAtPosition(11)).getAffiliate_name());

		// a branch that is no enterprise of the library opens nothing
		list.performItemClick(null, 1, 0);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
