/*
 * Drives the enterprise details page through Robolectric against TestServer. Each test logs in,
 * opens the page with the extras a search row passes, and waits for the asynchronous loads. It
 * then checks labels, which rows are enabled, started intents, toasts, the call dialog and the
 * share popup. The open helper must run before text, because text reads from the activity field
 * that open assigns. Follow state is checked across two openings of the same company, so the
 * second load only shows what the server kept from the first click.
 */
package com.belrador.attractinvestmentnote.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The enterprise details hub: base info, record counts, score, follow, and the rows to the record screens. */
@RunWith(RobolectricTestRunner.class)
public class EnterPriseDetailsActivityTest {

	/**
	 * Reassigned by every call to open, so text and the findViewById calls always act on the page
	 * opened most recently.
	 */
	private EnterPriseDetailsActivity activity;

	@Before
	public void setUp() {
		TestServer.baseUrl();
		// Every test starts from the same logged-in session, so the follow stored for one opening
		// is read back under the same account when the page is reopened.
		TestServer.logIn("1001", "张三", "2");
	}

	/** Opens the page as a search row does and waits for the score and the project count. */
	private void open(String companyId, String companyName) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnterPriseDetailsActivity.class);
		// A null companyname is put into the intent as is; only the unknown-id tests pass a real
		// name and check that it stays on the title.
		intent.putExtra("companyid", companyId);
		intent.putExtra("companyname", companyName);
		// setup() runs the lifecycle through resume, which starts the loads; their replies come
		// later, hence the wait below.
		activity = Robolectric.buildActivity(EnterPriseDetailsActivity.class, intent).setup().get();
		// Waits for two separate replies, because the score label gains its prefix only after the
		// score arrives and the project count starts empty; waiting on only one would race the
		// other's assertion.
		TestServer.idleUntil(() -> text(R.id.tv_enterscore).startsWith("企业评分") && !text(R.id.tv_epd_record).isEmpty());
	}

	private String text(int id) {
		// Casts to TextView, so a wrong id fails with a ClassCastException rather than an
		// assertion message.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheEnterpriseWithItsCountsAndOpensTheRecordScreens() throws Exception {
		open("E1001", null);

		assertEquals("示例电子科技有限公司", text(R.id.tv_enterprisedetails_title));
		assertEquals("陈明", text(R.id.tv_epd_legal_representative));
		assertEquals("2", text(R.id.tv_epd_change_record));
		assertEquals("2", text(R.id.tv_epd_record));
		// The score label carries a prefix before the value, e.g. the prefix followed by 4.3 for
		// E1001.
		assertEquals("企业评分：4.3", text(R.id.tv_enterscore));

		// The affiliate row opens BetweenActivity and passes both the foreign investment count (2)
		// and the affiliate count (1) along with the company id.
		activity.findViewById(R.id.ll_tv_epd_affiliate).performClick();
		// getNextStartedActivity removes the intent from the queue, so each later click is checked
		// against its own intent only.
		Intent between = shadowOf(activity).getNextStartedActivity();
		assertEquals(BetweenActivity.class.getName(), between.getComponent().getClassName());
		assertEquals("E1001", between.getStringExtra("companyid"));
		assertEquals("2", between.getStringExtra("foreign_investment"));
		assertEquals("1", between.getStringExtra("affiliate"));

		activity.findViewById(R.id.ll_tv_epd_annual_report_year).performClick();
		// The annual report years travel as one comma-joined string, newest year first in this
		// company's data.
		assertEquals("2016,2015", shadowOf(activity).getNextStartedActivity().getStringExtra("year"));

		activity.findViewById(R.id.ll_tv_epd_unpromise_record).performClick();
		Intent brokenPromises = shadowOf(activity).getNextStartedActivity();
		// Only presence is checked for the two broken-promise counts, so their values can change
		// without breaking this test.
		assertNotNull(brokenPromises.getStringExtra("unpromise_record"));
		assertNotNull(brokenPromises.getStringExtra("lawsuit_subject_person"));
	}

	@Test
	public void rowsWithoutRecordsAreDisabled() throws Exception {
		// E1005 has zero change records, affiliates and annual reports, so those rows are
		// disabled, while the record row stays enabled.
		open("E1005", null);

		assertEquals("0", text(R.id.tv_epd_change_record));
		assertFalse(activity.findViewById(R.id.ll_tv_epd_change_record).isEnabled());
		assertFalse(activity.findViewById(R.id.ll_tv_epd_affiliate).isEnabled());
		assertFalse(activity.findViewById(R.id.ll_tv_epd_annual_report_year).isEnabled());
		assertTrue(activity.findViewById(R.id.ll_tv_epd_record).isEnabled());
	}

	@Test
	public void followTogglesAndIsRememberedByTheServer() throws Exception {
		// E1002 starts unfollowed, and the test ends by unfollowing it again, returning it to that
		// state.
		open("E1002", null);
		CheckBox follow = activity.findViewById(R.id.cb_epd_collection);
		assertFalse(follow.isChecked());

		follow.performClick();
		// The checkbox is asserted only after the success toast, so the check reflects the reply
		// to the request and not the click alone.
		TestServer.idleUntil(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(follow.isChecked());

		// Reopening builds a new activity; the box comes back checked only if the server kept the
		// follow.
		open("E1002", null);
		follow = activity.findViewById(R.id.cb_epd_collection);
		assertTrue(follow.isChecked());
		follow.performClick();
		TestServer.idleUntil(() -> "取消关注".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(follow.isChecked());
	}

	@Test
	public void anUnknownEnterpriseKeepsThePassedNameWithTheRowsOff() throws Exception {
		// E9999 is unknown to the server, so the title keeps the passed name and every count row
		// shows 0 and is disabled.
		open("E9999", "示例生物医药股份有限公司");

		assertEquals("示例生物医药股份有限公司", text(R.id.tv_enterprisedetails_title));
		assertEquals("0", text(R.id.tv_epd_change_record));
		assertFalse(activity.findViewById(R.id.ll_tv_epd_change_record).isEnabled());
		assertTrue(activity.findViewById(R.id.ll_tv_epd_record).isEnabled());
	}

	@Test
	public void retryLoadsTheBaseInfoByName() throws Exception {
		open("E9999", "示例生物医药股份有限公司");

		// The retry button on the error view reloads the base info, and the later legal
		// representative and address show that it is found by the name carried in the intent, not
		// by the unknown id.
		activity.findViewById(R.id.iv_includedetaerror_retry).performClick();
		TestServer.idleUntil(() -> "林华".equals(text(R.id.tv_epd_legal_representative)));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.sv_epd_details).getVisibility());
		assertEquals("苏州市工业园区示例大道8号", text(R.id.tv_epd_registration_address));
	}

	@Test
	public void thePhoneNumberAsksBeforeCallingAndShareOffersTheChannels() throws Exception {
		open("E1001", null);

		// Tapping the number opens a confirmation dialog that shows it; no call is started before
		// the dialog is confirmed.
		activity.findViewById(R.id.tv_epd_phone_number).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("0755-80000001", ((TextView) dialog.findViewById(R.id.tv_dialogphonenum)).getText().toString());
		dialog.findViewById(R.id.tv_callphone).performClick();
		// Confirming starts an ACTION_CALL intent whose data is the tel: URI of the shown number,
		// and closes the dialog.
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0755-80000001", call.getDataString());
		assertFalse(dialog.isShowing());

		activity.findViewById(R.id.ll_tv_epd_share).performClick();
		// The share popup is looked up as the application shadow's latest PopupWindow, not through
		// the activity.
		PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(share.isShowing());
		share.getContentView().findViewById(R.id.ll_weixinshare).performClick();
		// The ll_weixinshare channel here shows only a toast, which is checked by its text.
		assertEquals("微信分享", ShadowToast.getTextOfLatestToast());
	}
}
