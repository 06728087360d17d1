/*
 * Checks that the manifest has exactly one launcher activity for the app's package, that it is
 * LoginActivity, and that the login screen shows its login button and account field once it has
 * been created and resumed.
 */
package com.belrador.attractinvestmentnote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.belrador.attractinvestmentnote.activity.LoginActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts: the launcher resolves to the login screen, and it shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void launcherOpensTheLoginScreen() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
		// Exactly one: a second launcher activity would also fail here.
		assertEquals(1, found.size());
		assertEquals(LoginActivity.class.getName(), found.get(0).activityInfo.name);

		Activity login = Robolectric.buildActivity(LoginActivity.class, main).setup().get();
		// isShown is true only if the view and all its ancestors are visible and attached, so a
		// hidden parent would fail it too.
		assertTrue(login.findViewById(R.id.tv_login_login).isShown());
		assertTrue(login.findViewById(R.id.et_login_phonenumoreml).isShown());
	}
}
