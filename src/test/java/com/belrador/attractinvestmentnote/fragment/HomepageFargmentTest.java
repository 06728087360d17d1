/*
 * Runs HomepageFargment inside a bare FragmentActivity under Robolectric, against the TestServer
 * logged in as user 1001, and checks what its list shows. Every test starts with open(), which
 * commits the fragment and idles until both the notes and the demand labels have arrived, because
 * the two come in separate replies. Each test then drives one control: a filter popup, load-more,
 * a row tap, the search popup or the add button. It checks either the adapter's rows or the Intent
 * the activity started. rows() and company() step over the header and footer, which shift every
 * note's adapter position by one.
 */
package com.belrador.attractinvestmentnote.fragment;

import static com.belrador.attractinvestmentnote.TestServer.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.TestServer;
import com.belrador.attractinvestmentnote.activity.CreateNewNoteActivity;
import com.belrador.attractinvestmentnote.activity.FindEnterPriseActivity;
import com.belrador.attractinvestmentnote.activity.SearchActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home tab: 张三's department's notes, the demand and status filters, paging, search and "+". */
@RunWith(RobolectricTestRunner.class)
public class HomepageFargmentTest {

	/**
	 * Rebuilt by open() in each test; the helpers below read views through it, so they need open()
	 * first.
	 */
	private FragmentActivity activity;
	/**
	 * The fragment's list. It stays null until open() has run the transaction that inflates it.
	 */
	private ListView list;

	@Before
	public void setUp() {
		// Runs before every test, so each open() talks to the TestServer as the user logged in
		// here.
		TestServer.baseUrl();
		TestServer.logIn("1001", "张三", "2");
	}

	private void open() throws Exception {
		// setup() takes the activity through create, start and resume, so the fragment added next
		// attaches to a running activity.
		activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		HomepageFargment fragment = new HomepageFargment();
		activity.getSupportFragmentManager().beginTransaction()
				.add(android.R.id.content, fragment).commit();
		// commit() only schedules the transaction. Running it now creates the fragment's view, so
		// findViewById on the next line finds the list.
		activity.getSupportFragmentManager().executePendingTransactions();
		list = activity.findViewById(R.id.prl_homepage_list);
		// the demand popup lists the demands of a reply that comes apart from the notes
		TestServer.idleUntil(() -> rows() > 0 && !((List<?>) TestServer.field(fragment, "demandBeans")).isEmpty());
	}

	/** Note rows, without the list's header and footer. */
	private int rows() {
		// Subtracting 2 drops the header and footer the adapter counts. A missing adapter counts
		// as no rows, so idleUntil can poll before the first reply.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - 2;
	}

	private String company(int row) {
		// Position row + 1 skips the header. Inflating with no convertView gives a fresh row,
		// independent of what the ListView has laid out.
		View view = list.getAdapter().getView(row + 1, null, list);
		return ((TextView) view.findViewById(R.id.tv_newhomepage_commpanyname)).getText().toString();
	}

	/** Opens a filter popup and taps the label with that text. */
	private void pick(int filter, String label) {
		activity.findViewById(filter).performClick();
		// The click makes the fragment show a PopupWindow; the application's shadow keeps the
		// latest one, which is the popup just opened.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ViewGroup labels = popup.getContentView().findViewById(R.id.flowLayout_popdemand);
		for (int i = 0; i < labels.getChildCount(); i++) {
			if (label.equals(((TextView) labels.getChildAt(i)).getText().toString())) {
				labels.getChildAt(i).performClick();
				return;
			}
		}
		// Throwing makes a label the popup lacks fail the test instead of leaving the filter
		// unchanged.
		throw new AssertionError("no label " + label);
	}

	@Test
	public void showsTheDepartmentsPublishedNotesNewestFirst() throws Exception {
		open();

		// Departments 2 and 5 (under 2): 王五's and 张三's published notes; 李四 (3) and 赵六 (1) are not.
		assertEquals(4, rows());
		// the pull-to-refresh header takes no room until pulled
		assertEquals(0, list.getChildAt(0).getHeight());
		// Row 0 must be the newest note and row 3 the oldest, which is the order the test name
		// requires.
		assertEquals("示例软件信息服务有限公司", company(0));
		assertEquals("示例电子科技有限公司", company(3));
		// Adapter position 1 is the first note, just below the header.
		View first = list.getAdapter().getView(1, null, list);
		assertEquals("2026-12-01 16:00:00由 王五 创建",
				((TextView) first.findViewById(R.id.tv_newusername)).getText().toString());
	}

	@Test
	public void statusFilterShowsOnlyTheUsersOwnDrafts() throws Exception {
		open();
		pick(R.id.ll_fhomep_enterpriseclick, "未发布");
		// The filter is applied by a new request, so the test polls until the single matching
		// draft is the only row.
		TestServer.idleUntil(() -> rows() == 1);

		assertEquals("示例软件信息服务有限公司", company(0));
	}

	@Test
	public void demandFilterKeepsNotesWithThatDemand() throws Exception {
		open();
		pick(R.id.ll_fhomep_demandclick, "融资需求");
		TestServer.idleUntil(() -> rows() == 1);
		assertEquals("示例生物医药股份有限公司", company(0));

		// The all label clears the demand filter; polling for 4 rows brings back the full list of
		// the first test.
		pick(R.id.ll_fhomep_demandclick, "全部");
		TestServer.idleUntil(() -> rows() == 4);
	}

	@Test
	public void loadsTenNotesAPageAndTheRestOnLoadMore() throws Exception {
		// Adds seven notes to the four seeded ones: 11 in all, one more than a page.
		for (int i = 0; i < 7; i++) {
			String id = post("newAddNotepad", "userid", "1001", "company_id", "E1003", "company_name", "示例新材料有限公司")
					.replaceAll("(?s).*\"id\":\"(\\d+)\".*", "$1");
			// Status 1 makes the note one the list counts, as the later total of 11 proves.
			post("newUpdateNotepad", "id", id, "subject", "回访" + i, "notepad_status", "1");
		}
		open();
		// The first page stops at ten of the 11 notes.
		assertEquals(10, rows());

		((HomepageFargment) activity.getSupportFragmentManager().getFragments().get(0)).onLoadMore();
		// Page two holds only the one note left over: 11 minus 10.
		TestServer.idleUntil(() -> rows() == 11);
		// The oldest seeded note ends the list, behind the seven newer ones.
		assertEquals("示例电子科技有限公司", company(10));
	}

	@Test
	public void tappingARowOpensTheNoteReadOnly() throws Exception {
		open();
		// Taps the first note row; the row view comes from the adapter, because the ListView may
		// have no laid-out child yet.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);

		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(CreateNewNoteActivity.class.getName(), next.getComponent().getClassName());
		// The first row's note is the one with id 108, and the mode extra is the fixed
		// homepagelist value.
		assertEquals("108", next.getStringExtra("id"));
		assertEquals("homepagelist", next.getStringExtra("notestatus"));
	}

	@Test
	public void searchPopupOpensTheSearchOnlyWithACompanyName() throws Exception {
		open();
		activity.findViewById(R.id.ll_tv_homep_search).performClick();
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		EditText text = popup.findViewById(R.id.et_pop_search);

		// Spaces alone count as empty text, so the search button starts nothing and
		// getNextStartedActivity returns null.
		text.setText("   ");
		popup.findViewById(R.id.ll_tv_pop_search).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());

		text.setText("电子");
		popup.findViewById(R.id.ll_tv_pop_search).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
		// The typed text reaches SearchActivity unchanged, as the content extra.
		assertEquals("电子", next.getStringExtra("content"));
	}

	@Test
	public void plusOpensThePickerOfTheEnterprise() throws Exception {
		open();
		activity.findViewById(R.id.add_image).performClick();

		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(FindEnterPriseActivity.class.getName(), next.getComponent().getClassName());
	}
}
