/*
 * Tests MerchantsProgressActivity as a user reaches it. MerchantsTaskDetailsActivity is built for
 * a task, the button that the task's status shows is clicked, and the captured intent is used to
 * build the progress screen. After an update, the details are built again, so the saved state is
 * read back from the server rather than from the progress screen's own fields. The cases are a
 * first contact with an attached photo, finishing only after the confirmation dialog, a blank
 * theme stopped before sending, and an update the server refuses.
 */
package com.belrador.attractinvestmentnote.activity;

import static com.belrador.attractinvestmentnote.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.TestServer;
import com.belrador.attractinvestmentnote.javabean.MerchantsRecordBean;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Starting contact, updating the progress and finishing a task, as reached from its details. */
@RunWith(RobolectricTestRunner.class)
public class MerchantsProgressActivityTest {

	/**
	 * Set by openFrom, or directly by the refused-update test. The type and toast checks read it.
	 */
	private MerchantsProgressActivity activity;

	@Before
	public void setUp() {
		TestServer.baseUrl();
		TestServer.logIn("1001", "张三", "2");
	}

	/**
	 * The details load the task asynchronously. Waiting until the progress text ends with % means
	 * the task has arrived, so the buttons reflect its status.
	 */
	private static MerchantsTaskDetailsActivity details(String id, String status) throws Exception {
		MerchantsTaskDetailsActivity details = Robolectric.buildActivity(MerchantsTaskDetailsActivity.class,
				MerchantsTaskDetailsActivityTest.intentFor(id, status, "示例生物医药股份有限公司", "E1002")).setup().get();
		TestServer.idleUntil(() -> text(details, R.id.tv_merchantstaskdetails_pronum).endsWith("%"));
		return details;
	}

	/** Opens the progress screen from the details with the button the status shows. */
	private void openFrom(String id, String status, int button) throws Exception {
		MerchantsTaskDetailsActivity details = details(id, status);
		// Under Robolectric the click only records the intent it would start. The progress screen
		// is then built by hand from that intent, so it receives exactly the extras the details
		// put in.
		details.findViewById(button).performClick();
		activity = Robolectric.buildActivity(MerchantsProgressActivity.class,
				shadowOf(details).getNextStartedActivity()).setup().get();
	}

	/**
	 * Fills the two fields that an update sends. The theme is the one checked for emptiness.
	 */
	private void type(String theme, String content) {
		((EditText) activity.findViewById(R.id.et_merchantsprogress_theme)).setText(theme);
		((EditText) activity.findViewById(R.id.et_merchantsprogress_content)).setText(content);
	}

	/** The latest toast's text (ToastUtil's own toasts carry it in a TextView, plain ones in the shadow). */
	static String toast() {
		// Returns null when no toast has been shown in the current test. The refused-update test
		// polls on this.
		if (ShadowToast.getLatestToast() == null) {
			return null;
		}
		// A toast whose view is a TextView keeps its text in that view, not in the shadow's text.
		// Both kinds are read, so the helper works with either.
		return ShadowToast.getLatestToast().getView() instanceof TextView
				? ((TextView) ShadowToast.getLatestToast().getView()).getText().toString()
				: ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void startingContactWithAPhotoAddsARecordAndPutsTheTaskInContact() throws Exception {
		openFrom("102", "2", R.id.tv_merchantstaskdetails_startduijie);
		// A task that has not been contacted starts the screen at 0%.
		assertEquals("0%", text(activity, R.id.tv_merchantsprogress_progress));
		type("首次对接", "与企业研发负责人见面。");
		((SeekBar) activity.findViewById(R.id.sb_merchantsprogress_progress)).setProgress(15);

		// the user adds a photo from the album
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The file sits in the app's cache dir so that Uri.fromFile gives a URI the activity can
		// read back. A handful of bytes is written so the file exists and is not empty.
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "会面.jpg");
		Files.write(photo.toPath(), new byte[] {(byte) 0xff, (byte) 0xd8, 1, 2, 3});
		// Tapping add opens a popup. Its album entry starts an activity for a result, and that
		// request is answered with RESULT_OK and the photo's URI, as if a picker had returned it.
		activity.findViewById(R.id.iv_merchantsprogress_add).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.ll_album).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		// The attachment appears as the single child of note_extra once it is processed. Waiting
		// on it keeps the update from being sent before the photo is attached.
		LinearLayout attached = (LinearLayout) activity.findViewById(R.id.note_extra);
		TestServer.idleUntil(() -> attached.getChildCount() == 1);

		// The activity finishing marks the server's reply, so the toast is only checked after
		// that.
		activity.findViewById(R.id.tv_merchantsprogress_updata).performClick();
		TestServer.idleUntil(() -> activity.isFinishing());
		assertEquals("进度更新成功！", toast());

		// A fresh details activity reloads the task from the server, so it shows the stored
		// update: status in contact and progress 15 from the seek bar.
		MerchantsTaskDetailsActivity details = details("102", "2");
		assertEquals("[对接中]", text(details, R.id.tv_merchantstaskdetails_state));
		assertEquals("15%", text(details, R.id.tv_merchantstaskdetails_pronum));
		ListView records = (ListView) details.findViewById(R.id.mylv_merchantstaskdetails_progress);
		// Item 0 is the record just sent. Its fu_file joins the photo's name and its uploaded URL
		// with &&&, and the URL points at the local test server.
		MerchantsRecordBean record = (MerchantsRecordBean) records.getAdapter().getItem(0);
		assertEquals("首次对接", record.getSubject());
		assertEquals("张三", record.getUsername());
		assertTrue(record.getFu_file().startsWith("会面.jpg&&&http://127.0.0.1:"));
		records.performItemClick(null, 0, 0);
		// Opening the record passes status "1". That is the same code that task 101 carries when
		// it shows as in contact.
		assertEquals("1", shadowOf(details).getNextStartedActivity().getStringExtra("status"));
	}

	@Test
	public void theTaskIsFinishedOnlyAfterTheDialogIsConfirmed() throws Exception {
		// For a task in contact (status 1), the details reach the progress screen through the
		// forwarding button.
		openFrom("101", "1", R.id.ll_tv_merchantstaskdetails_forwarding);
		type("签约落地", "企业已签约。");

		activity.findViewById(R.id.ll_tv_merchantsprogress_finish).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Answering no closes the dialog and sends nothing. The activity stays open, and a fresh
		// load still shows the task in contact.
		dialog.findViewById(R.id.tv_istaskfinishno).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		assertEquals("[对接中]", text(details("101", "1"), R.id.tv_merchantstaskdetails_state));

		activity.findViewById(R.id.ll_tv_merchantsprogress_finish).performClick();
		// Answering yes sends the update. Only the success toast is awaited here.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_istaskfinishyes).performClick();
		TestServer.idleUntil(() -> "进度更新成功！".equals(toast()));

		MerchantsTaskDetailsActivity details = details("101", "1");
		// A finished task reads as done with progress 100%, although the seek bar was never moved
		// in this test.
		assertEquals("[已完成]", text(details, R.id.tv_merchantstaskdetails_state));
		assertEquals("100%", text(details, R.id.tv_merchantstaskdetails_pronum));
	}

	@Test
	public void anEmptyThemeIsRefusedBeforeSending() throws Exception {
		openFrom("101", "1", R.id.ll_tv_merchantstaskdetails_forwarding);
		type("", "内容");

		// The check happens on the device. The toast is there right after the click, with no
		// idling.
		activity.findViewById(R.id.tv_merchantsprogress_updata).performClick();

		assertEquals("主题不能为空", toast());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void aRefusedUpdateSaysSoAndStays() throws Exception {
		// 李四's task, opened while 张三 is logged in: the server refuses, he is not responsible for it
		activity = Robolectric.buildActivity(MerchantsProgressActivity.class,
				MerchantsTaskDetailsActivityTest.intentFor("112", "1", "示例生物医药股份有限公司", "E1002")
						.setClass(RuntimeEnvironment.getApplication(), MerchantsProgressActivity.class)
						.putExtra("status", "1")).setup().get();
		type("拜访", "内容");

		// The server refuses because another user is responsible for task 112. Since no toast was
		// shown before, any toast counts as the reply. The activity then neither finishes nor
		// starts another screen.
		activity.findViewById(R.id.tv_merchantsprogress_updata).performClick();
		TestServer.idleUntil(() -> toast() != null);

		assertEquals("进度更新失败！", toast());
		assertFalse(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
