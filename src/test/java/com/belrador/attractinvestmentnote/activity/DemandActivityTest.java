/*
 * Opens the demand picker from the note form through PickerFixture, ticks rows by their check
 * boxes, saves, and reads back the text the form field receives. Each test first logs in as user
 * 1001 and waits until the list shows six rows from the server. The fixture is closed after every
 * test.
 */
package com.belrador.attractinvestmentnote.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The demand picker of the note form: the server's needs without "全部", ticked ones joined by commas. */
@RunWith(RobolectricTestRunner.class)
public class DemandActivityTest {

	private PickerFixture fixture;
	private DemandActivity picker;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		TestServer.baseUrl();
		TestServer.logIn("1001", "张三", "2");
		fixture = new PickerFixture();
		picker = fixture.open(R.id.tv_cni_demand, DemandActivity.class);
		list = (ListView) picker.findViewById(R.id.lv_demand);
		// Waiting for exactly six children means the adapter has arrived and the rows have been
		// laid out, so the getChildAt indexes used below are real rows.
		TestServer.idleUntil(() -> list.getAdapter() != null && list.getChildCount() == 6);
	}

	@After
	public void tearDown() {
		PickerFixture.close();
	}

	/**
	 * The row index counts the children currently on screen, not adapter positions, so after a
	 * scroll index 0 is the first visible row.
	 */
	private void tick(int row) {
		((CheckBox) list.getChildAt(row).findViewById(R.id.cb_denmand_checked)).setChecked(true);
	}

	@Test
	public void tickedNeedsFillTheForm() throws Exception {
		assertEquals("招商引资", ((TextView) list.getChildAt(0).findViewById(R.id.tv_denmand_typename)).getText().toString());
		tick(1);
		tick(2);
		picker.findViewById(R.id.ll_tv_demand_save).performClick();
		assertEquals("融资需求,用地需求", fixture.deliver(picker, R.id.tv_cni_demand));
	}

	@Test
	public void needsTickedOnEitherSideOfAScrollAreAllSaved() throws Exception {
		// the list shows two rows at a time: 招商引资 is ticked, then scrolled away for 技术合作
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) list.getLayoutParams();
		// The list is cut to two rows' height with zero weight, so scrolling must recycle row
		// views; the test checks that a tick made before the scroll survives this.
		params.height = list.getChildAt(0).getHeight() * 2;
		params.weight = 0;
		list.requestLayout();
		shadowOf(Looper.getMainLooper()).idle();
		tick(0);
		// Position 5 is the sixth and last need, so after this scroll it is the last visible
		// child.
		list.setSelection(5);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("技术合作", ((TextView) list.getChildAt(list.getChildCount() - 1)
				.findViewById(R.id.tv_denmand_typename)).getText().toString());
		tick(list.getChildCount() - 1);
		picker.findViewById(R.id.ll_tv_demand_save).performClick();
		assertEquals("招商引资,技术合作", fixture.deliver(picker, R.id.tv_cni_demand));
	}

	@Test
	public void savingWithNothingTickedEmptiesTheField() throws Exception {
		picker.findViewById(R.id.ll_tv_demand_save).performClick();
		// Saving with nothing ticked delivers an empty string to the form field.
		assertEquals("", fixture.deliver(picker, R.id.tv_cni_demand));
	}
}
