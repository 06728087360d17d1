/*
 * Drives the second page of the note form against the test server. A new note reaches it by
 * filling page one and pressing next, and a stored note reaches it by id and a status extra. Every
 * test first waits for both tag flow layouts to fill. The tests cover these cases: publishing
 * finishes both pages and lists the note at home; saving a draft finishes only page two and keeps
 * the contact and ticked tags; status "1" opens read-only until the edit toggle; a tag still
 * toggles after pause and resume; an unknown id refuses to save. Static fields carry page one and
 * the page-two controller from the helpers to the tests.
 */
package com.belrador.attractinvestmentnote.activity;

import static com.belrador.attractinvestmentnote.TestServer.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.TestServer;
import com.belrador.attractinvestmentnote.fragment.HomepageFargment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Page 2 of a note: contact, people, enterprise source and demands; save, publish, or edit a stored note. */
@RunWith(RobolectricTestRunner.class)
public class CreateNewNoteNextActivityTest {

	@Before
	public void setUp() {
		// Both calls run before every test, so each activity built later already sees the server
		// address and a logged-in account.
		TestServer.baseUrl();
		TestServer.logIn("1001", "张三", "2");
	}

	/** Page 1 of a new note of 示例电子科技有限公司, filled in, then "下一步" to page 2. */
	private static CreateNewNoteActivity pageOne;

	private static CreateNewNoteNextActivity newNotePageTwo() throws Exception {
		pageOne = CreateNewNoteActivityTest.newNote();
		type(pageOne, R.id.et_cnn_subject, "二期扩产洽谈");
		type(pageOne, R.id.et_cnn_address, "企业会议室");
		type(pageOne, R.id.et_cnn_content, "企业计划明年启动二期扩产。");
		pageOne.findViewById(R.id.btn_cnn_next).performClick();
		// peekNextStartedActivity does not consume the intent. The next line can therefore still
		// take it, so page two gets exactly the extras that page one produced.
		TestServer.idleUntil(() -> shadowOf(pageOne).peekNextStartedActivity() != null);
		return pageTwo(shadowOf(pageOne).getNextStartedActivity());
	}

	/** Page 2 of a stored note reached from a list row (page 1 read-only, then "下一步"). */
	private static CreateNewNoteNextActivity storedPageTwo(String id, String status) throws Exception {
		// Page one is built with notestatus "homepagelist" so that pageOne always points to a live
		// activity. Page two is then started from a hand-made intent rather than from a click on
		// page one.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateNewNoteActivity.class)
				.putExtra("notestatus", "homepagelist").putExtra("id", id);
		pageOne = Robolectric.buildActivity(CreateNewNoteActivity.class, intent).setup().get();
		return pageTwo(new Intent(RuntimeEnvironment.getApplication(), CreateNewNoteNextActivity.class)
				.putExtra("id", id).putExtra("notepad_status", status).putExtra("notestatus", "homepagelist"));
	}

	/**
	 * Kept as the controller, not the activity, so a test can still drive lifecycle steps such as
	 * pause and resume after setup.
	 */
	private static ActivityController<CreateNewNoteNextActivity> pageTwo;

	/** Opens page 2 and waits for both tag lists. */
	private static CreateNewNoteNextActivity pageTwo(Intent intent) throws Exception {
		pageTwo = Robolectric.buildActivity(CreateNewNoteNextActivity.class, intent).setup();
		CreateNewNoteNextActivity a = pageTwo.get();
		ViewGroup sources = a.findViewById(R.id.flowLayout_cnnn_enterprisesource);
		ViewGroup needs = a.findViewById(R.id.flowLayout_cnnn_enterpriseneed);
		// The tags arrive asynchronously. tag() throws if a label is not there yet, so both
		// layouts must have children before any test touches them.
		TestServer.idleUntil(() -> sources.getChildCount() > 0 && needs.getChildCount() > 0);
		return a;
	}

	/**
	 * Walks the children in order, reading each as a TextView, and returns the first one whose
	 * text matches, cast to CompoundButton. When no child matches, it throws an AssertionError
	 * that names the label, so a missing tag fails with a clear message.
	 */
	private static CompoundButton tag(Activity a, int flowLayout, String name) {
		ViewGroup tags = a.findViewById(flowLayout);
		for (int i = 0; i < tags.getChildCount(); i++) {
			if (name.equals(((TextView) tags.getChildAt(i)).getText().toString())) {
				return (CompoundButton) tags.getChildAt(i);
			}
		}
		throw new AssertionError("no tag " + name);
	}

	/**
	 * Types a contact name and phone and ticks one source tag and one demand tag. The draft test
	 * later expects exactly these values back and a different demand tag unticked.
	 */
	private static void fillPageTwo(Activity a) {
		type(a, R.id.et_cnnn_linkperson, "陈明");
		type(a, R.id.et_cnnn_linkphone, "0755-80000001");
		tag(a, R.id.flowLayout_cnnn_enterprisesource, "客商推荐").performClick();
		tag(a, R.id.flowLayout_cnnn_enterpriseneed, "融资需求").performClick();
	}

	@Test
	public void publishedNoteShowsOnTheHomeList() throws Exception {
		CreateNewNoteNextActivity activity = newNotePageTwo();
		fillPageTwo(activity);
		activity.findViewById(R.id.btn_cnnn_publish).performClick();
		// Publishing answers asynchronously, so the test waits for page two to finish. Page one
		// must then be finishing too, unlike after a plain save.
		TestServer.idleUntil(activity::isFinishing);
		assertTrue(pageOne.isFinishing());
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

		// A bare FragmentActivity hosts HomepageFargment, so the home list loads without the app's
		// main screen.
		FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomepageFargment()).commit();
		home.getSupportFragmentManager().executePendingTransactions();
		ListView list = home.findViewById(R.id.prl_homepage_list);
		// The adapter count includes two extra rows, so the wait ends when five note rows are
		// listed. Position 1 on the next line is then the first note row, which must be the newly
		// published one.
		TestServer.idleUntil(() -> list.getAdapter().getCount() - 2 == 5);
		View newest = list.getAdapter().getView(1, null, list);
		assertEquals("二期扩产洽谈", ((TextView) newest.findViewById(R.id.tv_newhomepage_theme)).getText().toString());
	}

	@Test
	public void demandsCanBeTickedAfterTheScreenComesBack() throws Exception {
		CreateNewNoteNextActivity activity = newNotePageTwo();
		// Pausing and resuming the controller simulates the screen coming back. The demand tags
		// must still respond to clicks afterwards.
		pageTwo.pause().resume();

		tag(activity, R.id.flowLayout_cnnn_enterpriseneed, "融资需求").performClick();
		assertTrue(tag(activity, R.id.flowLayout_cnnn_enterpriseneed, "融资需求").isChecked());
	}

	@Test
	public void saveKeepsADraftAndGoesBackToPageOne() throws Exception {
		CreateNewNoteNextActivity activity = newNotePageTwo();
		fillPageTwo(activity);
		activity.findViewById(R.id.btn_cnnn_finish).performClick();
		TestServer.idleUntil(activity::isFinishing);
		// Saving finishes only page two, and page one stays open, unlike publishing.
		assertFalse(pageOne.isFinishing());

		// Reopens by the id that page one put into the intent, with status "0". That status must
		// show the publish button and the stored values.
		CreateNewNoteNextActivity reopened = storedPageTwo(activity.getIntent().getStringExtra("id"), "0");
		// The stored values load after setup, so the test waits on the contact field before
		// checking the tags.
		TestServer.idleUntil(() -> "陈明".equals(((TextView) reopened.findViewById(R.id.et_cnnn_linkperson)).getText().toString()));
		assertTrue(tag(reopened, R.id.flowLayout_cnnn_enterprisesource, "客商推荐").isChecked());
		assertTrue(tag(reopened, R.id.flowLayout_cnnn_enterpriseneed, "融资需求").isChecked());
		assertFalse(tag(reopened, R.id.flowLayout_cnnn_enterpriseneed, "招商引资").isChecked());
		assertEquals(View.VISIBLE, reopened.findViewById(R.id.btn_cnnn_publish).getVisibility());
	}

	@Test
	public void editingAStoredNoteChangesOnlyWhatWasEdited() throws Exception {
		// Status "1" opens the note read-only: the contact field is disabled and publish is gone.
		CreateNewNoteNextActivity activity = storedPageTwo("101", "1");
		assertFalse(activity.findViewById(R.id.et_cnnn_linkperson).isEnabled());
		assertEquals(View.GONE, activity.findViewById(R.id.btn_cnnn_publish).getVisibility());
		// The first click on the edit control unlocks the fields. The second click, after typing,
		// sends the change and finishes the activity.
		activity.findViewById(R.id.rl_tv_createnewnotenext_edit).performClick();
		type(activity, R.id.et_cnnn_linkperson, "陈明(总经理)");
		activity.findViewById(R.id.rl_tv_createnewnotenext_edit).performClick();
		TestServer.idleUntil(activity::isFinishing);

		CreateNewNoteNextActivity reopened = storedPageTwo("101", "1");
		assertEquals("陈明(总经理)", ((TextView) reopened.findViewById(R.id.et_cnnn_linkperson)).getText().toString());
		// Only the contact was edited, so the source and demand tags already stored for note 101
		// must come back unchanged.
		assertTrue(tag(reopened, R.id.flowLayout_cnnn_enterprisesource, "主动拜访").isChecked());
		assertTrue(tag(reopened, R.id.flowLayout_cnnn_enterpriseneed, "招商引资").isChecked());
		assertTrue(tag(reopened, R.id.flowLayout_cnnn_enterpriseneed, "用地需求").isChecked());
	}

	@Test
	public void aNoteTheServerDoesNotHaveIsNotSaved() throws Exception {
		// Skips page one and passes id "9999" with notestatus "enterprise". The server does not
		// know that id, so saving is answered with "笔记不存在".
		CreateNewNoteNextActivity activity = pageTwo(new Intent(RuntimeEnvironment.getApplication(),
				CreateNewNoteNextActivity.class).putExtra("id", "9999").putExtra("notepad_status", "0")
				.putExtra("notestatus", "enterprise"));
		fillPageTwo(activity);
		activity.findViewById(R.id.btn_cnnn_finish).performClick();
		TestServer.idleUntil(() -> "笔记不存在".equals(ShadowToast.getTextOfLatestToast()));

		// After the refusal the activity stays open, so what was typed is not lost.
		assertFalse(activity.isFinishing());
	}
}
