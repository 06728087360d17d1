/*
 * Checks only that the page's back control finishes the activity once setup() has taken it through
 * its full start-up, with no server or login prepared beforehand.
 */
package com.belrador.attractinvestmentnote.activity;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.belrador.attractinvestmentnote.R;

/** The person-subject-to-enforcement page: nothing starts it; it has only its back button. */
@RunWith(RobolectricTestRunner.class)
public class BrokenPromisesPersonInfoActivityTest {

	@Test
	public void backClosesIt() {
		BrokenPromisesPersonInfoActivity activity = Robolectric.buildActivity(BrokenPromisesPersonInfoActivity.class)
				.setup().get();

		// The click goes to the layout wrapping the back icon, and isFinishing is read right after
		// it.
		activity.findViewById(R.id.ll_iv_brokenpromisespersoninfo_back).performClick();
		assertTrue(activity.isFinishing());
	}
}
