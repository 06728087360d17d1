/*
 * Drives the password-change screen as the logged-in user 1001 against the test server. Each
 * submit types the old password and the new one twice, clicks submit and returns the text of the
 * toast that follows. One test then logs in through a freshly built login screen with the new
 * password, to prove the server stored it. The other tests check that each refusal leaves the
 * screen open. setUp logs in before building the activity, so the screen starts with that session
 * already in place.
 */
package com.belrador.attractinvestmentnote.activity;

import static com.belrador.attractinvestmentnote.TestServer.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Changing the password of the logged-in user, which needs the old one. */
@RunWith(RobolectricTestRunner.class)
public class ChangepasswordActivityTest {

	private ChangepasswordActivity activity;

	@Before
	public void setUp() {
		TestServer.baseUrl();
		TestServer.logIn("1001", "张三", "2");
		activity = Robolectric.buildActivity(ChangepasswordActivity.class).setup().get();
	}

	/**
	 * Waits through TestServer.idleUntil until any toast exists, then reads its view as a
	 * TextView. This relies on the toast's view being a plain TextView.
	 */
	private String submit(String old, String password, String again) throws Exception {
		type(activity, R.id.et_cp_oldpassword, old);
		type(activity, R.id.et_cp_newpassword, password);
		type(activity, R.id.et_cp_newpasswordtwo, again);
		activity.findViewById(R.id.btn_cheangepaw_submit).performClick();
		TestServer.idleUntil(() -> ShadowToast.getLatestToast() != null);
		return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
	}

	@Test
	public void newPasswordReplacesTheOldOneAtLogin() throws Exception {
		assertEquals("修改成功", submit("123456", "abc123", "abc123"));
		assertTrue(activity.isFinishing());

		// Logging in by account name with the new password must reach MainActivity, which shows
		// the change took effect on the server and not only on this screen.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.et_login_phonenumoreml, "zhangsan");
		type(login, R.id.et_loginpassword, "abc123");
		login.findViewById(R.id.tv_login_login).performClick();
		// peek leaves the intent queued, so the getNextStartedActivity that follows still returns
		// it.
		TestServer.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void wrongOldPasswordIsRefused() throws Exception {
		assertEquals("原密码错误", submit("654321", "abc123", "abc123"));
		// Unlike the success case, a refusal must leave the activity running.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void emptyNewPasswordIsRefused() throws Exception {
		assertEquals("请输入新密码", submit("123456", "", ""));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void differentNewPasswordsAreRefused() throws Exception {
		assertEquals("两次输入的密码不一致", submit("123456", "abc123", "abc124"));
		assertFalse(activity.isFinishing());
	}
}
