/*
 * Checks the business registration screen, which takes a company id and name as intent extras and
 * fills four pager tabs from one reply. open waits until the loading panel is gone, which happens
 * on a failed reply as well as a good one. Each test therefore asserts which panel ends up shown.
 * page returns one tab's view through RecordFixtures.page, after the pager has selected it.
 */
package com.belrador.attractinvestmentnote.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.TestServer;
import com.belrador.attractinvestmentnote.javabean.ChangeRecordBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Business registration: the registration, shareholder, key person and change record tabs. */
@RunWith(RobolectricTestRunner.class)
public class CommercialInfoActivityTest {

	/**
	 * Set by open and read by page, so page must only be called after open.
	 */
	private CommercialInfoActivity activity;

	@Before
	public void setUp() {
		TestServer.baseUrl();
		TestServer.logIn("1001", "张三", "2");
	}

	/** Opens the screen as the details page's 工商信息 row does and waits for a reply. */
	private void open(String companyId) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommercialInfoActivity.class);
		intent.putExtra("companyid", companyId);
		intent.putExtra("companyname", "示例电子科技有限公司");
		activity = Robolectric.buildActivity(CommercialInfoActivity.class, intent).setup().get();
		TestServer.idleUntil(() -> activity.findViewById(R.id.ll_dataloading).getVisibility() == View.GONE);
	}

	/** The view of tab i (the pager makes it when it is selected). */
	private View page(int i) throws Exception {
		return RecordFixtures.page(activity, R.id.commerciainfo_found_pager, i);
	}

	@Test
	public void showsTheRegistrationAndTheOtherTabs() throws Exception {
		open("E1001");

		// Tab 0 is the registration page, with fields such as the legal representative and the
		// unified social credit code.
		assertEquals("陈明", ((TextView) page(0).findViewById(R.id.tv_fmri_legal_representative)).getText().toString());
		assertEquals("91440300MA5D000011",
				((TextView) page(0).findViewById(R.id.tv_fmri_unity_social_credit_code)).getText().toString());
		// Tabs 1 to 3 hold the shareholder, key person and change record lists; their counts come
		// from the fixture data for E1001.
		assertEquals(3, ((ListView) page(1).findViewById(R.id.lv_sharehoder)).getCount());
		assertEquals(3, ((ListView) page(2).findViewById(R.id.lv_mainperson)).getCount());
		ListView changes = page(3).findViewById(R.id.lv_changerecord);
		assertEquals(2, changes.getCount());
		// getItemAtPosition returns the ChangeRecordBean itself, so the project name is checked
		// without rendering the row.
		assertEquals("注册资本变更", ((ChangeRecordBean) changes.getItemAtPosition(0)).getChange_record_project());
	}

	@Test
	public void aFailedReplyShowsRetry() throws Exception {
		// E9999 gets a failed reply, so the error panel shows and the data group stays hidden.
		open("E9999");

		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_dataerror).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.ll_showdatagroup).getVisibility());
	}
}
