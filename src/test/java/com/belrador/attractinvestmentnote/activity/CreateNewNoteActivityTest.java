/*
 * Covers page 1 of a note in its two modes. newNote opens it with notestatus enterprise and a
 * company id and name, then waits until the server has created the note. listRow opens a stored
 * note by id with notestatus homepagelist and waits until its subject has loaded. The tests save a
 * new note and go on to page 2, refuse publishing without a subject, and publish and close. They
 * also edit a read-only stored note through its edit control and attach four album photos. Several
 * tests reopen the note through listRow to prove the server kept what was entered.
 */
package com.belrador.attractinvestmentnote.activity;

import static com.belrador.attractinvestmentnote.TestServer.text;
import static com.belrador.attractinvestmentnote.TestServer.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.TestServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Page 1 of a note: a new note of a picked enterprise, publishing, photos, and a list row read-only with "编辑". */
@RunWith(RobolectricTestRunner.class)
public class CreateNewNoteActivityTest {

	@Before
	public void setUp() {
		TestServer.baseUrl();
		TestServer.logIn("1001", "张三", "2");
	}

	/** A new note of 示例电子科技有限公司, once the server has created it. */
	static CreateNewNoteActivity newNote() throws Exception {
		// newNote is package-visible, unlike listRow.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateNewNoteActivity.class)
				.putExtra("notestatus", "enterprise").putExtra("company_id", "E1001")
				.putExtra("company_name", "示例电子科技有限公司");
		CreateNewNoteActivity a = Robolectric.buildActivity(CreateNewNoteActivity.class, intent).setup().get();
		// Reads the activity's private field mNewNotesDetailsBean through TestServer.field and
		// waits until it is non-null, the point at which the new note exists.
		TestServer.idleUntil(() -> TestServer.field(a, "mNewNotesDetailsBean") != null);
		return a;
	}

	/** A stored note opened from a list row. */
	private static CreateNewNoteActivity listRow(String id) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateNewNoteActivity.class)
				.putExtra("notestatus", "homepagelist").putExtra("id", id);
		CreateNewNoteActivity a = Robolectric.buildActivity(CreateNewNoteActivity.class, intent).setup().get();
		// A non-empty subject marks a stored note as loaded.
		TestServer.idleUntil(() -> text(a, R.id.et_cnn_subject).length() > 0);
		return a;
	}

	/**
	 * Fills the subject, address and content, the fields these tests enter before next or publish.
	 */
	private static void fillAll(Activity a) {
		type(a, R.id.et_cnn_subject, "二期扩产洽谈");
		type(a, R.id.et_cnn_address, "企业会议室");
		type(a, R.id.et_cnn_content, "企业计划明年启动二期扩产。");
	}

	@Test
	public void newNoteIsSavedAndGoesOnToPageTwo() throws Exception {
		CreateNewNoteActivity activity = newNote();
		assertEquals("示例电子科技有限公司", text(activity, R.id.et_cnn_companyname));
		fillAll(activity);
		// Next saves the note first, so the test waits for page 2 to be started rather than
		// checking at once.
		activity.findViewById(R.id.btn_cnn_next).performClick();
		TestServer.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(CreateNewNoteNextActivity.class.getName(), next.getComponent().getClassName());
		// A saved draft goes on with notepad_status 0 and keeps the notestatus it was opened with,
		// plus its new id.
		assertEquals("0", next.getStringExtra("notepad_status"));
		assertEquals("enterprise", next.getStringExtra("notestatus"));

		// The saved draft, as a list row shows it: read-only, still with 发布.
		CreateNewNoteActivity reopened = listRow(next.getStringExtra("id"));
		assertEquals("二期扩产洽谈", text(reopened, R.id.et_cnn_subject));
		assertEquals("企业会议室", text(reopened, R.id.et_cnn_address));
		assertFalse(reopened.findViewById(R.id.et_cnn_subject).isEnabled());
		assertEquals(View.VISIBLE, reopened.findViewById(R.id.btn_cnn_publicsh).getVisibility());
	}

	@Test
	public void publishNeedsASubject() throws Exception {
		CreateNewNoteActivity activity = newNote();
		fillAll(activity);
		// Only the subject is cleared after filling everything, so the refusal can only come from
		// the subject.
		type(activity, R.id.et_cnn_subject, "");
		activity.findViewById(R.id.btn_cnn_publicsh).performClick();

		// The toast is read without idling, so the check runs on the click itself, before any
		// request.
		assertEquals("主题不能为空！", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void publishSavesAndCloses() throws Exception {
		CreateNewNoteActivity activity = newNote();
		fillAll(activity);
		activity.findViewById(R.id.btn_cnn_publicsh).performClick();
		// The activity finishes only once publishing has completed, and the toast is read after
		// that.
		TestServer.idleUntil(activity::isFinishing);

		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void listRowIsReadOnlyUntilEdit() throws Exception {
		CreateNewNoteActivity activity = listRow("101");
		assertEquals("示例电子科技有限公司", text(activity, R.id.et_cnn_companyname));
		assertEquals("2026-11-02 09:30:00", text(activity, R.id.tv_cnn_time));
		assertFalse(activity.findViewById(R.id.et_cnn_subject).isEnabled());
		// In this list-row case publish is hidden, unlike the just-saved draft reopened in the
		// first test.
		assertEquals(View.GONE, activity.findViewById(R.id.btn_cnn_publicsh).getVisibility());

		// The edit control toggles: the first click enables the fields and relabels it 完成, the
		// second saves and closes the screen.
		activity.findViewById(R.id.rl_tv_createnewnote_edit).performClick();
		assertEquals("完成", text(activity, R.id.tv_cnn_edit));
		assertTrue(activity.findViewById(R.id.et_cnn_subject).isEnabled());
		type(activity, R.id.et_cnn_subject, "新厂区落地洽谈(二)");
		activity.findViewById(R.id.rl_tv_createnewnote_edit).performClick();
		TestServer.idleUntil(activity::isFinishing);

		// Reloading the same id shows the new subject, so the edit reached the server.
		assertEquals("新厂区落地洽谈(二)", text(listRow("101"), R.id.et_cnn_subject));
	}

	@Test
	public void upToFourPhotosFromTheAlbumAreUploadedAndKept() throws Exception {
		// External storage is reported as mounted before the activity is built.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		CreateNewNoteActivity activity = newNote();
		fillAll(activity);
		LinearLayout photos = activity.findViewById(R.id.note_extra);
		for (int i = 1; i <= 4; i++) {
			// Each picture is a small file in the cache directory named visit1.jpg to visit4.jpg,
			// and that name is what the reopened note shows.
			File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "visit" + i + ".jpg");
			try (FileOutputStream out = new FileOutputStream(picture)) {
				out.write(new byte[] {(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
			}
			activity.findViewById(R.id.tv_cnn_addphoto).performClick();
			// The add-photo click opens a popup whose album item starts a pick. The pick's result
			// is then fed back with the file's uri.
			PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			popup.getContentView().findViewById(R.id.ll_album).performClick();
			Intent pick = shadowOf(activity).getNextStartedActivity();
			shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
			// A final copy of i for the lambda, so each pass waits until exactly i photo rows
			// exist.
			int count = i;
			TestServer.idleUntil(() -> photos.getChildCount() == count);
		}
		// After the fourth photo the add control is disabled.
		assertFalse(activity.findViewById(R.id.tv_cnn_addphoto).isEnabled());

		activity.findViewById(R.id.btn_cnn_next).performClick();
		TestServer.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		// The note reopened by the id from the page-2 intent still holds four photos, the first
		// labelled with its file name, so the uploads were kept with the note.
		CreateNewNoteActivity reopened = listRow(shadowOf(activity).getNextStartedActivity().getStringExtra("id"));
		LinearLayout kept = reopened.findViewById(R.id.note_extra);
		assertEquals(4, kept.getChildCount());
		assertEquals("visit1.jpg", ((TextView) ((LinearLayout) kept.getChildAt(0)).getChildAt(0)).getText().toString());
	}
}
