/*
 * Opens CreateNotesActivity the way the draft box does: first it saves a Notepad through
 * NotepadDao, then passes it as the "thelocation" extra with "isfromlocation" true. The tests
 * cover four cases. A draft tied to a server note publishes into that note, deletes the local
 * draft and keeps the note's attachment. A failed publish offers to save, and saving updates the
 * draft in place. A phone number with a dash is refused before anything is sent. A draft with an
 * empty server id relies on the company and contact lookups.
 */
package com.belrador.attractinvestmentnote.activity;

import static com.belrador.attractinvestmentnote.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.TestServer;
import com.belrador.attractinvestmentnote.config.CacheKey;
import com.belrador.attractinvestmentnote.db.Notepad;
import com.belrador.attractinvestmentnote.db.NotepadDBManager;
import com.belrador.attractinvestmentnote.db.NotepadDao;
import com.belrador.attractinvestmentnote.manager.CacheManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Completing and publishing a local draft opened from the draft box. */
@RunWith(RobolectricTestRunner.class)
public class CreateNotesActivityTest {

	/**
	 * Reads the same local database the activity writes to. getNotepad(user, 0, 8) is used to
	 * count the drafts left after each action.
	 */
	private NotepadDao dao;

	@Before
	public void setUp() {
		TestServer.baseUrl();
		TestServer.logIn("1001", "张三", "2");
		dao = new NotepadDao(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() {
		// Closes the shared database singleton so the next test does not reuse this test's handle.
		NotepadDBManager.getInstance().closeDB();
	}

	/** A complete draft of the note serverId, as EditNotesActivity saves it. */
	private Notepad draft(String serverId) {
		// Builds on ThelocaldraftActivityTest.draft, sets the server id and fills every field.
		// saveNewPad stores the result, so the activity's later delete or update has a row to act
		// on.
		Notepad pad = ThelocaldraftActivityTest.draft("1", "张三", "示例电子科技有限公司", "2026-12-01 09:00:00");
		pad.setServersid(serverId);
		pad.setTheme("二期用地洽谈");
		pad.setEnterprisecontactname("陈明");
		pad.setEnterprisecontactphone("13912345678");
		pad.setEnterpriselable("电子信息,集成电路");
		pad.setEnterprisesource("主动拜访");
		pad.setSeeplace("企业总部");
		pad.setSeedate("2026-11-02 09:30:00");
		pad.setSeepersonnel("陈明");
		pad.setOurpersonnel("张三");
		pad.setExplanation("企业希望年底前完成选址。");
		dao.saveNewPad(pad);
		return pad;
	}

	private static CreateNotesActivity open(Notepad pad) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateNotesActivity.class)
				.putExtra("isfromlocation", true).putExtra("thelocation", pad);
		return Robolectric.buildActivity(CreateNotesActivity.class, intent).setup().get();
	}

	@Test
	public void publishingADraftUpdatesItsNoteAndDeletesTheDraft() throws Exception {
		// Publishes a note whose fu_file already holds one attachment, in the form name;url
		// followed by a comma. The last assertion checks that this attachment survives.
		String id = NoteFixtures.publish("fu_file", "现场.jpg;http://127.0.0.1:1/GY_RESC/upload/1/x.jpg,");
		CreateNotesActivity activity = open(draft(id));
		// The score view is hidden when the form is opened from a draft.
		assertEquals(View.GONE, activity.findViewById(R.id.increenter_score).getVisibility());

		activity.findViewById(R.id.ll_tv_createnotes_publish).performClick();
		// The local delete toast comes last. By then the activity is finishing and the draft box
		// is empty.
		TestServer.idleUntil(() -> "本地删除成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(activity.isFinishing());
		assertEquals(0, dao.getNotepad("张三", 0, 8).size());

		// Opens the server note's details to prove that the draft's theme, place and meeting time
		// were sent.
		NotesDetailsActivity details = Robolectric.buildActivity(NotesDetailsActivity.class, NoteFixtures.details(id)).setup().get();
		TestServer.idleUntil(() -> ((TextView) details.findViewById(R.id.tv_ieps_time)).getText().length() > 0);
		assertEquals("二期用地洽谈", ((TextView) details.findViewById(R.id.tv_ini_theme)).getText().toString());
		assertEquals("企业总部", ((TextView) details.findViewById(R.id.tv_ini_meetaddress)).getText().toString());
		assertEquals("2026-11-02 09:30:00", ((TextView) details.findViewById(R.id.tv_ini_meettime)).getText().toString());
		// the draft sends no attachments; the note keeps its picture
		assertEquals(1, ((ListView) details.findViewById(R.id.mylv_ini_photo)).getAdapter().getCount());
	}

	@Test
	public void aFailedPublishKeepsTheChangesInTheDraft() throws Exception {
		CreateNotesActivity activity = open(draft(NoteFixtures.publish()));
		// Caches a userid that the server does not know, so publishing fails and the save dialog
		// appears.
		CacheManager.getInstance(activity).putJsonData(CacheKey.userid, "9999");
		((EditText) activity.findViewById(R.id.ed_cni_theme)).setText("三期洽谈");

		activity.findViewById(R.id.ll_tv_createnotes_publish).performClick();
		// The test waits for both the dialog and its text view, so the lookups in the assertion
		// below cannot return null.
		TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_text) != null);
		assertEquals("发布失败,是否保存到本地",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_text)).getText().toString());
		// Choosing yes updates the existing draft rather than adding one. The toast says "暂存更新成功"
		// and the first draft now carries the new theme.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_issaveyes).performClick();
		TestServer.idleUntil(() -> "暂存更新成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("三期洽谈", dao.getNotepad("张三", 0, 8).get(0).getTheme());
	}

	@Test
	public void aLandlineNumberIsRefusedBeforeSending() throws Exception {
		Notepad pad = draft(NoteFixtures.publish());
		CreateNotesActivity activity = open(pad);
		((EditText) activity.findViewById(R.id.et_ice_linkphone)).setText("0755-80000001");

		activity.findViewById(R.id.ll_tv_createnotes_publish).performClick();
		// The refusal is synchronous: the toast shows without waiting, and the draft count stays
		// at one.
		assertEquals("输入的电话号码必须为11位！", ShadowToast.getTextOfLatestToast());
		assertEquals(1, dao.getNotepad("张三", 0, 8).size());
	}

	@Test
	public void aDraftWithoutANoteLooksUpTheCompanyAndItsContacts() throws Exception {
		// Publishes a note with an extra contact, so the company has two contacts for the lookup
		// below.
		NoteFixtures.publish("contact", "王强");
		Notepad pad = ThelocaldraftActivityTest.draft("1", "张三", "", "2026-12-01 09:00:00");
		// An empty server id marks a draft that belongs to no note, which turns on the company and
		// contact search lists.
		pad.setServersid("");
		dao.saveNewPad(pad);
		CreateNotesActivity activity = open(pad);

		((EditText) activity.findViewById(R.id.et_ice_enterprisename)).setText("示例电子");
		ListView companies = (ListView) activity.findViewById(R.id.note_new_companylist);
		// Typing part of a company name fills the company list with one match. Picking it writes
		// the full name into the field.
		TestServer.idleUntil(() -> companies.getAdapter().getCount() == 1);
		companies.performItemClick(null, 0, 0);
		assertEquals("示例电子科技有限公司", text(activity, R.id.et_ice_enterprisename));

		ListView contacts = (ListView) activity.findViewById(R.id.note_new_linkname_list);
		// Choosing a company loads its two contacts. Typing one character filters them to one, and
		// picking that contact also fills the phone field.
		TestServer.idleUntil(() -> contacts.getAdapter().getCount() == 2);
		((EditText) activity.findViewById(R.id.et_ice_linkname)).setText("王");
		TestServer.idleUntil(() -> contacts.getAdapter().getCount() == 1);
		contacts.performItemClick(null, 0, 0);
		assertEquals("王强", text(activity, R.id.et_ice_linkname));
		assertEquals("13912345678", text(activity, R.id.et_ice_linkphone));

		// The score link starts NoteEnterpriseDetailsActivity with the chosen company's id and
		// name.
		activity.findViewById(R.id.tv_ice_lookotherscore).performClick();
		Intent scores = shadowOf(activity).getNextStartedActivity();
		assertEquals(NoteEnterpriseDetailsActivity.class.getName(), scores.getComponent().getClassName());
		assertEquals("E1001", scores.getStringExtra("id"));
		assertEquals("示例电子科技有限公司", scores.getStringExtra("companyname"));
	}
}
