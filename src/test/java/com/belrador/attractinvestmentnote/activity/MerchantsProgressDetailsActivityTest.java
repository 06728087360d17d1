/*
 * Reaches MerchantsProgressDetailsActivity the way the app does. The details of task 101 are
 * loaded, the first record is tapped, and the captured intent is replayed into a new activity. The
 * test then checks the record's theme and person, and its single photo, whose URL sits under the
 * server's upload path. It also checks that tapping the photo shows a dialog and that the company
 * name starts the enterprise details with the company's id.
 */
package com.belrador.attractinvestmentnote.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.TestServer;
import com.belrador.attractinvestmentnote.javabean.Photo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** One progress record, opened from the task's details: its fields, its photos, and its company. */
@RunWith(RobolectricTestRunner.class)
public class MerchantsProgressDetailsActivityTest {

	@Before
	public void setUp() {
		TestServer.baseUrl();
		TestServer.logIn("1001", "张三", "2");
	}

	@Test
	public void showsTheRecordWithItsPhotoAndOpensTheCompany() throws Exception {
		MerchantsTaskDetailsActivity details = Robolectric.buildActivity(MerchantsTaskDetailsActivity.class,
				MerchantsTaskDetailsActivityTest.intentFor("101", "1", "示例电子科技有限公司", "E1001")).setup().get();
		ListView records = (ListView) details.findViewById(R.id.mylv_merchantstaskdetails_progress);
		// Records arrive asynchronously. Tapping before the adapter is filled would find no row at
		// position 0.
		TestServer.idleUntil(() -> records.getAdapter().getCount() > 0);
		records.performItemClick(null, 0, 0);
		MerchantsProgressDetailsActivity activity = Robolectric.buildActivity(MerchantsProgressDetailsActivity.class,
				shadowOf(details).getNextStartedActivity()).setup().get();

		assertEquals("实地考察园区", ((TextView) activity.findViewById(R.id.tv_merchantsprogressdetails_theme)).getText().toString());
		assertEquals("王五", ((TextView) activity.findViewById(R.id.tv_merchantsprogressdetails_personname)).getText().toString());
		ListView photos = (ListView) activity.findViewById(R.id.mylv_merchantsprogressdetails_fujian);
		assertEquals(1, photos.getAdapter().getCount());
		Photo photo = (Photo) photos.getAdapter().getItem(0);
		assertEquals("考察现场.png", photo.getPhotoName());
		// The expected prefix is the base URL property with /app/ swapped for /upload/. Only the
		// prefix is compared, because the rest of the URL comes from the upload.
		assertTrue(photo.getPhotoUrl().startsWith(System.getProperty(TestServer.BASE_URL_PROPERTY).replace("/app/", "/upload/")));

		photos.performItemClick(null, 0, 0);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		// E1001 is the enterprise id handed to intentFor above. It is expected back as the
		// companyid extra.
		activity.findViewById(R.id.tv_merchantsprogressdetails_companyname).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(EnterPriseDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("E1001", next.getStringExtra("companyid"));
	}
}
