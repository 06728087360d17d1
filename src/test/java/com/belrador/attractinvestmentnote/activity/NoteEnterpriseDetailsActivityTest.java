/*
 * Opens the enterprise details screen with only the company id extra, then checks the company
 * fields, the average score, the history list and the score tab. The open helper waits for the
 * score text, so each test reads a settled screen. One test publishes a note first so that E1001
 * has two notes. The other opens E9999, which has none.
 */
package com.belrador.attractinvestmentnote.activity;

import static com.belrador.attractinvestmentnote.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An enterprise's published notes and scores, as the note form's "查看其他评分" opens them (extra id only). */
@RunWith(RobolectricTestRunner.class)
public class NoteEnterpriseDetailsActivityTest {

	/**
	 * Every test starts the server afresh and caches user 1001 (张三), so notes published in one
	 * test do not carry over to the next.
	 */
	@Before
	public void setUp() {
		TestServer.baseUrl();
		TestServer.logIn("1001", "张三", "2");
	}

	/**
	 * The score field is filled in both cases, since E9999 shows "暂无", so the wait always ends.
	 */
	private static NoteEnterpriseDetailsActivity open(String companyId) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoteEnterpriseDetailsActivity.class).putExtra("id", companyId);
		NoteEnterpriseDetailsActivity activity = Robolectric.buildActivity(NoteEnterpriseDetailsActivity.class, intent).setup().get();
		TestServer.idleUntil(() -> text(activity, R.id.tv_epd_score).length() > 0);
		// Runs whatever the main looper still has queued once the score is set, so the list and
		// the other views have settled before the assertions.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void showsTheCompanyItsNotesAndTheirScores() throws Exception {
		// The new note scores 3, 4 and 5, a mean of 4.0. Averaged with note 101's 4.3 that gives
		// 4.15, which the screen shows as "4.2".
		NoteFixtures.publish();
		NoteEnterpriseDetailsActivity activity = open("E1001");
		assertEquals("陈明", text(activity, R.id.tv_epd_legal_representative));
		assertEquals("主动拜访", text(activity, R.id.tv_epd_company_from));
		// notes 101 (4.3) and the one just published (4.0); the unpublished 106 is left out
		assertEquals("4.2", text(activity, R.id.tv_epd_score));

		ListView history = (ListView) activity.findViewById(R.id.mylv_history_listview);
		assertEquals(2, history.getAdapter().getCount());
		// Position 1 is the second row and carries note 101, so the note just published sits at
		// position 0.
		history.performItemClick(null, 1, 1);
		Intent note = shadowOf(activity).getNextStartedActivity();
		assertEquals(NotesDetailsActivity.class.getName(), note.getComponent().getClassName());
		assertEquals("101", note.getStringExtra("id"));
		// Type "3" is what NotesDetailsActivityTest uses for the read-only view opened from an
		// enterprise's history.
		assertEquals("3", note.getStringExtra("type"));

		// The score tab fills its views on the main looper, so the test idles before reading them.
		activity.findViewById(R.id.rb_scorelist).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("全部评分(2)", text(activity, R.id.tv_fsl_allsize));
		assertEquals("团队能力评分： 4.0", text(activity, R.id.tv_fsl_team_score));
	}

	@Test
	public void aCompanyWithoutNotesShowsNone() throws Exception {
		// With no notes, the text fields fall back to "暂无" and the history adapter has no rows.
		NoteEnterpriseDetailsActivity activity = open("E9999");
		assertEquals("暂无", text(activity, R.id.tv_epd_legal_representative));
		assertEquals("暂无", text(activity, R.id.tv_epd_score));
		assertEquals(0, ((ListView) activity.findViewById(R.id.mylv_history_listview)).getAdapter().getCount());
	}
}
