/*
 * Checks the enterprise picker for a new note. Typing into the search field fetches suggestions
 * from the server; tapping one starts CreateNewNoteActivity with status "enterprise" and the
 * company's id and name, then finishes the picker. A name with no match hides the list, and the
 * new-enterprise row then starts the note with status "newenterprise" and the typed name.
 */
package com.belrador.attractinvestmentnote.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Picking the enterprise of a new note: suggestions while typing, or a new enterprise by its typed name. */
@RunWith(RobolectricTestRunner.class)
public class FindEnterPriseActivityTest {

	private FindEnterPriseActivity activity;
	private ListView list;

	@Before
	public void setUp() {
		TestServer.baseUrl();
		TestServer.logIn("1001", "张三", "2");
		activity = Robolectric.buildActivity(FindEnterPriseActivity.class).setup().get();
		list = activity.findViewById(R.id.findenterprise_companylist);
	}

	/**
	 * Setting the text alone starts a search, as the waits after each call show; no key events are
	 * sent.
	 */
	private void type(String text) {
		((EditText) activity.findViewById(R.id.et_findenterprise_content)).setText(text);
	}

	@Test
	public void pickingASuggestionStartsTheNoteOfThatEnterprise() throws Exception {
		type("电子");
		// The query matches exactly one company, so the wait ends once the adapter holds a single
		// suggestion.
		TestServer.idleUntil(() -> list.getAdapter().getCount() == 1);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("示例电子科技有限公司", ((TextView) row.findViewById(R.id.tv_item_enterAutoComplete)).getText().toString());

		// Position 0 is the first suggestion, with no header offset.
		list.performItemClick(row, 0, 0);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(CreateNewNoteActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("enterprise", next.getStringExtra("notestatus"));
		assertEquals("E1001", next.getStringExtra("company_id"));
		assertEquals("示例电子科技有限公司", next.getStringExtra("company_name"));
		// The picker finishes after handing the company to the note form.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void anUnknownNameIsStartedAsANewEnterprise() throws Exception {
		// The new-enterprise row stays disabled while the field is empty.
		assertFalse(activity.findViewById(R.id.rl_tv_findenterprise_newenterprise).isEnabled());
		type("某某新能源有限公司");
		// With no match the list is hidden while its surrounding layout stays visible.
		TestServer.idleUntil(() -> list.getVisibility() == View.GONE);
		assertTrue(activity.findViewById(R.id.findenterprise_companylist_layout).getVisibility() == View.VISIBLE);

		activity.findViewById(R.id.rl_tv_findenterprise_newenterprise).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals("newenterprise", next.getStringExtra("notestatus"));
		// The typed name is passed as company_name together with the newenterprise status.
		assertEquals("某某新能源有限公司", next.getStringExtra("company_name"));
	}
}
