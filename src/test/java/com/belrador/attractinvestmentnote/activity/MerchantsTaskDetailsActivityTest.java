/*
 * Builds MerchantsTaskDetailsActivity from an intent that carries one task-list row and checks
 * what it shows for each status against the test server. As used here, status 1 is in contact, 2
 * not contacted, 3 done and 4 revoked. The buttons the screen offers, and the activities they
 * start, follow from that status. intentFor is shared with the progress tests, which open the
 * details the same way before moving on.
 */
package com.belrador.attractinvestmentnote.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.TestServer;
import com.belrador.attractinvestmentnote.config.CacheKey;
import com.belrador.attractinvestmentnote.javabean.MerchantsTaskListBean;
import com.belrador.attractinvestmentnote.manager.CacheManager;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The details of one task: status, progress, people, records, and the buttons its status allows. */
@RunWith(RobolectricTestRunner.class)
public class MerchantsTaskDetailsActivityTest {

	private MerchantsTaskDetailsActivity activity;

	@Before
	public void setUp() {
		TestServer.baseUrl();
		CacheManager cache = TestServer.logIn("1001", "张三", "2");
		// The department-list cache is blanked first, so the first test can tell that opening the
		// details fetched and stored the list.
		cache.putJsonData(CacheKey.getDeptListByDeptId, "");
	}

	/** The task list row of a task, as the task tab hands it over. */
	static Intent intentFor(String id, String status, String company, String enterpriseId) {
		// The row is built by parsing a JSON string with Gson. Only id, status, company name and
		// enterprise id vary; the project, creator, department, time and charge department are
		// fixed.
		MerchantsTaskListBean row = new Gson().fromJson("{\"id\":\"" + id + "\",\"status\":\"" + status
				+ "\",\"enterprise_name\":\"" + company + "\",\"enterprise_id\":\"" + enterpriseId
				+ "\",\"investment_project\":\"项目\",\"username\":\"赵六\",\"deptname\":\"示例市投资促进局\","
				+ "\"createtime\":\"2026-10-08 09:30\",\"charge_dept\":\"招商一处\"}", MerchantsTaskListBean.class);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MerchantsTaskDetailsActivity.class);
		// The whole bean travels as a serializable extra under its class name.
		// MerchantsTaskListActivity's test reads it back under the same key.
		intent.putExtra("MerchantsTaskListBean", row);
		return intent;
	}

	private void open(String id, String status) throws Exception {
		activity = Robolectric.buildActivity(MerchantsTaskDetailsActivity.class,
				intentFor(id, status, "示例电子科技有限公司", "E1001")).setup().get();
		// Progress text ending with % is taken as the sign that the task has loaded, so each test
		// after open sees the server's data.
		TestServer.idleUntil(() -> text(R.id.tv_merchantstaskdetails_pronum).endsWith("%"));
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private int visibility(int id) {
		return activity.findViewById(id).getVisibility();
	}

	@Test
	public void showsTheTaskAndCachesTheForwardLists() throws Exception {
		open("101", "1");
		// The department list arrives separately from the task, so it needs its own wait before
		// the cache is checked.
		TestServer.idleUntil(() -> !CacheManager.getInstance(activity).getJsonData(CacheKey.getDeptListByDeptId).isEmpty());

		assertEquals("[对接中]", text(R.id.tv_merchantstaskdetails_state));
		assertEquals("40%", text(R.id.tv_merchantstaskdetails_pronum));
		// The creator's name is followed by a colon and two spaces in this label.
		assertEquals("赵六:  ", text(R.id.tv_merchantaskdetails_taskname));
		ListView people = (ListView) activity.findViewById(R.id.mylv_merchantstaskdetails_responsilbeperson);
		assertEquals(2, people.getAdapter().getCount());
		ListView records = (ListView) activity.findViewById(R.id.mylv_merchantstaskdetails_progress);
		// Task 101 comes back from the server with two responsible people and two progress
		// records.
		assertEquals(2, records.getAdapter().getCount());
		assertTrue(CacheManager.getInstance(activity).getJsonData(CacheKey.getDeptListByDeptId).contains("产业招商组"));

		// Tapping a record starts the progress details and passes the record's fields as separate
		// extras, the theme under "Subject".
		records.performItemClick(null, 0, 0);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MerchantsProgressDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("实地考察园区", next.getStringExtra("Subject"));
	}

	@Test
	public void inContactOffersUpdatingTheProgress() throws Exception {
		open("101", "1");

		assertEquals("更新进度", text(R.id.tv_merchantstaskdetails_updeta));
		// For status 1, start contact is INVISIBLE rather than GONE, so the layout keeps its
		// place, and the shared button reads as updating the progress.
		assertEquals(View.VISIBLE, visibility(R.id.ll_tv_merchantstaskdetails_forwarding));
		assertEquals(View.INVISIBLE, visibility(R.id.tv_merchantstaskdetails_startduijie));

		activity.findViewById(R.id.ll_tv_merchantstaskdetails_forwarding).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MerchantsProgressActivity.class.getName(), next.getComponent().getClassName());
		// The current progress goes over as the string "40", without the %, for the progress
		// screen to start from.
		assertEquals("40", next.getStringExtra("process"));
	}

	@Test
	public void notContactedOffersForwardingAndStartingContact() throws Exception {
		open("102", "2");

		// For status 2 the same button reads as forward and starts ForwardingTaskActivity, and
		// start contact is offered beside it.
		assertEquals("转发", text(R.id.tv_merchantstaskdetails_updeta));
		assertEquals(View.VISIBLE, visibility(R.id.tv_merchantstaskdetails_startduijie));

		activity.findViewById(R.id.ll_tv_merchantstaskdetails_forwarding).performClick();
		assertEquals(ForwardingTaskActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.tv_merchantstaskdetails_startduijie).performClick();
		assertEquals(MerchantsProgressActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void doneAndRevokedTasksAreReadOnly() throws Exception {
		open("103", "3");
		assertEquals("[已完成]", text(R.id.tv_merchantstaskdetails_state));
		assertEquals(View.INVISIBLE, visibility(R.id.ll_tv_merchantstaskdetails_forwarding));
		assertEquals(View.INVISIBLE, visibility(R.id.tv_merchantstaskdetails_startduijie));

		// open replaces the activity field, so from here on only task 104 is checked.
		open("104", "4");
		assertEquals(View.INVISIBLE, visibility(R.id.ll_tv_merchantstaskdetails_forwarding));
		// A revoked task shows the remark group: who revoked it and the reason given.
		assertEquals(View.VISIBLE, visibility(R.id.ll_merchantaskdetails_remarkgroup));
		assertEquals("赵六", text(R.id.tv_merchantaskdetails_remarkname));
		assertEquals("企业已决定留在原址扩建，任务撤销。", text(R.id.tv_merchantstaskdetails_remarkdesc));
	}
}
