/*
 * Opens SelectLableActivity through PickerFixture from the note form's label field, waits for the
 * four label groups the server returns, then expands one group and clicks a label inside it. The
 * picker must finish at once, and deliver returns what the form's field then shows.
 */
package com.belrador.attractinvestmentnote.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The two-level enterprise label picker of the note form; the choice comes back as "group,label". */
@RunWith(RobolectricTestRunner.class)
public class SelectLableActivityTest {

	@Before
	public void setUp() {
		TestServer.baseUrl();
		TestServer.logIn("1001", "张三", "2");
	}

	@After
	public void tearDown() {
		// @After runs even when an assertion fails, so whatever PickerFixture opened is always
		// closed.
		PickerFixture.close();
	}

	@Test
	public void aLabelPickedUnderItsGroupFillsTheForm() throws Exception {
		PickerFixture fixture = new PickerFixture();
		SelectLableActivity picker = fixture.open(R.id.tv_epi_companylable, SelectLableActivity.class);
		ExpandableListView list = (ExpandableListView) picker.findViewById(R.id.eplv_st_selctlable);
		TestServer.idleUntil(() -> list.getExpandableListAdapter().getGroupCount() == 4);

		list.expandGroup(2);
		// flat positions: groups 0 and 1, group 2, then its labels 新材料, 智能装备
		list.performItemClick(null, 4, 0);
		assertTrue(picker.isFinishing());
		// Group 2 is 先进制造, so the label at flat position 4 comes back joined to its group.
		assertEquals("先进制造,智能装备", fixture.deliver(picker, R.id.tv_epi_companylable));
	}
}
