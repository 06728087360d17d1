package com.belrador.attractinvestmentnote.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.TestServer;
import com.belrador.attractinvestmentnote.config.CacheKey;
import com.belrador.attractinvestmentnote.manager.CacheManager;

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
		CacheManager cache = CacheManager.getInstance(RuntimeEnvironment.getApplication());
		cache.putJsonData(CacheKey.userid, "1001");
		cache.putBoolean(CacheKey.islogin, true);
	}

	private View page(int i) throws Exception {
		((ViewPager) activity.findViewById(R.id.companyyearreport_found_pager)).setCurrentItem(i);
		TestServer.idleUntil(() -> fragment(i) != null && fragment(i).getView() != null);
		return fragment(i).getView();
	}

	private Fragment fragment(int i) {
		return activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.companyyearreport_found_pager + ":" + i);
	}

	private static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	@Test
	public void eachYearShowsItsOwnReport() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyYearreportActivity.class);
		intent.putExtra("companyid", "E1001");
		intent.putExtra("companyname", "示例电子科技有限公司");
		intent.putExtra("year", "2016,2015");
		activity = Robolectric.buildActivity(CompanyYearreportActivity.class, intent).setup().get();
		TestServer.idleUntil(() -> activity.findViewById(R.id.ll_showdatagroup).getVisibility() == View.VISIBLE);

		View y2016 = page(0);
		assertEquals("156", text(y2016, R.id.tv_fmri_annual_report_employee_number));
		assertEquals("9800万元", text(y2016, R.id.tv_fmyp_annual_report_asset_total_asset));
		assertEquals(2, ((ListView) y2016.findViewById(R.id.mlv_changeinfolist)).getCount());

		View y2015 = page(1);
		assertEquals("120", text(y2015, R.id.tv_fmri_annual_report_employee_number));
		assertEquals("1200万元", text(y2015, R.id.tv_fmyp_annual_report_shareholder_subscribe_amount));
		assertEquals(1, ((ListView) y2015.findViewById(R.id.mlv_changeinfolist)).getCount());
	}
}
