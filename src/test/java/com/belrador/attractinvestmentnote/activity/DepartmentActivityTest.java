/*
 * Starts DepartmentActivity with a department id, its name and the key "bumen_name". It waits
 * until the wrapped adapter holds the expected number of rows, then reads each row as "name
 * count". The list adapter is a HeaderViewListAdapter with one leading row, so data row i is view
 * i + 1 and click position 2 hits the second data row. Clicking a row starts StaticsActivity with
 * that row's id, its name and the same key.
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

/** A department of the statistics: the department itself and the ones under it, each with its published notes. */
@RunWith(RobolectricTestRunner.class)
public class DepartmentActivityTest {

	@Before
	public void setUp() {
		TestServer.baseUrl();
		TestServer.logIn("1001", "张三", "2");
	}

	private static DepartmentActivity open(String id, String name, int rows) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DepartmentActivity.class)
				.putExtra("departmentId", id).putExtra("tagname", name).putExtra("tagnamekey", "bumen_name");
		DepartmentActivity activity = Robolectric.buildActivity(DepartmentActivity.class, intent).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.prl_department_list);
		// The wrapped adapter's count excludes the header, so rows means department rows only.
		TestServer.idleUntil(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == rows);
		return activity;
	}

	private static String row(DepartmentActivity activity, int i) {
		ListView list = (ListView) activity.findViewById(R.id.prl_department_list);
		// The + 1 skips the leading row. For example, row(activity, 0) reads view 1.
		View view = list.getAdapter().getView(i + 1, null, list);
		return ((TextView) view.findViewById(R.id.tv_itemfm)).getText() + " " + ((TextView) view.findViewById(R.id.tv_number)).getText();
	}

	@Test
	public void listsTheDepartmentAndTheOneUnderItAndOpensItsNotes() throws Exception {
		DepartmentActivity activity = open("2", "招商一处", 2);
		assertEquals("招商一处", ((TextView) activity.findViewById(R.id.tv_department_title)).getText().toString());
		// The first row is the department itself with its own count, and the departments under it
		// follow.
		assertEquals("招商一处 4", row(activity, 0));
		assertEquals("产业招商组 2", row(activity, 1));

		((ListView) activity.findViewById(R.id.prl_department_list)).performItemClick(null, 2, 2);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(StaticsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("5", next.getStringExtra("departmentId"));
		assertEquals("bumen_name", next.getStringExtra("tagnamekey"));
		assertEquals("产业招商组", next.getStringExtra("tagname"));
	}

	@Test
	public void aDepartmentWithNoneUnderItListsOnlyItself() throws Exception {
		// A department with nothing under it lists one row, itself, with a count of 0.
		assertEquals("综合办公室 0", row(open("4", "综合办公室", 1), 0));
	}
}
