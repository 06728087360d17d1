/*
 * Seeds drafts straight into the local store through NotepadDao, then builds ThelocaldraftActivity
 * and waits until both the list's adapter and its laid-out children reach the expected count.
 * find() walks a row's view tree to reach a text such as a company name, a score or the 删除 button.
 * tearDown closes the database singleton after each test. The tests check that only 张三's drafts
 * appear, newest first, that a tap reopens a draft for completion and that deleting one removes it
 * from the store.
 */
package com.belrador.attractinvestmentnote.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.TestServer;
import com.belrador.attractinvestmentnote.db.Notepad;
import com.belrador.attractinvestmentnote.db.NotepadDBManager;
import com.belrador.attractinvestmentnote.db.NotepadDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The local draft box of My: the logged-in user's SQLite drafts, swipe to delete, a tap completes one. */
@RunWith(RobolectricTestRunner.class)
public class ThelocaldraftActivityTest {

	private NotepadDao dao;

	@Before
	public void setUp() {
		TestServer.baseUrl();
		TestServer.logIn("1001", "张三", "2");
		dao = new NotepadDao(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() {
		NotepadDBManager.getInstance().closeDB();
	}

	/** A draft as EditNotesActivity saves it. */
	static Notepad draft(String sid, String user, String company, String modified) {
		// Every draft shares the scores 4, 5 and 4, whose mean, 13 / 3 ≈ 4.33, matches the 4.3
		// that a row shows.
		Notepad pad = new Notepad();
		pad.setSid(sid);
		pad.setServersid("101");
		pad.setCreatoruser(user);
		pad.setEnterprisename(company);
		pad.setTheme("新厂区落地洽谈");
		pad.setEnterpriselable("电子信息,元器件");
		pad.setRequired("招商引资,用地需求");
		pad.setTeam("4");
		pad.setOperation("5");
		pad.setBusiness("4");
		pad.setCreatetime(modified);
		pad.setModifytime(modified);
		return pad;
	}

	private ThelocaldraftActivity open(int rows) throws Exception {
		ThelocaldraftActivity activity = Robolectric.buildActivity(ThelocaldraftActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.lv_invation_mycollection);
		// The child count is also awaited because the tests reach rows through getChildAt, which
		// sees only views already laid out.
		TestServer.idleUntil(() -> list.getAdapter().getCount() == rows && list.getChildCount() == rows);
		return activity;
	}

	/**
	 * Searches depth first and returns the first TextView with exactly this text, or null.
	 */
	private static View find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void listsOnlyTheUsersDraftsAndATapOpensOneToComplete() throws Exception {
		dao.saveNewPad(draft("1", "张三", "示例电子科技有限公司", "2026-12-01 09:00:00"));
		dao.saveNewPad(draft("2", "张三", "示例新材料有限公司", "2026-12-02 09:00:00"));
		dao.saveNewPad(draft("3", "李四", "示例生物医药股份有限公司", "2026-12-03 09:00:00"));
		// 李四's draft is left out, and the newer 12-02 draft is child 0, so child 1 is the draft
		// with sid 1.
		ThelocaldraftActivity activity = open(2);
		ListView list = (ListView) activity.findViewById(R.id.lv_invation_mycollection);
		assertTrue(find(list.getChildAt(0), "示例新材料有限公司") != null);
		assertTrue(find(list.getChildAt(1), "4.3") != null);

		// There is no header here, so position 1 is child 1; the draft itself goes along as a
		// Serializable extra.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(CreateNotesActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("isfromlocation", false));
		assertEquals("1", ((Notepad) next.getSerializableExtra("thelocation")).getSid());
	}

	@Test
	public void swipeDeleteRemovesTheDraft() throws Exception {
		dao.saveNewPad(draft("1", "张三", "示例电子科技有限公司", "2026-12-01 09:00:00"));
		dao.saveNewPad(draft("2", "张三", "示例新材料有限公司", "2026-12-02 09:00:00"));
		ThelocaldraftActivity activity = open(2);
		ListView list = (ListView) activity.findViewById(R.id.lv_invation_mycollection);

		// Clicks the row's 删除 view directly, since the swipe menu is already in the row's view
		// tree; child 0 is the newer 示例新材料 draft.
		find(list.getChildAt(0), "删除").performClick();
		TestServer.idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && list.getAdapter().getCount() == 1);
		assertEquals(1, dao.getNotepad("张三", 0, 8).size());
		assertEquals("示例电子科技有限公司", dao.getNotepad("张三", 0, 8).get(0).getEnterprisename());
	}
}
