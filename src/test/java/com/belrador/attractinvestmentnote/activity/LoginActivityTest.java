/*
 * Fills in the login form and taps the login button. With the right password the test waits until
 * an activity is started, then checks that it is MainActivity and that the user id and department
 * id are cached. With a wrong password it waits for a toast, checks the server's message, and
 * confirms nothing was started and the screen stays open.
 */
package com.belrador.attractinvestmentnote.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowToast;

/** Logging in from the launcher screen against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	private LoginActivity activity;

	@Before
	public void setUp() {
		TestServer.baseUrl();
		// No logIn call here, unlike the other tests, because logging in is what is under test.
		activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	private void login(String account, String password) {
		((EditText) activity.findViewById(R.id.et_login_phonenumoreml)).setText(account);
		((EditText) activity.findViewById(R.id.et_loginpassword)).setText(password);
		activity.findViewById(R.id.tv_login_login).performClick();
	}

	@Test
	public void rightPasswordCachesTheUserAndOpensTheMainScreen() throws Exception {
		login("zhangsan", "123456");
		// peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
		// returns it.
		TestServer.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// The cache is read through the same CacheManager instance the app uses, with the activity
		// as context.
		CacheManager cache = CacheManager.getInstance(activity);
		assertEquals("1001", cache.getJsonData(CacheKey.userid));
		assertEquals("2", cache.getJsonData(CacheKey.departmentId));
	}

	@Test
	public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
		login("zhangsan", "654321");
		TestServer.idleUntil(() -> ShadowToast.getLatestToast() != null);

		// The message is read from the toast's view, cast to TextView.
		assertEquals("用户名或密码错误", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
		// Null means no activity was started, so the user stays on the login screen.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());
	}
}
