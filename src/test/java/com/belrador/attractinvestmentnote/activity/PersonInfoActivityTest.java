/*
 * Opens PersonInfoActivity for a logged-in user and checks the profile fields filled from the
 * server. Company and department come out differently for a user of level "1". The avatar test
 * supplies a PNG through a registered content URI and goes through the popup's album option and
 * the pick result. It then waits for the round avatar, and opens a fresh screen to show that the
 * new avatar comes back from the server.
 */
package com.belrador.attractinvestmentnote.activity;

import static com.belrador.attractinvestmentnote.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.TestServer;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The user's own profile, and a new avatar picked from the album. */
@RunWith(RobolectricTestRunner.class)
public class PersonInfoActivityTest {

	/**
	 * setUp builds this for 张三 before every test.
	 */
	private PersonInfoActivity activity;

	@Before
	public void setUp() throws Exception {
		TestServer.baseUrl();
		TestServer.logIn("1001", "张三", "2");
		activity = open();
	}

	/**
	 * The name field is filled only by the profile reply, so its text marks when loading is done.
	 */
	private static PersonInfoActivity open() throws Exception {
		PersonInfoActivity a = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
		TextView name = a.findViewById(R.id.tv_personinfo_name);
		TestServer.idleUntil(() -> name.getText().length() > 0);
		return a;
	}

	@Test
	public void showsTheProfileWithCompanyAndDepartment() {
		assertEquals("张三", text(activity, R.id.tv_personinfo_name));
		assertEquals("招商专员", text(activity, R.id.tv_personinfo_position));
		assertEquals("13800000001", text(activity, R.id.tv_personinfo_phone));
		assertEquals("示例市投资促进局", text(activity, R.id.tv_personinfo_companyname));
		assertEquals("招商一处", text(activity, R.id.tv_personinfo_department));
	}

	@Test
	public void aTopDepartmentUserHasTheBureauAsCompanyAndDepartment() throws Exception {
		// Logging in again replaces the cached user, so the screen opened next asks for 赵六's
		// profile.
		TestServer.logIn("1004", "赵六", "1");
		PersonInfoActivity top = open();
		assertEquals("示例市投资促进局", text(top, R.id.tv_personinfo_companyname));
		assertEquals("示例市投资促进局", text(top, R.id.tv_personinfo_department));
	}

	@Test
	public void avatarFromTheAlbumIsUploadedAndShownAgainLater() throws Exception {
		// External storage is reported as mounted for the album flow.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// A 60x60 bitmap of one colour is written out as PNG bytes.
		Bitmap picture = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
		picture.eraseColor(0xff43a047);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		picture.compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri uri = Uri.parse("content://media/external/images/media/7");
		// Registers those bytes as the content of the media URI, so reading the picked image
		// returns them.
		shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));

		activity.findViewById(R.id.iv_fmy_img).performClick();
		// The popup is shown on the application, so it is found through the application's shadow.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.ll_album).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Sends the URI back as a successful pick result, as the gallery would.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));

		ImageView avatar = activity.findViewById(R.id.iv_fmy_img);
		// The avatar becomes a CircleDrawable only once the image has been displayed through the
		// circle displayer.
		TestServer.idleUntil(() -> avatar.getDrawable() instanceof CircleBitmapDisplayer.CircleDrawable);

		// A new screen loads the profile again, so a round avatar here shows the upload reached
		// the server.
		ImageView reopened = open().findViewById(R.id.iv_fmy_img);
		TestServer.idleUntil(() -> reopened.getDrawable() instanceof CircleBitmapDisplayer.CircleDrawable);
	}
}
