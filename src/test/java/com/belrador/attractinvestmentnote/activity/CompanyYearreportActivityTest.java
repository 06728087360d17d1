/*
 * Checks the annual report screen, which receives its years as one comma-separated extra and
 * builds one pager tab per year in the order given. The test waits for the data group to show,
 * then reads each tab through RecordFixtures.page. For each year it compares the report figures
 * and the number of change records.
 */
package com.belrador.attractinvestmentnote.activity;

import static com.belrador.attractinvestmentnote.TestServer.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Annual reports: one tab per year, each showing that year's report and change records. */
@RunWith(RobolectricTestRunner.class)
public class CompanyYearreportActivityTest {

	private CompanyYearreportActivity activity;

	@Before
	public void setUp() {
		TestServer.baseUrl();
		TestServer.logIn("1001", "张三", "2");
	}

	private View page(int i) throws Exception {
		return RecordFixtures.page(activity, R.id.companyyearreport_found_pager, i);
	}

	@Test
	public void eachYearShowsItsOwnReport() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyYearreportActivity.class);
		intent.putExtra("companyid", "E1001");
		intent.putExtra("companyname", "示例电子科技有限公司");
		// The order in this string is the tab order: tab 0 shows the first year listed and tab 1
		// the second.
		intent.putExtra("year", "2016,2015");
		activity = Robolectric.buildActivity(CompanyYearreportActivity.class, intent).setup().get();
		TestServer.idleUntil(() -> activity.findViewById(R.id.ll_showdatagroup).getVisibility() == View.VISIBLE);

		View y2016 = page(0);
		assertEquals("156", text(y2016, R.id.tv_fmri_annual_report_employee_number));
		assertEquals("9800万元", text(y2016, R.id.tv_fmyp_annual_report_asset_total_asset));
		// Each tab has its own change list, two rows for the first year and one for the second, so
		// a tab does not show another year's records.
		assertEquals(2, ((ListView) y2016.findViewById(R.id.mlv_changeinfolist)).getCount());

		View y2015 = page(1);
		assertEquals("120", text(y2015, R.id.tv_fmri_annual_report_employee_number));
		// The second year is checked on a different field, the shareholders' subscribed amount,
		// with a value unlike the first tab's.
		assertEquals("1200万元", text(y2015, R.id.tv_fmyp_annual_report_shareholder_subscribe_amount));
		assertEquals(1, ((ListView) y2015.findViewById(R.id.mlv_changeinfolist)).getCount());
	}
}
