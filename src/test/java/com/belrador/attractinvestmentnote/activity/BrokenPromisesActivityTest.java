/*
 * Tests the screen with two paged lists for a company: dishonesty records and enforced-person
 * cases. It opens the screen as the details page would, waits for both lists, and checks their
 * first rows, page sizes, and whether more is offered. It also covers loading the next page to the
 * end, the empty-tab panel, and the retry panel shown for a company the server does not know.
 */
package com.belrador.attractinvestmentnote.activity;

import static com.belrador.attractinvestmentnote.TestServer.text;
import static com.belrador.attractinvestmentnote.activity.RecordFixtures.loadMore;
import static com.belrador.attractinvestmentnote.activity.RecordFixtures.offersMore;
import static com.belrador.attractinvestmentnote.activity.RecordFixtures.row;
import static com.belrador.attractinvestmentnote.activity.RecordFixtures.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

/** A company's dishonesty records and its cases as a person subject to enforcement, two tabs paged on. */
@RunWith(RobolectricTestRunner.class)
public class BrokenPromisesActivityTest {

	private BrokenPromisesActivity activity;
	private PullRefreshListView unpromise;
	private PullRefreshListView enforced;

	@Before
	public void setUp() {
		// Shared fixture setup; it runs before each test builds the activity.
		RecordFixtures.login();
	}

	private void open(String companyId) throws Exception {
		activity = Robolectric.buildActivity(BrokenPromisesActivity.class,
				RecordFixtures.fromDetails(companyId, R.id.ll_tv_epd_unpromise_record)).setup().get();
		// Waits until the second tab's list can be found, which means both lists are present.
		TestServer.idleUntil(() -> activity.findViewById(R.id.prl_beperformeperson_list) != null);
		unpromise = activity.findViewById(R.id.prl_brokenpromisesinfo_list);
		enforced = activity.findViewById(R.id.prl_beperformeperson_list);
	}

	@Test
	public void showsBothTabsAndTheDishonestyRecordsPageToTheLast() throws Exception {
		open("E1001");

		assertEquals(View.VISIBLE, unpromise.getVisibility());
		assertEquals(10, rows(unpromise));
		assertEquals("(2026)粤0305执1101号", text(row(unpromise, 0), R.id.tv_unpromise_person_case_number));
		assertEquals("深圳市南山区人民法院", text(row(unpromise, 0), R.id.tv_unpromise_person_court));
		assertEquals(3, rows(enforced));
		assertEquals("案号: (2026)执字第101号", text(row(enforced, 0), R.id.tv_unpromise_person_refer_code));
		// The broken-promise mark stays hidden on this enforced-person row.
		assertEquals(View.GONE, row(enforced, 0).findViewById(R.id.iv_broken).getVisibility());
		// Three rows fit on one page, so this list offers no more.
		assertFalse(offersMore(enforced));

		assertTrue(offersMore(unpromise));
		loadMore(unpromise);
		// Waiting for more than 10, then asserting exactly 12, fails clearly if the page adds too
		// few or too many rows.
		TestServer.idleUntil(() -> rows(unpromise) > 10);
		assertEquals(12, rows(unpromise));
		assertEquals("(2025)粤0305执1112号", text(row(unpromise, 11), R.id.tv_unpromise_person_case_number));
		// After 12 of 12 the list stops offering more.
		assertFalse(offersMore(unpromise));
	}

	@Test
	public void aTabWithoutRecordsSaysSo() throws Exception {
		open("E1002");

		// The list's parent holds the empty, loading and error panels for that tab.
		View fragment = (View) unpromise.getParent();
		assertEquals(View.GONE, unpromise.getVisibility());
		assertEquals(View.VISIBLE, fragment.findViewById(R.id.ll_dataIsNull).getVisibility());
		assertEquals(View.GONE, fragment.findViewById(R.id.ll_dataloading).getVisibility());
		// The empty first tab does not stop the second tab from showing its two rows.
		assertEquals(2, rows(enforced));
	}

	@Test
	public void aCompanyTheServerDoesNotKnowShowsTheRetryPanel() throws Exception {
		// Built by hand with both counts at 0, instead of through the details-page fixture.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrokenPromisesActivity.class)
				.putExtra("companyid", "E9999").putExtra("unpromise_record", "0").putExtra("lawsuit_subject_person", "0");
		activity = Robolectric.buildActivity(BrokenPromisesActivity.class, intent).setup().get();

		View error = activity.findViewById(R.id.ll_dataerror);
		// The error panel turning visible is the signal that the failed reply has been handled;
		// the loading panel must be gone by then.
		TestServer.idleUntil(() -> error.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, activity.findViewById(R.id.ll_dataloading).getVisibility());
	}
}
