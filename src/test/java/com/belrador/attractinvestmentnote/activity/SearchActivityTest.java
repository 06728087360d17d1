/*
 * Opens SearchActivity with a company-name term as the content extra and waits for the first
 * reply. A search with matches fills rows, and a search without any hides the load-more footer, so
 * either one ends the wait. The tests check the matching notes, the title padding after a
 * status-bar inset, the note a row opens, and a new search started from the popup.
 */
package com.belrador.attractinvestmentnote.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Insets;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Searching the notes by company name, from the home search popup. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

	private SearchActivity activity;
	private ListView list;

	@Before
	public void setUp() {
		TestServer.baseUrl();
		TestServer.logIn("1001", "张三", "2");
	}

	/**
	 * Each call replaces the activity and the list fields.
	 */
	private void open(String content) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("content", content);
		activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
		list = activity.findViewById(R.id.prl_search_list);
		// An empty result never adds rows, so a hidden footer is the other sign that the reply has
		// arrived.
		TestServer.idleUntil(() -> rows() > 0 || footer().getVisibility() == View.GONE);
	}

	/** The list's load-more footer; the first reply hides it when there is no further page. */
	private View footer() {
		// A fresh footer view is made for each call, which reflects the state the adapter holds at
		// that moment.
		return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)
				.findViewById(R.id.xlistview_footer_content);
	}

	private int rows() {
		// Removes the header and the footer from the adapter count.
		return list.getAdapter().getCount() - 2;
	}

	private String company(int row) {
		// Row 0 is adapter position 1, because position 0 is the header.
		View view = list.getAdapter().getView(row + 1, null, list);
		return ((TextView) view.findViewById(R.id.tv_newhomepage_commpanyname)).getText().toString();
	}

	@Test
	public void listsThePublishedNotesAboutThatCompany() throws Exception {
		open("生物医药");

		// Any department's notes: 张三's (2026-11-28) and 李四's (2026-11-08).
		assertEquals(2, rows());
		assertEquals("示例生物医药股份有限公司", company(0));
		// a device's status bar inset moves the title bar below the translucent status bar
		activity.getWindow().getDecorView().dispatchApplyWindowInsets(new WindowInsets.Builder()
				.setInsets(WindowInsets.Type.statusBars(), Insets.of(0, 24, 0, 0)).build());
		// A 24-pixel top status-bar inset becomes 24 pixels of top padding on the first view under
		// content.
		assertEquals(24, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).getPaddingTop());
		// Position 2 is data index 1, 李四's note 102, which comes after 张三's newer note.
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 0);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(CreateNewNoteActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("102", next.getStringExtra("id"));
	}

	@Test
	public void aNameWithoutNotesShowsAnEmptyList() throws Exception {
		open("没有这家企业");

		// A term with no matching notes leaves no data rows.
		assertEquals(0, rows());
	}

	@Test
	public void searchButtonSearchesAnotherName() throws Exception {
		open("生物医药");
		activity.findViewById(R.id.ll_tv_sc_search).performClick();
		// The search popup is shown on the application, so it is found through the application's
		// shadow.
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((EditText) popup.findViewById(R.id.et_pop_search)).setText("新材料");
		popup.findViewById(R.id.ll_tv_pop_search).performClick();

		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
		// The popup starts a new SearchActivity with the new term and does not search in place.
		assertEquals("新材料", next.getStringExtra("content"));
	}
}
