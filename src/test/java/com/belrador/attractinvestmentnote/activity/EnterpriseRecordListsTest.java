/*
 * Covers six record-list screens that open from rows of the enterprise details page.
 * RecordFixtures builds the intent a details row would start (fromDetails), counts and fetches
 * list rows, and reports whether the list offers more. open waits until the first reply either
 * fills rows or shows the empty view. Each test then checks the row count and the exact text of a
 * few fields on chosen rows, label prefixes and spacing included, so a change in row formatting
 * breaks these tests.
 */
package com.belrador.attractinvestmentnote.activity;

import static com.belrador.attractinvestmentnote.TestServer.text;
import static com.belrador.attractinvestmentnote.activity.RecordFixtures.fromDetails;
import static com.belrador.attractinvestmentnote.activity.RecordFixtures.row;
import static com.belrador.attractinvestmentnote.activity.RecordFixtures.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.TestServer;
import com.belrador.attractinvestmentnote.widget.PullRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The plain record lists of the enterprise details page (abnormal operations, trademarks, patents,
 * certificates, works and software copyrights): each opens from its row and shows the company's records.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseRecordListsTest {

	/**
	 * Typed as plain Activity so one helper can open every list screen; the list itself is found
	 * by each screen's own id.
	 */
	private Activity activity;
	private PullRefreshListView list;

	@Before
	public void setUp() {
		RecordFixtures.login();
	}

	/** Opens a list screen with the intent its row started and waits for the first reply. */
	private void open(Class<? extends Activity> screen, Intent intent, int listId) throws Exception {
		activity = Robolectric.buildActivity(screen, intent).setup().get();
		list = activity.findViewById(listId);
		// The empty view uses the same id on every screen, so one wait condition fits all of them.
		View empty = activity.findViewById(R.id.ll_dataIsNull);
		// Either outcome ends the wait; a screen that fills no rows and shows no empty view never
		// meets the condition.
		TestServer.idleUntil(() -> rows(list) > 0 || empty.getVisibility() == View.VISIBLE);
	}

	@Test
	public void abnormalOperationsShowWhenTheyWereListedAndRemoved() throws Exception {
		// fromDetails takes the company id and the id of the row on the details page, giving the
		// extras that row would pass.
		open(BusinessaBnormalActivity.class, fromDetails("E1001", R.id.ll_tv_epd_operating_abnormal),
				R.id.prl_businessabnormal_list);

		assertEquals(2, rows(list));
		View first = row(list, 0);
		assertEquals("未按规定期限公示年度报告", text(first, R.id.tv_bbl_operating_abnormal_enrol_reason));
		assertEquals("2019-06-20", text(first, R.id.tv_bbl_operating_abnormal_enrol_time));
		assertEquals("2019-10-08", text(first, R.id.tv_bbl_operating_abnormal_remove_time));
		// Both records come in the first reply, so the list offers no further page.
		assertFalse(RecordFixtures.offersMore(list));
	}

	@Test
	public void aCompanyWithoutRecordsShowsNoData() throws Exception {
		// Built by hand with operating_abnormal set to "0", the extras a company without abnormal
		// records carries.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusinessaBnormalActivity.class)
				.putExtra("companyid", "E1005").putExtra("operating_abnormal", "0");
		open(BusinessaBnormalActivity.class, intent, R.id.prl_businessabnormal_list);

		// With no data the empty view is shown, while both the list and the loading view are gone.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_dataIsNull).getVisibility());
		assertEquals(View.GONE, list.getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.ll_dataloading).getVisibility());
	}

	@Test
	public void trademarksShowTypeAndStatus() throws Exception {
		open(TrademarkActivity.class, fromDetails("E1002", R.id.ll_tv_epd_brand), R.id.prl_trademark_list);

		assertEquals(3, rows(list));
		// Index 2 is the third and last row; its status text carries the label prefix added before
		// the status value.
		assertEquals("示例生物", text(row(list, 2), R.id.tv_tm_brand_name));
		assertEquals("状态: 商标申请中", text(row(list, 2), R.id.tv_tm_brand_status));
	}

	@Test
	public void patentsShowTheNewestFirst() throws Exception {
		open(PatentActivity.class, fromDetails("E1003", R.id.ll_tv_epd_patent), R.id.prl_patent_list);

		assertEquals(3, rows(list));
		// Newest first: row 0 holds the latest application date of the three patents.
		assertEquals("实用新型", text(row(list, 0), R.id.tv_pantent_patent_type));
		assertEquals("申请日期：2026-12-05", text(row(list, 0), R.id.tv_pantent_patent_apply_time));
	}

	@Test
	public void certificatesShowTheirIssueDateAndDeadline() throws Exception {
		open(CertificateActivity.class, fromDetails("E1001", R.id.ll_tv_epd_certificate), R.id.prl_certificate_list);

		assertEquals(3, rows(list));
		View first = row(list, 0);
		assertEquals("3C强制性产品认证", text(first, R.id.tv_cfl_certificate_product_name));
		// The prefixes are matched exactly, including the two spaces after the colon.
		assertEquals("发证日期:  2025-03-18", text(first, R.id.tv_cfl_certificate_issue_time));
		assertEquals("截止日期:  2030-03-17", text(first, R.id.tv_cfl_certificate_deadline));
	}

	@Test
	public void worksCopyrightsShowTheirRegistration() throws Exception {
		open(WorksCopyrightActivity.class, fromDetails("E1005", R.id.ll_tv_epd_copyright), R.id.prl_workscopyright_list);

		assertEquals(1, rows(list));
		assertEquals("示例软件吉祥物", text(row(list, 0), R.id.tv_wsr_copyright_name));
		// The register number line uses the same two-space prefix style as the certificate dates.
		assertEquals("登记号:  苏作登字-2025-F-00050001", text(row(list, 0), R.id.tv_wsr_copyright_register_number));
	}

	@Test
	public void softwareCopyrightsShowTheirRegistration() throws Exception {
		open(SoftwareCopyrightActivity.class, fromDetails("E1004", R.id.ll_tv_epd_software_copyright),
				R.id.prl_softwarecopyright_list);

		assertEquals(2, rows(list));
		assertEquals("示例数控加工管理软件 V2.0", text(row(list, 0), R.id.tv_scr_software_name));
		// The software ratify date prefix is followed by three spaces, which is matched exactly.
		assertEquals("登记批准日期:   2026-12-06", text(row(list, 0), R.id.tv_scr_software_ratify_time));
	}
}
