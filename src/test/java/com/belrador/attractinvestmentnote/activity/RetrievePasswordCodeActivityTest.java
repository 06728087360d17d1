/*
 * Runs the forgotten-password flow the way a user reaches it, starting from LoginActivity's link.
 * The server "texts" the code by printing it, so requestCode redirects System.out while tapping
 * "get code" and pulls the six digits out of what was printed. checkCode moves on to
 * ResetpasswordActivity, and reset submits the two new passwords. The tests cover success followed
 * by logging in, a wrong code, an unknown phone, an empty phone and passwords that do not match.
 */
package com.belrador.attractinvestmentnote.activity;

import static com.belrador.attractinvestmentnote.TestServer.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.TestServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A forgotten password: code to the phone (the server's log), code checked, new password set, then used. */
@RunWith(RobolectricTestRunner.class)
public class RetrievePasswordCodeActivityTest {

	/**
	 * The phone number the server already knows. Codes are sent only to known numbers.
	 */
	private static final String PHONE = "13800000001";

	private LoginActivity login;
	private RetrievePasswordCodeActivity activity;

	@Before
	public void setUp() {
		TestServer.baseUrl();
		// The forgot-password screen is built from the intent LoginActivity starts, so it gets the
		// same extras.
		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.tv_login_forgotpw).performClick();
		activity = (RetrievePasswordCodeActivity) start(shadowOf(login).getNextStartedActivity());
	}

	/**
	 * Builds whichever activity the intent names. A class that cannot be found fails the test.
	 */
	private static Activity start(Intent intent) {
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(cls, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Reads the text of the toast's view, which has to be a TextView. It fails if no toast has
	 * been shown.
	 */
	private static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
	}

	/** Taps "get code" for phone and returns the code the server "texted" (printed), or null. */
	private String requestCode(String phone) throws Exception {
		type(activity, R.id.et_phone, phone);
		// The code reaches the test only as printed output, so System.out is redirected around the
		// tap.
		PrintStream out = System.out;
		ByteArrayOutputStream sms = new ByteArrayOutputStream();
		System.setOut(new PrintStream(sms, true, "UTF-8"));
		try {
			activity.findViewById(R.id.tv_registeredpassword_code).performClick();
			// The toast marks the server's answer. The finally block puts System.out back even if
			// the wait fails.
			TestServer.idleUntil(() -> ShadowToast.getLatestToast() != null);
		} finally {
			System.setOut(out);
		}
		// Looks for "SMS to <phone>: ", then any non-digits, then six digits. It gives null when
		// nothing was sent to that phone.
		Matcher code = Pattern.compile("SMS to " + phone + ": \\D*(\\d{6})").matcher(sms.toString("UTF-8"));
		return code.find() ? code.group(1) : null;
	}

	/** Enters the code, taps "next" and opens the reset screen it starts. */
	private ResetpasswordActivity checkCode(String code) throws Exception {
		// Clears the earlier toast, so a later read cannot pick up a stale one.
		ShadowToast.reset();
		type(activity, R.id.et_rp_smscode, code);
		activity.findViewById(R.id.tv_rp_next).performClick();
		// Peeks first so the wait does not consume the intent, and then takes the intent.
		TestServer.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(PHONE, next.getStringExtra("phoneNum"));
		return (ResetpasswordActivity) start(next);
	}

	/**
	 * The toast marks the reset reply, or the refusal when the two passwords differ.
	 */
	private void reset(ResetpasswordActivity reset, String password, String again) throws Exception {
		ShadowToast.reset();
		type(reset, R.id.et_new_password, password);
		type(reset, R.id.et_ag_password, again);
		reset.findViewById(R.id.tv_rp_complete).performClick();
		TestServer.idleUntil(() -> ShadowToast.getLatestToast() != null);
	}

	@Test
	public void codeFromTheTextResetsThePasswordWhichThenLogsIn() throws Exception {
		String code = requestCode(PHONE);
		assertNotNull(code);
		assertEquals("验证码已发送", toast());
		// The "get code" button stops accepting taps once a code has been sent.
		assertFalse(activity.findViewById(R.id.tv_registeredpassword_code).isClickable());

		ResetpasswordActivity reset = checkCode(code);
		reset(reset, "newpass1", "newpass1");
		assertEquals("密码重置成功", toast());
		assertTrue(reset.isFinishing());
		// Both screens finish after the reset succeeds.
		assertTrue(activity.isFinishing());

		// The new password is checked with a fresh login screen.
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(again, R.id.et_login_phonenumoreml, PHONE);
		type(again, R.id.et_loginpassword, "newpass1");
		again.findViewById(R.id.tv_login_login).performClick();
		TestServer.idleUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void wrongCodeIsRefusedAndStays() throws Exception {
		String code = requestCode(PHONE);
		ShadowToast.reset();
		// Whatever the real code is, one of these two values is always different from it.
		type(activity, R.id.et_rp_smscode, code.equals("000000") ? "111111" : "000000");
		activity.findViewById(R.id.tv_rp_next).performClick();
		TestServer.idleUntil(() -> ShadowToast.getLatestToast() != null);

		assertEquals("验证码错误", toast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void unknownPhoneGetsNoCode() throws Exception {
		// An unknown number gets no printed code, and the button can still be tapped.
		assertNull(requestCode("13900000000"));
		assertEquals("该手机号未注册", toast());
		assertTrue(activity.findViewById(R.id.tv_registeredpassword_code).isClickable());
	}

	@Test
	public void emptyPhoneAsksForItWithoutARequest() {
		activity.findViewById(R.id.tv_registeredpassword_code).performClick();
		// Nothing is sent to the server, so the toast is already there and can be read without
		// idling.
		assertEquals("请输入邮箱地址!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void differentNewPasswordsAreRefused() throws Exception {
		ResetpasswordActivity reset = checkCode(requestCode(PHONE));
		reset(reset, "newpass1", "newpass2");

		assertEquals("两次输入的密码不一致", toast());
		// The reset screen stays open after a mismatch.
		assertFalse(reset.isFinishing());
	}
}
