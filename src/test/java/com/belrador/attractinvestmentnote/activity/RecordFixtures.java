/*
 * Shared steps for the enterprise-screen tests. login resets the server and the cached user.
 * fromDetails opens EnterPriseDetailsActivity, waits for its record count and returns the intent a
 * tapped row starts. The pull-refresh helpers allow for the adapter's header and footer. page
 * switches a ViewPager tab and waits until the fragment for that tab has a view.
 */
package com.belrador.attractinvestmentnote.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.TestServer;
import com.belrador.attractinvestmentnote.widget.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Shared steps of the enterprise screens' tests: the logged-in 张三, the intent a row of the
 * enterprise details page starts (with the company id and the record count), the pull-refresh list, the
 * tabs of a details pager, and the names in an enterprise list.
 */
final class RecordFixtures {

	private RecordFixtures() {
	}

	/** Starts the replacement server afresh and caches what LoginActivity caches for 张三. */
	static void login() {
		TestServer.baseUrl();
		TestServer.logIn("1001", "张三", "2");
	}

	/** Opens the details page of a company, waits for its counts, taps a row and returns the intent it starts. */
	static Intent fromDetails(String companyId, int rowId) throws Exception {
		// Only the company id is passed. The record counts come from the server.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnterPriseDetailsActivity.class);
		intent.putExtra("companyid", companyId);
		EnterPriseDetailsActivity details = Robolectric.buildActivity(EnterPriseDetailsActivity.class, intent).setup().get();
		TextView record = details.findViewById(R.id.tv_epd_record);
		// The record count is filled by the server reply, and a row tapped before then may carry
		// no data.
		TestServer.idleUntil(() -> !record.getText().toString().isEmpty());
		details.findViewById(rowId).performClick();
		// Consumes the started intent, so each call returns the intent from its own tap.
		return shadowOf(details).getNextStartedActivity();
	}

	/** Data rows of a pull-refresh list (its adapter adds a header and a footer). */
	static int rows(PullRefreshListView list) {
		// A list with no adapter yet counts as empty. Otherwise, with 12 adapter entries, 12 - 2 =
		// 10 data rows.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - 2;
	}

	/** The row view at a data index, as the list would draw it. */
	static View row(PullRefreshListView list, int index) {
		// Adapter position 0 is the header, so data index 1 is position 2.
		return list.getAdapter().getView(index + 1, null, list);
	}

	/** Taps the "load more" footer; it answers only while loading more is enabled. */
	static void loadMore(PullRefreshListView list) {
		// The footer is the last adapter position. A fresh view for it is made and tapped.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
	}

	/** Whether the footer offers more (it is hidden on the last page). */
	static boolean offersMore(PullRefreshListView list) {
		// Looks up the footer content inside the list's own view tree.
		return list.findViewById(R.id.xlistview_footer_content).getVisibility() == View.VISIBLE;
	}

	/** Selects tab i of a pager and returns the tab's view once the pager has made it. */
	static View page(FragmentActivity activity, int pagerId, int i) throws Exception {
		((ViewPager) activity.findViewById(pagerId)).setCurrentItem(i);
		// Fragments are created on later looper turns, so the test waits for both the fragment and
		// its view.
		TestServer.idleUntil(() -> tab(activity, pagerId, i) != null && tab(activity, pagerId, i).getView() != null);
		return tab(activity, pagerId, i).getView();
	}

	/** The fragment of tab i of a pager, by the tag the pager's adapter gives it. */
	private static Fragment tab(FragmentActivity activity, int pagerId, int i) {
		// FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<item id>", and by
		// default the item id is the position.
		return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + i);
	}

	/** The company names of an enterprise list's rows (its adapter adds a header and a footer). */
	static List<String> companyNames(ListView list) {
		List<String> names = new ArrayList<>();
		// Positions run from 1 to count - 2, which skips the header and the footer.
		for (int i = 1; i < list.getAdapter().getCount() - 1; i++) {
			names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_sr_company_name)).getText().toString());
		}
		return names;
	}
}
