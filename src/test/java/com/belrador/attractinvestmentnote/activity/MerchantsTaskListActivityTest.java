/*
 * Builds MerchantsTaskListActivity directly from an intent with a different user logged in. It
 * checks that the list holds that user's two tasks and that tapping a row starts the task details
 * with that row's bean as the extra.
 */
package com.belrador.attractinvestmentnote.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.TestServer;
import com.belrador.attractinvestmentnote.javabean.MerchantsTaskListBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stand-alone task list (nothing in the app starts it; it opens from an intent). */
@RunWith(RobolectricTestRunner.class)
public class MerchantsTaskListActivityTest {

	@Before
	public void setUp() {
		TestServer.baseUrl();
		TestServer.logIn("1002", "李四", "3");
	}

	@Test
	public void listsMyTasksAndARowOpensTheTask() throws Exception {
		MerchantsTaskListActivity activity = Robolectric.buildActivity(MerchantsTaskListActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MerchantsTaskListActivity.class)).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.lv_merchantstasklist);
		// The adapter holds two entries besides the tasks. So the wait is for more than two
		// entries, and the task count is the total minus two.
		TestServer.idleUntil(() -> list.getAdapter().getCount() > 2);

		assertEquals(2, list.getAdapter().getCount() - 2);
		// Positions 1 and 2 hold the tasks. Clicking position 2 hands its bean over whole, and the
		// bean is read back by id.
		assertEquals("人工智能实验室项目", ((MerchantsTaskListBean) list.getAdapter().getItem(1)).getInvestment_project());

		list.performItemClick(null, 2, 0);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MerchantsTaskDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("112", ((MerchantsTaskListBean) next.getSerializableExtra("MerchantsTaskListBean")).getId());
	}
}
