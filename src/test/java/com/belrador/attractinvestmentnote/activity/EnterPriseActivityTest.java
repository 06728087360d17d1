/*
 * Opens the enterprise library, waits for the list to become visible and reads company names
 * through RecordFixtures.companyNames. The industry-chain filter picks a first-level item and then
 * a second-level one. The region filter is a flow layout of labels, and the industry-type filter
 * is a list, all shown in popups. Each pick goes through filterBy, which snapshots the names and
 * waits for them to differ. The filters combine: a region followed by an industry narrows the list
 * further.
 */
package com.belrador.attractinvestmentnote.activity;

import static com.belrador.attractinvestmentnote.TestServer.popup;
import static com.belrador.attractinvestmentnote.activity.RecordFixtures.companyNames;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.TestServer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The enterprise library: its list and the industry-chain, region and industry filters. */
@RunWith(RobolectricTestRunner.class)
public class EnterPriseActivityTest {

	private EnterPriseActivity activity;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		TestServer.baseUrl();
		TestServer.logIn("1001", "张三", "2");
		activity = Robolectric.buildActivity(EnterPriseActivity.class).setup().get();
		list = (ListView) activity.findViewById(R.id.prl_enterprise_list);
		// The list only becomes visible once the first load is done, so the tests start from a
		// filled list.
		TestServer.idleUntil(() -> list.getVisibility() == View.VISIBLE);
	}

	/** Filters, waiting for the list to change. */
	private void filterBy(Runnable pick) throws Exception {
		// Takes a snapshot before the pick and waits for any change. A pick must therefore alter
		// the names, or the wait does not end.
		List<String> before = companyNames(list);
		pick.run();
		TestServer.idleUntil(() -> !companyNames(list).equals(before));
	}

	/**
	 * Clicks every label whose text matches. If no label matches, nothing is clicked.
	 */
	private static void tapLabel(int flowId, String text) {
		ViewGroup labels = (ViewGroup) popup(flowId);
		for (int i = 0; i < labels.getChildCount(); i++) {
			if (text.equals(((TextView) labels.getChildAt(i)).getText().toString())) {
				labels.getChildAt(i).performClick();
			}
		}
	}

	@Test
	public void listsTheEnterprisesAndOpensOne() {
		assertEquals(10, companyNames(list).size());
		assertEquals("示例电子科技有限公司", companyNames(list).get(0));

		// Position 1 maps to the first name in the list, so the intent carries that company's id
		// and name.
		list.performItemClick(null, 1, 0);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(EnterPriseDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("E1001", next.getStringExtra("companyid"));
		assertEquals("示例电子科技有限公司", next.getStringExtra("companyname"));
	}

	@Test
	public void industryChainNarrowsToItsSecondLevel() throws Exception {
		activity.findViewById(R.id.ll_enterprise_industrial_chain).performClick();
		((ListView) popup(R.id.lv_industrial_first)).performItemClick(null, 0, 0);
		// Picks the second entry under the first chain. Only the matching company remains, and the
		// filter bar shows the chosen chain name.
		filterBy(() -> ((ListView) popup(R.id.lv_industrial_second)).performItemClick(null, 1, 0));

		assertEquals(List.of("示例软件信息服务有限公司"), companyNames(list));
		assertEquals("软件和信息服务", ((TextView) activity.findViewById(R.id.tv_enterprise_industrial_chain)).getText().toString());
	}

	@Test
	public void regionAndIndustryTogetherNarrowTheList() throws Exception {
		activity.findViewById(R.id.ll_enterprise_locationclick).performClick();
		filterBy(() -> tapLabel(R.id.flowLayout_poploacation, "广东省"));
		// The region alone leaves three companies.
		assertEquals(List.of("示例电子科技有限公司", "示例新材料有限公司", "演示云端课堂科技有限公司"), companyNames(list));

		activity.findViewById(R.id.ll_enterprise_industrytypeclick).performClick();
		// Picking industry position 3 on top of the region cuts the list to one company, so the
		// filters combine rather than replace each other.
		filterBy(() -> ((ListView) popup(R.id.lv_popindustrytype)).performItemClick(null, 3, 0));
		assertEquals(List.of("示例新材料有限公司"), companyNames(list));
	}
}
