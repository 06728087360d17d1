/*
 * Opens StaticsActivity with the extras a statistics row sends, waits until the list holds the
 * expected number of notes and checks that the title shows the name. A person is picked by userid
 * and a department by departmentId, while a demand is picked only by its name. For that reason
 * open() adds the third extra only when one is given.
 */
package com.belrador.attractinvestmentnote.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import org.robolectric.RuntimeEnvironment;

/** The notes behind a statistic of a person, a department or a demand; a row opens the note. */
@RunWith(RobolectricTestRunner.class)
public class StaticsActivityTest {

	private StaticsActivity activity;
	private ListView list;

	@Before
	public void setUp() {
		TestServer.baseUrl();
		TestServer.logIn("1001", "张三", "2");
	}

	/** Opens the screen as a statistics row does (key and name, plus userid or departmentId) and waits for rows notes. */
	private void open(String key, String name, String extra, String value, int rows) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StaticsActivity.class)
				.putExtra("tagnamekey", key).putExtra("tagname", name);
		if (extra != null) {
			intent.putExtra(extra, value);
		}
		activity = Robolectric.buildActivity(StaticsActivity.class, intent).setup().get();
		list = (ListView) activity.findViewById(R.id.lv_invation_mynotes);
		// The list's adapter is a HeaderViewListAdapter, so counting the wrapped adapter leaves
		// out header and footer; a wait for 0 rows is met at once.
		TestServer.idleUntil(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == rows);
		assertEquals(name, ((TextView) activity.findViewById(R.id.tv_statistic_title)).getText().toString());
	}

	private String company(int i) {
		// Adapter position 0 is a header, so note i sits at i + 1.
		View row = list.getAdapter().getView(i + 1, null, list);
		return ((TextView) row.findViewById(R.id.tv_homepage_commpanyname)).getText().toString();
	}

	@Test
	public void aPersonsNotesOpenAsTheAuthors() throws Exception {
		open("user_name", "李四", "userid", "1002", 2);

		// Position 1 is the first note; the opened note gets its author's name as type.
		list.performItemClick(null, 1, 1);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(NotesDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("李四", next.getStringExtra("type"));
	}

	@Test
	public void aDepartmentsPublishedNotes() throws Exception {
		// 王五's notes 108 and 103 in 产业招商组
		open("bumen_name", "产业招商组", "departmentId", "5", 2);
		assertEquals("示例软件信息服务有限公司", company(0));
		assertEquals("示例新材料有限公司", company(1));
	}

	@Test
	public void theNotesNamingADemand() throws Exception {
		// Two notes name 融资需求, the same count the demand tab of the statistics list shows.
		open("demand", "融资需求", null, null, 2);
	}

	@Test
	public void aDepartmentWithoutNotesShowsNone() throws Exception {
		// 综合办公室 also shows 0 in the department tab of the statistics list.
		open("bumen_name", "综合办公室", "departmentId", "4", 0);
		// no rows is also the state before the reply: the reply turns loading more off
		TestServer.idleUntil(() -> list.findViewById(R.id.xlistview_footer_content).getVisibility() == View.GONE);
	}
}
