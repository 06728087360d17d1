/*
 * Opens MainActivity, switches to the My tab and checks what the tab shows and what its shortcuts
 * start. The session is logged in as user 1001, with a login name and password stored in the
 * cache. One test writes local drafts to the notepad database before the screen opens and waits
 * until the server's counts are filled in. tearDown closes the database singleton after each test.
 * Logout is checked through the cache flag, the push service state and the intent handed to
 * LoginActivity.
 */
package com.belrador.attractinvestmentnote.fragment;

import static com.belrador.attractinvestmentnote.TestServer.click;
import static com.belrador.attractinvestmentnote.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.TestServer;
import com.belrador.attractinvestmentnote.activity.ChangepasswordActivity;
import com.belrador.attractinvestmentnote.activity.CollectionActivity;
import com.belrador.attractinvestmentnote.activity.ConcernActivity;
import com.belrador.attractinvestmentnote.activity.LoginActivity;
import com.belrador.attractinvestmentnote.activity.MainActivity;
import com.belrador.attractinvestmentnote.activity.MessageCenterActivity;
import com.belrador.attractinvestmentnote.activity.PersonInfoActivity;
import com.belrador.attractinvestmentnote.activity.StatisticslistActivity;
import com.belrador.attractinvestmentnote.activity.ThelocaldraftActivity;
import com.belrador.attractinvestmentnote.activity.VersionInfoActivity;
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

/** The "My" tab of the main screen: the counts, the shortcuts and logging out. */
@RunWith(RobolectricTestRunner.class)
public class MyFargmentTest {

	private CacheManager cache;

	@Before
	public void setUp() {
		TestServer.baseUrl();
		cache = TestServer.logIn("1001", "张三", "2");
		// These two cached values are what the login screen should be filled with after logout.
		cache.putJsonData(CacheKey.phonenumoreml, "zhangsan");
		cache.putJsonData(CacheKey.password, "123456");
	}

	@After
	public void tearDown() {
		NotepadDBManager.getInstance().closeDB();
	}

	/** The main screen, switched to the My tab. */
	private static MainActivity openMy() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Idling the main looper lets the screen finish its pending work before the My tab is
		// clicked.
		shadowOf(Looper.getMainLooper()).idle();
		click(main, R.id.rl_my);
		return main;
	}

	/**
	 * Builds a draft keyed by sid. The fourth character of sid becomes the last digit of the day,
	 * so sids 9001 to 9003 get three different modify times; a sid shorter than four characters
	 * would throw.
	 */
	private static Notepad draft(String sid, String user) {
		Notepad pad = new Notepad();
		pad.setSid(sid);
		pad.setCreatoruser(user);
		pad.setEnterprisename("草稿公司" + sid);
		pad.setModifytime("2026-12-0" + sid.charAt(3) + " 09:00:00");
		return pad;
	}

	@Test
	public void dashboardShowsTheNameTheDraftsAndTheServersCounts() throws Exception {
		NotepadDao dao = new NotepadDao(RuntimeEnvironment.getApplication());
		// Two drafts belong to the logged-in user and one to another user, so the local draft
		// count must read 2, which shows drafts are counted by creator.
		dao.saveNewPad(draft("9001", "张三"));
		dao.saveNewPad(draft("9002", "张三"));
		dao.saveNewPad(draft("9003", "李四"));

		MainActivity main = openMy();
		// The server's seeds: 3 notes by 1001 (notes.json), 11 tasks (tasks.json), 3 collections and 4 follows (my.json).
		TestServer.idleUntil(() -> "2".equals(text(main, R.id.tv_mylocationlistnum))
				&& "3".equals(text(main, R.id.tv_mylistlablenum)) && "11".equals(text(main, R.id.tv_merchantstasknum))
				&& "3".equals(text(main, R.id.tv_mycollectionnum)) && "4".equals(text(main, R.id.tv_myattentionnum)));
		// The name shown is the one logIn put in the cache for user 1001.
		assertEquals("张三", text(main, R.id.tv_myfragment_name));
	}

	@Test
	public void shortcutsOpenTheirScreensOrTabs() {
		MainActivity main = openMy();
		// The click targets and the expected screens are parallel arrays: each click must start
		// the screen at the same index.
		int[] views = {R.id.tv_myfragment_name, R.id.iv_myfragment_messagecenter, R.id.ll_localdraft, R.id.ll_mycollection,
				R.id.ll_myattention, R.id.ll_statisticslist_click, R.id.ll_changepassword, R.id.ll_versioninfo};
		Class<?>[] screens = {PersonInfoActivity.class, MessageCenterActivity.class, ThelocaldraftActivity.class,
				CollectionActivity.class, ConcernActivity.class, StatisticslistActivity.class, ChangepasswordActivity.class,
				VersionInfoActivity.class};
		for (int i = 0; i < views.length; i++) {
			main.findViewById(views[i]).performClick();
			// getNextStartedActivity removes the intent it returns, so each pass sees only the
			// screen its own click started.
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}

		// The task and notes shortcuts switch tabs inside MainActivity instead of starting a
		// screen. They are checked by which view is shown, and the hidden logout button confirms
		// the My tab has left the screen.
		click(main, R.id.ll_merchantstask);
		assertTrue(main.findViewById(R.id.lv_merchantstasklist).isShown());
		click(main, R.id.rl_my);
		click(main, R.id.ll_mynotes);
		assertTrue(main.findViewById(R.id.add_image).isShown());
		assertFalse(main.findViewById(R.id.bt_logout).isShown());
	}

	@Test
	public void logoutReturnsToTheLoginScreenFilledWithTheLastLogin() {
		MainActivity main = openMy();
		// Push is resumed first, so the stopped state checked after logout must come from the
		// logout click.
		JPushInterface.resumePush(main);

		click(main, R.id.bt_logout);

		assertFalse(cache.getBooleanData(CacheKey.islogin));
		assertTrue(JPushInterface.isPushStopped(main));
		assertTrue(main.isFinishing());
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		// Building LoginActivity from the started intent checks that its fields are filled with
		// the cached login name and password.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
		assertEquals("zhangsan", ((EditText) login.findViewById(R.id.et_login_phonenumoreml)).getText().toString());
		assertEquals("123456", ((EditText) login.findViewById(R.id.et_loginpassword)).getText().toString());
	}

	@Test
	public void theKeyboardOpensAndClosesAtTheFocusedView() {
		MainActivity main = openMy();
		// The fragment is read from MainActivity's private field. Its root view is then made
		// focusable and focused so the keyboard calls have a focused view to work on.
		MyFargment my = (MyFargment) TestServer.field(main, "myFargment");
		View focused = my.getView();
		focused.setFocusableInTouchMode(true);
		focused.requestFocus();
		InputMethodManager keyboard = (InputMethodManager) main.getSystemService(Context.INPUT_METHOD_SERVICE);

		// The shadow input method manager records show and hide requests, so the visibility flag
		// follows the fragment's own calls.
		my.showSoftInput();
		assertTrue(shadowOf(keyboard).isSoftInputVisible());
		my.hideSoftInput();
		assertFalse(shadowOf(keyboard).isSoftInputVisible());
	}
}
