/*
 * Builds StatisticslistActivity in setUp and reads its three tabs. tab() finds a page's fragment
 * by the tag FragmentPagerAdapter gives it and waits for the expected row count. row() flattens a
 * row to name, optional extra and count, and tap() clicks a row and returns the intent it started.
 * Person counts include drafts, while department and demand counts take only published notes.
 */
package com.belrador.attractinvestmentnote.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The statistics from My, tabs by person, department and demand, over the seeded notes (notes.json): 张三 wrote 3
 * (one a draft), 李四 2 (one a draft), 王五 2, 赵六 1; the published ones count by department and demand.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticslistActivityTest {

	private StatisticslistActivity activity;

	@Before
	public void setUp() {
		TestServer.baseUrl();
		TestServer.logIn("1001", "张三", "2");
		activity = Robolectric.buildActivity(StatisticslistActivity.class).setup().get();
	}

	/** The list of tab i once it has rows rows. */
	private ListView tab(int i, int rows) throws Exception {
		// FragmentPagerAdapter tags each page "android:switcher:" + pager id + ":" + position; if
		// that page's fragment has not been created, findFragmentByTag returns null.
		Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.affiliate_found_pager + ":" + i);
		ListView list = (ListView) fragment.getView().findViewById(R.id.prl_foreigninvestment_list);
		TestServer.idleUntil(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == rows);
		return list;
	}

	/** The name and count of row i, e.g. "张三(招商一处) 3". */
	private static String row(ListView list, int i) {
		View view = list.getAdapter().getView(i + 1, null, list);
		// tv_item_fm is added only when visible: "张三" + "(招商一处)" + " " + "3" gives the person row,
		// while the department and demand rows asserted below have no extra.
		String extra = view.findViewById(R.id.tv_item_fm).getVisibility() == View.VISIBLE
				? ((TextView) view.findViewById(R.id.tv_item_fm)).getText().toString() : "";
		return ((TextView) view.findViewById(R.id.tv_itemfm)).getText() + extra + " "
				+ ((TextView) view.findViewById(R.id.tv_number)).getText();
	}

	private Intent tap(ListView list, int i) {
		// Row i sits at position i + 1 behind the header, and the same number is passed as the id.
		list.performItemClick(null, i + 1, i + 1);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void personTabCountsEachPersonsNotesAndOpensThem() throws Exception {
		ListView persons = tab(0, 4);
		assertEquals("张三(招商一处) 3", row(persons, 0));
		assertEquals("赵六(示例市投资促进局) 1", row(persons, 3));

		Intent next = tap(persons, 0);
		assertEquals(StaticsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1001", next.getStringExtra("userid"));
		assertEquals("user_name", next.getStringExtra("tagnamekey"));
		assertEquals("张三", next.getStringExtra("tagname"));
	}

	@Test
	public void departmentTabCountsThePublishedNotesUnderEachAndOpensOne() throws Exception {
		// the top department (all published notes) and the three under it
		ListView departments = tab(1, 4);
		// The seeded notes total 3 + 2 + 2 + 1 = 8; less the two drafts, that gives 6 under the
		// top department.
		assertEquals("示例市投资促进局 6", row(departments, 0));
		assertEquals("招商一处 4", row(departments, 1));
		assertEquals("综合办公室 0", row(departments, 3));

		Intent next = tap(departments, 1);
		assertEquals(DepartmentActivity.class.getName(), next.getComponent().getClassName());
		// A department row opens DepartmentActivity rather than StaticsActivity, keyed by
		// departmentId.
		assertEquals("2", next.getStringExtra("departmentId"));
		assertEquals("招商一处", next.getStringExtra("tagname"));
	}

	@Test
	public void demandTabCountsThePublishedNotesNamingEachAndOpensOne() throws Exception {
		ListView demands = tab(2, 6);
		assertEquals("融资需求 2", row(demands, 0));
		assertEquals("政策咨询 1", row(demands, 5));

		Intent next = tap(demands, 0);
		assertEquals(StaticsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("demand", next.getStringExtra("tagnamekey"));
		assertEquals("融资需求", next.getStringExtra("tagname"));
	}

	@Test
	public void aNewlyPublishedNoteIsCounted() throws Exception {
		NoteFixtures.publish();
		// setUp's screen loaded its counts before the publish, so a new one is built to load them
		// again.
		activity = Robolectric.buildActivity(StatisticslistActivity.class).setup().get();
		assertEquals("张三(招商一处) 4", row(tab(0, 4), 0));
		// After the publish, row 0 of the demand tab is 用地需求 at 3, where before it was 融资需求 at 2.
		assertEquals("用地需求 3", row(tab(2, 6), 0));
	}
}
