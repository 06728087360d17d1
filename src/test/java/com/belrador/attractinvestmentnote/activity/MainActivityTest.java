/*
 * Drives MainActivity under Robolectric with a user logged in and checks four things: which page
 * each bottom tab shows, the cached flag behind the dot on the My tab, the intent extra that opens
 * straight onto My, and the two-press back exit. Every test builds a fresh activity through open,
 * which drains the main looper so the first tab's page exists before any view is looked up.
 * Visibility is judged with isShown, so a view inside a hidden page counts as not shown even
 * though findViewById still finds it.
 */
package com.belrador.attractinvestmentnote.activity;

import static com.belrador.attractinvestmentnote.TestServer.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.TestServer;
import com.belrador.attractinvestmentnote.config.CacheKey;
import com.belrador.attractinvestmentnote.manager.CacheManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The main screen: the bottom tabs, the red dot on "My", and back twice to leave. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * The cache handle that logIn returns. The red-dot test writes the flag through it before it
	 * builds a second activity.
	 */
	private CacheManager cache;

	@Before
	public void setUp() {
		// Every test starts in the same state: the server address is set first, then a user is
		// logged in.
		TestServer.baseUrl();
		cache = TestServer.logIn("1001", "张三", "2");
	}

	/** Opens the main screen and lets its first tab's transaction run. */
	private static MainActivity open(Intent intent) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		// Without this idle, work posted to the main looper during setup, such as the first tab's
		// transaction, has not run yet, and its page views are missing.
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	private static boolean shown(MainActivity main, int id) {
		View view = main.findViewById(id);
		// A hidden page can still be attached and found. isShown also checks every ancestor's
		// visibility, so it tells the active page apart. The null check covers a page that was
		// never inflated.
		return view != null && view.isShown();
	}

	@Test
	public void eachTabShowsItsOwnPage() {
		MainActivity main = open(null);
		assertTrue(shown(main, R.id.add_image));

		// Each switch is checked both ways: the new page's marker must appear and the previous
		// page's marker must stop being shown.
		click(main, R.id.rl_task);
		assertTrue(shown(main, R.id.lv_merchantstasklist));
		assertFalse(shown(main, R.id.add_image));

		click(main, R.id.ll_search);
		assertTrue(shown(main, R.id.tv_homepageedit));
		assertFalse(shown(main, R.id.lv_merchantstasklist));

		click(main, R.id.rl_my);
		assertTrue(shown(main, R.id.bt_logout));
		assertFalse(shown(main, R.id.tv_homepageedit));
		// The selected tab's label takes checkbottom_color and an unselected one falls back to
		// secondary_text.
		assertEquals(main.getResources().getColor(R.color.checkbottom_color), ((TextView) main.findViewById(R.id.tv_my)).getCurrentTextColor());
		assertEquals(main.getResources().getColor(R.color.secondary_text), ((TextView) main.findViewById(R.id.tv_search)).getCurrentTextColor());

		click(main, R.id.ll_homepage);
		assertTrue(shown(main, R.id.add_image));
		assertFalse(shown(main, R.id.bt_logout));
	}

	@Test
	public void redDotOnMyFollowsTheCachedFlag() {
		MainActivity main = open(null);
		assertEquals(View.INVISIBLE, main.findViewById(R.id.iv_my_isshow).getVisibility());

		// The flag is read when an activity is built, so a second activity is opened to see the
		// change. The first one is left as it was.
		cache.putBoolean(CacheKey.istaskredpointshow, true);
		MainActivity again = open(null);
		assertEquals(View.VISIBLE, again.findViewById(R.id.iv_my_isshow).getVisibility());
		// The same cached flag also shows the task dot inside the My page.
		click(again, R.id.rl_my);
		assertEquals(View.VISIBLE, again.findViewById(R.id.iv_zhaoshangtask_isshow).getVisibility());
	}

	@Test
	public void messageTagOpensOnTheMyTab() {
		// A tag extra of "message" makes the activity open on My instead of the home tab.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tag", "message");
		MainActivity main = open(intent);

		assertTrue(shown(main, R.id.bt_logout));
		assertFalse(shown(main, R.id.add_image));
	}

	@Test
	public void backOnceWarnsAndBackAgainLeaves() {
		MainActivity main = open(null);
		// The same ACTION_DOWN event is dispatched twice in a row. The first press only shows the
		// toast and keeps the activity. The second, sent right after, finishes it.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

		main.dispatchKeyEvent(back);
		assertEquals("再次点击退出", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());

		main.dispatchKeyEvent(back);
		assertTrue(main.isFinishing());
	}
}
