/*
 * Reaches the forward screen the way the app does. It opens task 102's details while logged in as
 * user 1001, waits until the user and department lists are cached, then launches
 * ForwardingTaskActivity from the intent the forward button started. Tests tick rows in the
 * department and user tree, enter a note, confirm and wait for a toast. A success finishes the
 * activity and a failure keeps it open. The first test then logs in as user 1003 and checks that
 * task 102 is now in that user's task list.
 */
package com.belrador.attractinvestmentnote.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.TestServer;
import com.belrador.attractinvestmentnote.config.CacheKey;
import com.belrador.attractinvestmentnote.fragment.InvestmentTaskFragment;
import com.belrador.attractinvestmentnote.javabean.MerchantsTaskListBean;
import com.belrador.attractinvestmentnote.manager.CacheManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Forwarding a not yet contacted task to colleagues picked in the department and user tree. */
@RunWith(RobolectricTestRunner.class)
public class ForwardingTaskActivityTest {

	private ForwardingTaskActivity activity;

	@Before
	public void setUp() throws Exception {
		TestServer.baseUrl();
		CacheManager cache = TestServer.logIn("1001", "张三", "2");
		// the details of task 102 (not contacted) cache the tree and lead here with 转发
		cache.putJsonData(CacheKey.getUserListByDeptId, "");
		cache.putJsonData(CacheKey.getDeptListByDeptId, "");
		MerchantsTaskDetailsActivity details = Robolectric.buildActivity(MerchantsTaskDetailsActivity.class,
				MerchantsTaskDetailsActivityTest.intentFor("102", "2", "示例生物医药股份有限公司", "E1002")).setup().get();
		TestServer.idleUntil(() -> !cache.getJsonData(CacheKey.getUserListByDeptId).isEmpty()
				&& !cache.getJsonData(CacheKey.getDeptListByDeptId).isEmpty());
		details.findViewById(R.id.ll_tv_merchantstaskdetails_forwarding).performClick();
		// Building the activity from the intent the details screen started gives it the same
		// extras the app would pass.
		activity = Robolectric.buildActivity(ForwardingTaskActivity.class,
				shadowOf(details).getNextStartedActivity()).setup().get();
	}

	/** The row of the tree that shows this name. */
	private View treeRow(String name) {
		ListView tree = (ListView) activity.findViewById(R.id.mylv_forwardingtask_deptuser);
		for (int i = 0; i < tree.getAdapter().getCount(); i++) {
			// Rows come straight from the adapter with a null convertView, so a name is found even
			// if the ListView has not laid that row out; only rows the adapter currently counts
			// are searched.
			View row = tree.getAdapter().getView(i, null, tree);
			if (name.equals(((TextView) row.findViewById(R.id.id_treenode_label)).getText().toString())) {
				return row;
			}
		}
		// A missing name fails the test at once instead of returning null.
		throw new AssertionError("no row " + name);
	}

	private void forward(String note) throws Exception {
		((EditText) activity.findViewById(R.id.et_forwarding_instructions)).setText(note);
		activity.findViewById(R.id.ll_tv_forwarding_ok).performClick();
		// Both success and failure are reported by a toast, so the wait ends either way and
		// callers compare the toast's text.
		TestServer.idleUntil(() -> MerchantsProgressActivityTest.toast() != null);
	}

	@Test
	public void aPickedColleagueGetsTheTask() throws Exception {
		// 张三 is already responsible (locked); ticking his group picks 王五
		assertFalse(((CheckBox) treeRow("张三").findViewById(R.id.id_treenode_checkbox)).isClickable());
		// Clicking the group's check box ticks its users except the locked responsible one, so
		// only the other colleague is picked.
		treeRow("产业招商组").findViewById(R.id.id_treenode_checkbox).performClick();

		forward("请王五协助对接研发中心。");
		assertEquals("转发成功！", MerchantsProgressActivityTest.toast());
		assertTrue(activity.isFinishing());

		// Logging in as the colleague and hosting the task fragment in a bare FragmentActivity
		// checks the server side: that user's task list must now hold task 102.
		TestServer.logIn("1003", "王五", "5");
		FragmentActivity tab = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		tab.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new InvestmentTaskFragment()).commit();
		tab.getSupportFragmentManager().executePendingTransactions();
		ListAdapter tasks = ((ListView) tab.findViewById(R.id.lv_merchantstasklist)).getAdapter();
		// More than two items are awaited because the loop below skips the first and last adapter
		// items.
		TestServer.idleUntil(() -> tasks.getCount() > 2);
		boolean found = false;
		for (int i = 1; i < tasks.getCount() - 1; i++) {
			found |= "102".equals(((MerchantsTaskListBean) tasks.getItem(i)).getId());
		}
		assertTrue(found);
	}

	@Test
	public void forwardingToNobodyFails() throws Exception {
		forward("请协助对接。");

		assertEquals("转发失败！", MerchantsProgressActivityTest.toast());
		// A failed forward leaves the screen open so the user can pick again.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void colleaguesUntickedAfterAFailedForwardAreNotSent() throws Exception {
		// the server refuses while the cache names 王五, not yet responsible, as the forwarder
		CacheManager cache = CacheManager.getInstance(activity);
		// User 1003 is not yet responsible for task 102, so with this id cached as the forwarder
		// the server refuses the ticked group.
		cache.putJsonData(CacheKey.userid, "1003");
		treeRow("产业招商组").findViewById(R.id.id_treenode_checkbox).performClick();
		forward("请王五协助对接研发中心。");
		assertEquals("转发失败！", MerchantsProgressActivityTest.toast());

		// After restoring the forwarder, the second click unticks the group. The second forward
		// must then fail as well, which shows that nothing from the first attempt is still picked.
		cache.putJsonData(CacheKey.userid, "1001");
		// Clearing earlier toasts means the next wait sees only the second attempt's toast.
		ShadowToast.reset();
		treeRow("产业招商组").findViewById(R.id.id_treenode_checkbox).performClick();
		forward("请协助对接。");
		assertEquals("转发失败！", MerchantsProgressActivityTest.toast());
		assertFalse(activity.isFinishing());
	}
}
