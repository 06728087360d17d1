/*
 * Builds MyNotesActivity with a user logged in and waits for that user's three notes under the
 * header row. It then checks that tapping the first note starts NotesDetailsActivity with the type
 * extra "2", without loading the details themselves.
 */
package com.belrador.attractinvestmentnote.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** "My notes" (nothing starts it): the user's notes, a row opens its details as the author's. */
@RunWith(RobolectricTestRunner.class)
public class MyNotesActivityTest {

	@Before
	public void setUp() {
		TestServer.baseUrl();
		TestServer.logIn("1001", "张三", "2");
	}

	@Test
	public void listsTheUsersNotesAndOpensOne() throws Exception {
		MyNotesActivity activity = Robolectric.buildActivity(MyNotesActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.lv_invation_notes);
		HeaderViewListAdapter rows = (HeaderViewListAdapter) list.getAdapter();
		// 张三's seeded notes 101, 105 and 107, below the header row
		TestServer.idleUntil(() -> rows.getWrappedAdapter().getCount() == 3);

		// Position 1 is the first note, because the header takes position 0.
		list.performItemClick(null, 1, 1);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(NotesDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("2", next.getStringExtra("type"));
	}
}
