/*
 * Builds VersionInfoActivity with no login or server, checks that the label reads 版本号: followed by
 * the version name 1.0, and checks that the back row finishes the screen.
 */
package com.belrador.attractinvestmentnote.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The version screen shows the manifest's version name. */
@RunWith(RobolectricTestRunner.class)
public class VersionInfoActivityTest {

	@Test
	public void showsTheVersionNameAndGoesBack() {
		VersionInfoActivity activity = Robolectric.buildActivity(VersionInfoActivity.class).setup().get();

		assertEquals("版本号:1.0", ((TextView) activity.findViewById(R.id.tv_versioninfo_versionname)).getText().toString());
		activity.findViewById(R.id.ll_tv_versioninfo_back).performClick();
		// isFinishing turns true once the back click has called finish.
		assertTrue(activity.isFinishing());
	}
}
