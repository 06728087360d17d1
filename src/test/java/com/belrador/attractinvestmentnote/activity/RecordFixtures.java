package com.belrador.attractinvestmentnote.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.TestServer;
import com.belrador.attractinvestmentnote.config.CacheKey;
import com.belrador.attractinvestmentnote.manager.CacheManager;
import com.belrador.attractinvestmentnote.widget.PullRefreshListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Shared steps of the enterprise record screens' tests: the logged-in 张三, the intent a row of the
 * enterprise details page starts (with the company id and the record count), and the pull-refresh list.
 */
final class RecordFixtures {

	private RecordFixtures() {
	}

	/** Starts the replacement server afresh and caches what LoginActivity caches for 张三. */
	static void login() {
		TestServer.baseUrl();
		CacheManager cache = CacheManager.getInstance(RuntimeEnvironment.getApplication());
		cache.putJsonData(CacheKey.userid, "1001");
		cache.putJsonData(CacheKey.username, "张三");
		cache.putJsonData(CacheKey.departmentId, "2");
		cache.putBoolean(CacheKey.islogin, true);
	}

	/** Opens the details page of a company, waits for its counts, taps a row and returns the intent it starts. */
	static Intent fromDetails(String companyId, int rowId) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnterPriseDetailsActivity.class);
		intent.putExtra("companyid", companyId);
		EnterPriseDetailsActivity details = Robolectric.buildActivity(EnterPriseDetailsActivity.class, intent).setup().get();
		TextView record = details.findViewById(R.id.tv_epd_record);
		TestServer.idleUntil(() -> !record.getText().toString().isEmpty());
		details.findViewById(rowId).performClick();
		return shadowOf(details).getNextStartedActivity();
	}

	/** Data rows of a pull-refresh list (its adapter adds a header and a footer). */
	static int rows(PullRefreshListView list) {
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - 2;
	}

	/** The row view at a data index, as the list would draw it. */
	static View row(PullRefreshListView list, int index) {
		return list.getAdapter().getView(index + 1, null, list);
	}

	/** Text of a view inside a row. */
	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Taps the "load more" footer; it answers only while loading more is enabled. */
	static void loadMore(PullRefreshListView list) {
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
	}

	/** Whether the footer offers more (it is hidden on the last page). */
	static boolean offersMore(PullRefreshListView list) {
		return list.findViewById(R.id.xlistview_footer_content).getVisibility() == View.VISIBLE;
	}
}
