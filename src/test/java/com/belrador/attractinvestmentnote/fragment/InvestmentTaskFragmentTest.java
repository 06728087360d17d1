/*
 * Checks InvestmentTaskFragment in a bare FragmentActivity, and again through MainActivity's My
 * tab, against a TestServer that holds 11 tasks for user 1001. open() commits the fragment and
 * idles until the first page has arrived. rows() and row() step over the header and footer that
 * the PullRefreshListView adds. The tests read task beans straight from the adapter, tap the
 * footer to fetch page two, and follow a row tap to the Intent that carries the chosen bean.
 */
package com.belrador.attractinvestmentnote.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.support.v4.app.FragmentActivity;
import android.widget.ListAdapter;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.TestServer;
import com.belrador.attractinvestmentnote.activity.MainActivity;
import com.belrador.attractinvestmentnote.activity.MerchantsTaskDetailsActivity;
import com.belrador.attractinvestmentnote.config.CacheKey;
import com.belrador.attractinvestmentnote.javabean.MerchantsTaskListBean;
import com.belrador.attractinvestmentnote.manager.CacheManager;
import com.belrador.attractinvestmentnote.widget.PullRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The task tab: my investment tasks page by page, and a row opens the task. */
@RunWith(RobolectricTestRunner.class)
public class InvestmentTaskFragmentTest {

	private FragmentActivity activity;
	/**
	 * Found again in the MainActivity test, so that rows() also works there.
	 */
	private PullRefreshListView list;

	@Before
	public void setUp() {
		TestServer.baseUrl();
		CacheManager cache = TestServer.logIn("1001", "张三", "2");
		cache.putJsonData(CacheKey.phonenumoreml, "zhangsan");
		// Starts true so that the first test can check that opening the tab clears it.
		cache.putBoolean(CacheKey.istaskredpointshow, true);
	}

	private void open() throws Exception {
		activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		activity.getSupportFragmentManager().beginTransaction()
				.add(android.R.id.content, new InvestmentTaskFragment()).commit();
		// Runs the commit now so the fragment's view, and with it the list, exists before
		// findViewById.
		activity.getSupportFragmentManager().executePendingTransactions();
		list = (PullRefreshListView) activity.findViewById(R.id.lv_merchantstasklist);
		// The first page comes back asynchronously; waiting for any row means it has been applied.
		TestServer.idleUntil(() -> rows() > 0);
	}

	/** Task rows (the list adds a header and a footer). */
	private int rows() {
		// Minus 2 for the header and footer; before the adapter is set there are no rows.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - 2;
	}

	private MerchantsTaskListBean row(int i) {
		ListAdapter adapter = list.getAdapter();
		// Position i + 1 skips the header; the items are the MerchantsTaskListBean objects the
		// list was filled with.
		return (MerchantsTaskListBean) adapter.getItem(i + 1);
	}

	@Test
	public void showsMyNewestTasksAndARowOpensTheTask() throws Exception {
		open();

		// Opening the tab must have turned off the flag that setUp set to true.
		assertFalse(CacheManager.getInstance(activity).getBooleanData(CacheKey.istaskredpointshow));
		assertEquals(10, rows());
		assertEquals("新材料研究院项目", row(0).getInvestment_project());
		assertEquals("示例新材料有限公司", row(0).getEnterprise_name());

		// A null view still reaches the item listener. Position 1 is the first task, so the newest
		// task's bean must be sent.
		list.performItemClick(null, 1, 0);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MerchantsTaskDetailsActivity.class.getName(), next.getComponent().getClassName());
		// Id 111 belongs to the task shown in row 0.
		assertEquals("111", ((MerchantsTaskListBean) next.getSerializableExtra("MerchantsTaskListBean")).getId());
	}

	@Test
	public void theFooterLoadsTheNextPage() throws Exception {
		open();
		int before = rows();

		// Position before + 1 is the footer, just past the last task; clicking it asks for the
		// next page.
		list.getAdapter().getView(before + 1, null, list).performClick();
		TestServer.idleUntil(() -> rows() > before);

		// 11 = the 10 of page one plus the single task left.
		assertEquals(11, rows());
		assertEquals("政务云服务项目", row(10).getInvestment_project());
	}

	@Test
	public void theMyTabCountsMyTasksAndItsShortcutListsThem() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Idling the main looper runs the work MainActivity posted while starting, before the tab
		// is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.rl_my).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		TextView count = (TextView) main.findViewById(R.id.tv_merchantstasknum);
		// The count comes from a server reply, so the test polls the text instead of reading it
		// once.
		TestServer.idleUntil(() -> "11".equals(count.getText().toString()));

		main.findViewById(R.id.ll_merchantstask).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		list = (PullRefreshListView) main.findViewById(R.id.lv_merchantstasklist);
		// isShown needs the list and all its parents visible, so the shortcut must really have
		// switched to the task tab.
		assertTrue(list.isShown());
		TestServer.idleUntil(() -> rows() == 10);
	}
}
