/*
 * Opens a note's details screen as 张三 and checks what it shows, which links it starts and whether
 * editing is offered. The type extra decides the mode. 张三's own name shows the edit bar. Another
 * name hides the edit bar, but the company link still works. "3" hides the edit bar and disables
 * the company name. The open helper waits until the note's time field is filled, which means the
 * details reply has been applied.
 */
package com.belrador.attractinvestmentnote.activity;

import static com.belrador.attractinvestmentnote.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A note's details as the statistics list and an enterprise's history open them. */
@RunWith(RobolectricTestRunner.class)
public class NotesDetailsActivityTest {

	@Before
	public void setUp() {
		TestServer.baseUrl();
		TestServer.logIn("1001", "张三", "2");
	}

	/**
	 * An empty time field means the reply has not arrived yet.
	 */
	private static NotesDetailsActivity open(Intent intent) throws Exception {
		NotesDetailsActivity activity = Robolectric.buildActivity(NotesDetailsActivity.class, intent).setup().get();
		TestServer.idleUntil(() -> text(activity, R.id.tv_ieps_time).length() > 0);
		return activity;
	}

	/**
	 * getNextStartedActivity consumes the intent, so each call reads a new one. If the click
	 * started nothing, the call fails on null.
	 */
	private static String started(NotesDetailsActivity activity, int click) {
		activity.findViewById(click).performClick();
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void authorSeesTheNoteWithEditAndItsLinks() throws Exception {
		// One name;url entry followed by a comma, which the photo list shows as a single row.
		String id = NoteFixtures.publish("fu_file", "现场.jpg;http://127.0.0.1:1/GY_RESC/upload/1/x.jpg,");
		NotesDetailsActivity activity = open(NoteFixtures.details(id));

		assertEquals("示例电子科技有限公司", text(activity, R.id.tv_notesci_companyname));
		assertEquals("13912345678", text(activity, R.id.cini_linkphone));
		assertEquals("集成电路", text(activity, R.id.tv_inci_companylabletwo));
		assertEquals("主动拜访", text(activity, R.id.tv_inci_enterprisesource));
		assertEquals("扩产洽谈", text(activity, R.id.tv_ini_theme));
		assertEquals("4", text(activity, R.id.tv_ieps_teamscore));
		assertEquals(1, ((ListView) activity.findViewById(R.id.mylv_ini_photo)).getAdapter().getCount());
		// The edit bar shows because the type extra matches the logged-in user.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_tv_details_edit).getVisibility());

		// The full-text link starts FulllookmoreActivity. That activity is built from the started
		// intent to check that the content was passed along.
		activity.findViewById(R.id.tv_noteinfo_full).performClick();
		Intent full = shadowOf(activity).getNextStartedActivity();
		FulllookmoreActivity fullText = Robolectric.buildActivity(FulllookmoreActivity.class, full).setup().get();
		assertTrue(((TextView) fullText.findViewById(R.id.tv_full_content)).getText().toString().contains("企业计划扩大产能。"));

		assertEquals(EnterPriseDetailsActivity.class.getName(), started(activity, R.id.tv_notesci_companyname));
		// "Look more" opens the communication records with the note's company id and islookmore
		// set to true.
		activity.findViewById(R.id.tv_enterprise_lookmore).performClick();
		Intent record = shadowOf(activity).getNextStartedActivity();
		assertEquals(CommunicationrecordActivity.class.getName(), record.getComponent().getClassName());
		assertEquals("E1001", record.getStringExtra("companyid"));
		assertTrue(record.getBooleanExtra("islookmore", false));
	}

	@Test
	public void fromAnEnterprisesHistoryTheNoteIsReadOnly() throws Exception {
		// Note 102 is already on the server. Type "3" gives the history view.
		NotesDetailsActivity activity = open(NoteFixtures.details("102").putExtra("type", "3"));

		assertEquals("周洁", text(activity, R.id.tv_inci_linkname));
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.ll_tv_details_edit).getVisibility());
		// The company name is disabled in this mode, so no enterprise page can be opened from it.
		assertFalse(activity.findViewById(R.id.tv_notesci_companyname).isEnabled());
	}

	@Test
	public void anotherUsersNoteHasNoEdit() throws Exception {
		// With another user's name the edit bar is hidden, but the company name still opens the
		// enterprise page.
		NotesDetailsActivity activity = open(NoteFixtures.details("102").putExtra("type", "李四"));

		assertEquals(View.INVISIBLE, activity.findViewById(R.id.ll_tv_details_edit).getVisibility());
		assertEquals(EnterPriseDetailsActivity.class.getName(), started(activity, R.id.tv_notesci_companyname));
	}
}
