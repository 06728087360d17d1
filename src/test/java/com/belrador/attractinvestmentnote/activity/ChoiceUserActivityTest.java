/*
 * Tests the attendee picker opened from the note form held by PickerFixture. The form caches a
 * department tree and a user list under the keys ChioseDepEntry and ChioseUsrEntry, and the picker
 * builds its tree from them. The confirmed choice comes back into the form's field through the
 * fixture. One test waits for both cache entries, expands a department, ticks two users and checks
 * the joined names. The other blanks the department entry and expects a toast instead of the
 * picker. tearDown closes the fixture after every test.
 */
package com.belrador.attractinvestmentnote.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.TestServer;
import com.belrador.attractinvestmentnote.manager.CacheManager;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Our attendees picked from the department and user tree that the note form cached on opening. */
@RunWith(RobolectricTestRunner.class)
public class ChoiceUserActivityTest {

	private PickerFixture fixture;

	@Before
	public void setUp() {
		TestServer.baseUrl();
		TestServer.logIn("1001", "张三", "2");
		fixture = new PickerFixture();
	}

	@After
	public void tearDown() {
		PickerFixture.close();
	}

	/**
	 * Searches only rows the ListView has laid out as children, so callers populate items first.
	 * When no label matches, it fails with the missing name rather than returning null.
	 */
	private static View row(ListView tree, String name) {
		for (int i = 0; i < tree.getChildCount(); i++) {
			View row = tree.getChildAt(i);
			if (name.equals(((TextView) row.findViewById(R.id.id_treenode_label)).getText().toString())) {
				return row;
			}
		}
		throw new AssertionError(name + " not shown");
	}

	@Test
	public void tickedUsersFillTheFormWithTheirDepartments() throws Exception {
		CacheManager cache = CacheManager.getInstance(fixture.form);
		// Both entries must hold data before the picker opens, so the test waits until the form's
		// requests have stored a department and a user under them.
		TestServer.idleUntil(() -> cache.getJsonData("ChioseDepEntry").contains("招商一处")
				&& cache.getJsonData("ChioseUsrEntry").contains("张三"));
		ChoiceUserActivity picker = fixture.open(R.id.tv_cni_myperson, ChoiceUserActivity.class);
		ListView tree = (ListView) picker.findViewById(R.id.lv_tree);
		shadowOf(tree).populateItems();

		// the root is open: its own user 赵六 and its departments; 招商一处 opens on a tap
		tree.performItemClick(row(tree, "招商一处"), tree.indexOfChild(row(tree, "招商一处")), 0);
		// Expanding a department changes the rows, so the list is populated again before looking
		// up rows inside it.
		shadowOf(tree).populateItems();
		((CheckBox) row(tree, "赵六").findViewById(R.id.id_treenode_checkbox)).performClick();
		shadowOf(tree).populateItems();
		((CheckBox) row(tree, "张三").findViewById(R.id.id_treenode_checkbox)).performClick();
		// the ticked users' row lays out
		ViewGroup selected = (ViewGroup) picker.findViewById(R.id.lv_selected_user);
		// The selected-user strip is counted only after the main looper has advanced 100 ms,
		// letting queued layout work run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(2, selected.getChildCount());

		picker.findViewById(R.id.btn_confirm).performClick();
		assertTrue(picker.isFinishing());
		String names = fixture.deliver(picker, R.id.tv_cni_myperson);
		// Either order passes, so the test fixes only which names come back, not their order; the
		// failure message shows the actual string.
		assertTrue(names, names.equals("赵六,张三") || names.equals("张三,赵六"));
	}

	@Test
	public void withoutTheCachedTreeThePickerDoesNotOpen() {
		// With the department entry emptied, clicking the field shows a toast rather than opening
		// the picker.
		CacheManager.getInstance(fixture.form).putJsonData("ChioseDepEntry", "");
		fixture.form.findViewById(R.id.tv_cni_myperson).performClick();
		assertEquals("数据请求不成功请稍后再试", ShadowToast.getTextOfLatestToast());
	}
}
