/*
 * Passes NowProjectActivity a project row like the one the enterprise's project tab sends, then
 * waits for the progress reply. It checks the progress percentage, the status label, and the
 * counts in the responsible-person and progress lists. Tapping the first progress record opens its
 * details with that record's subject.
 */
package com.belrador.attractinvestmentnote.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.TestServer;
import com.belrador.attractinvestmentnote.javabean.NowProjectListBean;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A project of an enterprise: its progress, responsible persons and progress records. */
@RunWith(RobolectricTestRunner.class)
public class NowProjectActivityTest {

	@Before
	public void setUp() {
		TestServer.baseUrl();
		TestServer.logIn("1001", "张三", "2");
	}

	@Test
	public void showsTheProgressAndOpensARecord() throws Exception {
		// the row as the enterprise's project tab passes it
		NowProjectListBean row = new Gson().fromJson("{\"id\":\"101\",\"enterprise_name\":\"示例电子科技有限公司\","
				+ "\"status\":\"1\",\"investment_project\":\"智能终端生产基地项目\",\"createUserName\":\"赵六\","
				+ "\"createtime\":\"2026-10-08 09:30\",\"charge_dept\":\"招商一处\"}", NowProjectListBean.class);
		// putExtra accepts the bean only because it is Serializable or Parcelable. Gson fills in
		// just the fields named in the JSON.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NowProjectActivity.class);
		intent.putExtra("NowProjectListBean", row);
		NowProjectActivity activity = Robolectric.buildActivity(NowProjectActivity.class, intent).setup().get();
		TextView progress = activity.findViewById(R.id.tv_nowproject_progress);
		// The progress text stays empty until the server's reply has been applied, so it marks
		// when loading is done.
		TestServer.idleUntil(() -> progress.getText().length() > 0);

		assertEquals("40%", progress.getText().toString());
		// Status "1" in the row is shown as "[对接中]".
		assertEquals("[对接中]", ((TextView) activity.findViewById(R.id.tv_nowproject_state)).getText().toString());
		assertEquals(2, ((ListView) activity.findViewById(R.id.mylv_nowproject_responsilbeperson)).getCount());
		ListView records = activity.findViewById(R.id.mylv_nowproject_progress);
		assertEquals(2, records.getCount());

		// Position 0 is the first progress record. Its subject is passed under the extra key
		// "Subject", with a capital S.
		records.performItemClick(null, 0, 0);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MerchantsProgressDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("实地考察园区", next.getStringExtra("Subject"));
	}
}
