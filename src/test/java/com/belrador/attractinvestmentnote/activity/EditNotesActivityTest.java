/*
 * Each test publishes a note, opens NotesDetailsActivity on it and waits for the time field to
 * fill. It then taps edit and builds EditNotesActivity from the intent that the details page
 * started, so the editor opens on the published values. The tests cover four cases: publishing
 * changes the note and finishes the details page, an album picture is uploaded and published with
 * the note, a failed publish offers a local draft that keeps the server id and the uploaded file,
 * and back asks to save only after a change. The publish failures come from a cached userid that
 * the server does not know.
 */
package com.belrador.attractinvestmentnote.activity;

import static org.junit.Assert.assertEquals;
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
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.TestServer;
import com.belrador.attractinvestmentnote.config.CacheKey;
import com.belrador.attractinvestmentnote.db.Notepad;
import com.belrador.attractinvestmentnote.db.NotepadDBManager;
import com.belrador.attractinvestmentnote.db.NotepadDao;
import com.belrador.attractinvestmentnote.javabean.Photo;
import com.belrador.attractinvestmentnote.manager.CacheManager;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Editing a published note from its details; a failed publish or leaving with changes offers a local draft. */
@RunWith(RobolectricTestRunner.class)
public class EditNotesActivityTest {

	private String id;
	private NotesDetailsActivity details;
	private EditNotesActivity activity;

	@Before
	public void setUp() throws Exception {
		TestServer.baseUrl();
		TestServer.logIn("1001", "张三", "2");
		id = NoteFixtures.publish();
		details = Robolectric.buildActivity(NotesDetailsActivity.class, NoteFixtures.details(id)).setup().get();
		// Details load asynchronously. Tapping edit before the time field is filled would start
		// the editor from an empty page.
		TestServer.idleUntil(() -> ((TextView) details.findViewById(R.id.tv_ieps_time)).getText().length() > 0);
		details.findViewById(R.id.ll_tv_details_edit).performClick();
		Intent edit = shadowOf(details).getNextStartedActivity();
		activity = Robolectric.buildActivity(EditNotesActivity.class, edit).setup().get();
	}

	@After
	public void tearDown() {
		NotepadDBManager.getInstance().closeDB();
	}

	private void setTheme(String theme) {
		((EditText) activity.findViewById(R.id.ed_edit_theme)).setText(theme);
	}

	/**
	 * Reads the latest dialog's text. The caller must already have a dialog showing that contains
	 * tv_dialog_text.
	 */
	private static String dialogText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return ((TextView) dialog.findViewById(R.id.tv_dialog_text)).getText().toString();
	}

	@Test
	public void publishingChangesTheNoteAndClosesItsDetails() throws Exception {
		assertEquals("扩产洽谈", ((EditText) activity.findViewById(R.id.ed_edit_theme)).getText().toString());
		setTheme("二期用地洽谈");
		activity.findViewById(R.id.ll_tv_edit_publish).performClick();
		TestServer.idleUntil(() -> activity.isFinishing());
		// A successful publish also finishes the details page, which would otherwise show the old
		// values.
		assertTrue(details.isFinishing());

		NotesDetailsActivity again = Robolectric.buildActivity(NotesDetailsActivity.class, NoteFixtures.details(id)).setup().get();
		TestServer.idleUntil(() -> ((TextView) again.findViewById(R.id.tv_ieps_time)).getText().length() > 0);
		assertEquals("二期用地洽谈", ((TextView) again.findViewById(R.id.tv_ini_theme)).getText().toString());
		// Only the theme was edited, so the untouched second company label must survive the
		// publish.
		assertEquals("集成电路", ((TextView) again.findViewById(R.id.tv_inci_companylabletwo)).getText().toString());
	}

	/** Picks a picture from the album and waits until it is uploaded and attached. */
	private void addPicture() throws Exception {
		// Marks external storage as mounted and writes a small file to the cache directory before
		// the album is chosen.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "厂区.jpg");
		Files.write(photo.toPath(), new byte[] {(byte) 0xff, (byte) 0xd8, 1, 2, 3});
		activity.findViewById(R.id.tv_edit_new_addextra).performClick();
		// The attachment button opens a popup. Its album entry starts an activity for a result,
		// which the next lines read back.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.ll_album).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		// Answers that request with RESULT_OK and the file's Uri, as the album would.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		LinearLayout attached = (LinearLayout) activity.findViewById(R.id.note_edit_extra);
		// One child in note_edit_extra means the upload has finished and the picture is attached.
		TestServer.idleUntil(() -> attached.getChildCount() == 1);
	}

	@Test
	public void aPictureAddedWhileEditingIsPublishedWithTheNote() throws Exception {
		addPicture();

		activity.findViewById(R.id.ll_tv_edit_publish).performClick();
		TestServer.idleUntil(() -> activity.isFinishing());
		NotesDetailsActivity again = Robolectric.buildActivity(NotesDetailsActivity.class, NoteFixtures.details(id)).setup().get();
		ListView photos = (ListView) again.findViewById(R.id.mylv_ini_photo);
		TestServer.idleUntil(() -> photos.getAdapter() != null && photos.getAdapter().getCount() == 1);
		// The photo URL points at the test server, which shows that the note carries the uploaded
		// copy and not the local path.
		assertTrue(((Photo) photos.getAdapter().getItem(0)).getPhotoUrl().startsWith("http://127.0.0.1:"));
	}

	@Test
	public void aFailedPublishSavesTheEditAsALocalDraft() throws Exception {
		// the server no longer knows the account
		CacheManager.getInstance(activity).putJsonData(CacheKey.userid, "9999");
		setTheme("二期用地洽谈");
		activity.findViewById(R.id.ll_tv_edit_publish).performClick();
		TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_text) != null);
		assertEquals("发布失败,是否将草稿保存到本地", dialogText());

		ShadowDialog.getLatestDialog().findViewById(R.id.tv_issaveyes).performClick();
		TestServer.idleUntil(() -> "暂存成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(activity.isFinishing());
		List<Notepad> drafts = new NotepadDao(RuntimeEnvironment.getApplication()).getNotepad("张三", 0, 8);
		assertEquals(1, drafts.size());
		// The draft keeps the note's server id, so publishing it later updates this note.
		assertEquals(id, drafts.get(0).getServersid());
		assertEquals("二期用地洽谈", drafts.get(0).getTheme());
	}

	@Test
	public void aPictureAddedBeforeAFailedPublishStaysInTheDraft() throws Exception {
		addPicture();
		CacheManager.getInstance(activity).putJsonData(CacheKey.userid, "9999");
		activity.findViewById(R.id.ll_tv_edit_publish).performClick();
		TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_text) != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_issaveyes).performClick();
		TestServer.idleUntil(() -> "暂存成功".equals(ShadowToast.getTextOfLatestToast()));

		String uploaded = new NotepadDao(RuntimeEnvironment.getApplication()).getNotepad("张三", 0, 8).get(0).getFileupload();
		// fileupload must hold a name, a semicolon, the uploaded URL on the test server and a
		// trailing comma. The failure message shows the actual value.
		assertTrue(uploaded, uploaded.matches(".+;http://127\\.0\\.0\\.1:\\d+/\\S+,"));
	}

	@Test
	public void leavingWithChangesAsksToSaveAndWithoutJustCloses() throws Exception {
		// With nothing changed, back finishes at once without a dialog.
		activity.findViewById(R.id.ll_tv_editnotes_back).performClick();
		assertTrue(activity.isFinishing());

		// A second editor is built from the same intent, so it starts from the same published
		// values.
		EditNotesActivity second = Robolectric.buildActivity(EditNotesActivity.class, activity.getIntent()).setup().get();
		((EditText) second.findViewById(R.id.ed_edit_content)).setText("补充：企业要求年底前完成选址。");
		second.findViewById(R.id.ll_tv_editnotes_back).performClick();
		assertEquals("是否将草稿保存到本地", dialogText());
		// Answering no finishes the editor and leaves the draft box empty.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_issaveno).performClick();
		assertTrue(second.isFinishing());
		assertEquals(0, new NotepadDao(RuntimeEnvironment.getApplication()).getNotepad("张三", 0, 8).size());
	}
}
