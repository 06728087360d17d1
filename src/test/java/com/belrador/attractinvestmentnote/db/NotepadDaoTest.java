/*
 * Runs NotepadDao against Robolectric's SQLite. The tests cover saving drafts, listing one user's
 * drafts newest first, updating and deleting by numeric sid, counting all rows, upgrading a
 * version 1 file, and looking a draft up by its server sid. Each test gets a fresh application,
 * and tearDown closes the manager's database.
 */
package com.belrador.attractinvestmentnote.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local drafts store (SQLite table cygs_notepad) as the drafts screens use it. */
@RunWith(RobolectricTestRunner.class)
public class NotepadDaoTest {

	private NotepadDao dao;

	@Before
	public void setUp() {
		dao = new NotepadDao(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() {
		NotepadDBManager.getInstance().closeDB();
	}

	/**
	 * Sets only the fields these tests read back or that order the list.
	 */
	private static Notepad draft(String sid, String user, String company, String modified) {
		Notepad pad = new Notepad();
		pad.setSid(sid);
		pad.setCreatoruser(user);
		pad.setEnterprisename(company);
		pad.setModifytime(modified);
		return pad;
	}

	@Test
	public void savedDraftsAreListedPerUserNewestFirstThenUpdatedAndDeleted() {
		dao.saveNewPad(draft("1001", "zhangsan", "甲公司", "2026-12-01 09:00:00"));
		dao.saveNewPad(draft("1002", "zhangsan", "乙公司", "2026-12-02 09:00:00"));
		dao.saveNewPad(draft("1003", "lisi", "丙公司", "2026-12-03 09:00:00"));

		List<Notepad> mine = dao.getNotepad("zhangsan", 0, 8);
		assertEquals(2, mine.size());
		// 乙公司 at 12-02 comes before 甲公司 at 12-01, and lisi's 丙公司 is left out.
		assertEquals("乙公司", mine.get(0).getEnterprisename());
		assertEquals("甲公司", mine.get(1).getEnterprisename());

		Notepad changed = draft("1001", "zhangsan", "甲公司(改)", "2026-12-04 09:00:00");
		// The int 1001 finds the draft saved with sid "1001"; the result is the number of rows
		// changed, and the new 12-04 time moves the draft to the top.
		assertEquals(1, dao.updateNotepad(1001, changed));
		assertEquals("甲公司(改)", dao.getNotepad("zhangsan", 0, 8).get(0).getEnterprisename());

		assertEquals(1, dao.deleteNotepad(1002));
		// Deleting a sid that is already gone returns 0 rather than failing.
		assertEquals(0, dao.deleteNotepad(1002));
		assertEquals(1, dao.getNotepad("zhangsan", 0, 8).size());
		// getCount spans every user: 1001 and lisi's 1003 remain.
		assertEquals(2, dao.getCount());
	}

	@Test
	public void aVersionOneStoreGetsTheEnterpriseSourceColumnOnUpgrade() {
		// the drafts table as version 1 had it: no sourceenterprise
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(
				RuntimeEnvironment.getApplication().getDatabasePath("cygsnoteapp.db"), null);
		old.execSQL("CREATE TABLE cygs_notepad (sid TEXT PRIMARY KEY, serversid TEXT, creatorsid TEXT, creatoruser TEXT, "
				+ "creatorusername TEXT, createtime TEXT, modifytime TEXT, enterprisename TEXT, enterprisecontactname TEXT, "
				+ "enterprisecontactphone TEXT, seedate TEXT, seeplace TEXT, seepersonnel VARCHAR, ourpersonnel VARCHAR, "
				+ "ourpersonnelsid VARCHAR, ourdeptname VARCHAR, ourdeptsid VARCHAR, explanation VARCHAR, required TEXT, "
				+ "fileupload TEXT, filepath VARCHAR, enterpriselable VARCHAR, enterpriseplate VARCHAR, team VARCHAR, "
				+ "operation VARCHAR, business VARCHAR, scoredetails TEXT, theme VARCHAR)");
		old.setVersion(1);
		// The file is closed with version 1 written, so the DAO's next open meets the old table;
		// the enterprise source read back below can come back only once that column exists.
		old.close();

		Notepad pad = draft("3001", "zhangsan", "戊公司", "2026-12-06 09:00:00");
		pad.setEnterprisesource("主动拜访");
		dao.saveNewPad(pad);

		assertEquals("主动拜访", dao.getNotepad("zhangsan", 0, 8).get(0).getEnterprisesource());
	}

	@Test
	public void findServerSidAnswersTheLocalSidOfThePublishedNote() {
		Notepad pad = draft("2001", "zhangsan", "丁公司", "2026-12-05 09:00:00");
		pad.setServersid("88");
		dao.saveNewPad(pad);

		assertEquals("2001", dao.findServerSid("88"));
		// An unknown server sid gives null, and findSid returns the sid when that draft exists.
		assertNull(dao.findServerSid("99"));
		assertEquals("2001", dao.findSid("2001"));
	}
}
