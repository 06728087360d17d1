/*
 * Exercises the startup company list and its filter popups. setUp clears the static filter fields,
 * builds the activity and waits for the list to become visible after its first load. The tests
 * open a filter popup found by TestServer.popup, pick an entry and wait for the list to reload to
 * the expected size. Taps on rows are checked through the intent they start for the enterprise
 * details page.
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
import com.belrador.attractinvestmentnote.config.Defaultcontent;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Browsing the startup companies with the industry, region and founding-date filters. */
@RunWith(RobolectricTestRunner.class)
public class EntrepreneurshipActivityTest {

	private EntrepreneurshipActivity activity;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		TestServer.baseUrl();
		TestServer.logIn("1001", "张三", "2");
		// the screens keep their filters in static fields
		Defaultcontent.companylocation = Defaultcontent.companyindustrytype = Defaultcontent.companyCreateDate = "";
		// Both sets of static filters are cleared; values left by an earlier test in the same run
		// would otherwise narrow the first load.
		Defaultcontent.vstartuplocation = Defaultcontent.vstartupindustrytype = Defaultcontent.vstartupcreatedate = "";
		activity = Robolectric.buildActivity(EntrepreneurshipActivity.class).setup().get();
		list = (ListView) activity.findViewById(R.id.prl_eps_list);
		// The list stays hidden until the first reply, so becoming visible marks the end of that
		// load.
		TestServer.idleUntil(() -> list.getVisibility() == View.VISIBLE);
	}

	@Test
	public void opensWithTheStartupCompaniesAndATapShowsTheCompany() {
		// Only the first three names are checked, so later rows can change without breaking this
		// test.
		assertEquals(List.of("示例电子科技有限公司", "示例新材料有限公司", "示例软件信息服务有限公司"), companyNames(list).subList(0, 3));
		// Adapter positions are one ahead of companyNames indices: position 1 is the first
		// company, and clicking position 2 opens the second, E1003, as the intent below shows.
		View first = list.getAdapter().getView(1, null, list);
		assertEquals("示例电子有限公司", ((TextView) first.findViewById(R.id.tv_sr_company_old_name)).getText().toString());

		list.performItemClick(null, 2, 0);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(EnterPriseDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("E1003", next.getStringExtra("companyid"));
		assertEquals("示例新材料有限公司", next.getStringExtra("companyname"));
	}

	@Test
	public void industryAndFoundingDateNarrowTheList() throws Exception {
		activity.findViewById(R.id.ll_eps_industryclick).performClick();
		((ListView) popup(R.id.lv_popindustrytype)).performItemClick(null, 1, 0);
		// Picking position 1 of the industry popup sets the industry label and reloads the list,
		// which then holds five companies.
		TestServer.idleUntil(() -> companyNames(list).size() == 5);
		assertEquals(List.of("示例电子科技有限公司", "示例软件信息服务有限公司"), companyNames(list).subList(0, 2));
		assertEquals("电子信息", ((TextView) activity.findViewById(R.id.tv_eps_industry)).getText().toString());

		activity.findViewById(R.id.ll_eps_createdateclick).performClick();
		ViewGroup dates = (ViewGroup) popup(R.id.flowLayout_popfinancingphase);
		// The founding-date option is matched by its label rather than its position, so reordering
		// the options does not break the test.
		for (int i = 0; i < dates.getChildCount(); i++) {
			if ("10年以上".equals(((TextView) dates.getChildAt(i)).getText().toString())) {
				dates.getChildAt(i).performClick();
			}
		}
		// Choosing the founding date reloads the list, which then holds exactly two companies.
		TestServer.idleUntil(() -> companyNames(list).size() == 2);
		assertEquals(List.of("示例电子科技有限公司", "演示云端课堂科技有限公司"), companyNames(list));
	}
}
