/*
 * Walks the fixed screens of the note-details prototype. Each screen is built on its own, without
 * an intent, and no server reply is awaited. The company name and the attachments link start their
 * screens. The first attachment row starts the picture screen, and the picture screen's back
 * control finishes it.
 */
package com.belrador.attractinvestmentnote.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The static "my note details" prototype (nothing starts it) and its attachment pages. */
@RunWith(RobolectricTestRunner.class)
public class MynotesDetailsActivityTest {

	@Before
	public void setUp() {
		TestServer.baseUrl();
		TestServer.logIn("1001", "张三", "2");
	}

	@Test
	public void itsLinksOpenTheEnterpriseAndTheAttachments() {
		MynotesDetailsActivity activity = Robolectric.buildActivity(MynotesDetailsActivity.class).setup().get();
		activity.findViewById(R.id.tv_mynotesci_companyname).performClick();
		assertEquals(NoteEnterpriseDetailsActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.tv_mynoteinfo_lookattachment).performClick();
		assertEquals(AttachmentActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// Built directly, not from the captured intent. The list already has a row at position 0,
		// with no wait.
		AttachmentActivity attachments = Robolectric.buildActivity(AttachmentActivity.class).setup().get();
		ListView list = (ListView) attachments.findViewById(R.id.lv_attachment);
		list.performItemClick(null, 0, 0);
		assertEquals(AttachmentpictureActivity.class.getName(),
				shadowOf(attachments).getNextStartedActivity().getComponent().getClassName());

		AttachmentpictureActivity picture = Robolectric.buildActivity(AttachmentpictureActivity.class).setup().get();
		picture.findViewById(R.id.ll_iv_attachment_back).performClick();
		// The back control finishes the picture screen itself.
		assertTrue(picture.isFinishing());
	}
}
