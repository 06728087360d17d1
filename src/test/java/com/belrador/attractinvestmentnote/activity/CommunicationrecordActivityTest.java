/*
 * Checks the communication-record screen of enterprise E1001, a three-tab pager of its projects,
 * its notes and its scores. open passes the company id, the company name and the islookmore flag,
 * then waits for the data group to become visible. The first test walks the tabs: it taps a
 * project and a note and checks the intents and extras they start, then reads the score summary.
 * The second test shows that islookmore opens the screen on the score tab.
 */
package com.belrador.attractinvestmentnote.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.TestServer;
import com.belrador.attractinvestmentnote.javabean.NowProjectListBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Communication records of an enterprise: its projects, the notes about it and their scores. */
@RunWith(RobolectricTestRunner.class)
public class CommunicationrecordActivityTest {

	private CommunicationrecordActivity activity;

	@Before
	public void setUp() {
		TestServer.baseUrl();
		TestServer.logIn("1001", "张三", "2");
	}

	/**
	 * islookmore picks the starting tab: false leaves tab 0, true selects the score tab.
	 */
	private void open(boolean lookMore) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunicationrecordActivity.class);
		intent.putExtra("companyid", "E1001");
		intent.putExtra("companyname", "示例电子科技有限公司");
		intent.putExtra("islookmore", lookMore);
		activity = Robolectric.buildActivity(CommunicationrecordActivity.class, intent).setup().get();
		TestServer.idleUntil(() -> activity.findViewById(R.id.ll_showdatagroup).getVisibility() == View.VISIBLE);
	}

	private ViewPager pager() {
		return activity.findViewById(R.id.record_found_pager);
	}

	private View page(int i) throws Exception {
		return RecordFixtures.page(activity, R.id.record_found_pager, i);
	}

	@Test
	public void showsTheProjectsNotesAndScoresOfTheEnterprise() throws Exception {
		open(false);

		ListView projects = page(0).findViewById(R.id.prl_nowproject_list);
		// The project adapter counts two rows beyond the projects, so a count minus 2 equal to 2
		// means both projects have loaded.
		TestServer.idleUntil(() -> projects.getAdapter().getCount() - 2 == 2);
		// The first project sits at position 1, one place after position 0.
		assertEquals("芯片封测配套项目", ((NowProjectListBean) projects.getItemAtPosition(1)).getInvestment_project());
		// Position 2 is the second project, whose bean with id 101 is passed as a serializable
		// extra.
		projects.performItemClick(null, 2, 0);
		Intent project = shadowOf(activity).getNextStartedActivity();
		assertEquals(NowProjectActivity.class.getName(), project.getComponent().getClassName());
		assertEquals("101", ((NowProjectListBean) project.getSerializableExtra("NowProjectListBean")).getId());

		ListView history = page(1).findViewById(R.id.mylv_history_listview);
		assertEquals(1, history.getCount());
		history.performItemClick(null, 0, 0);
		Intent note = shadowOf(activity).getNextStartedActivity();
		assertEquals(NotesDetailsActivity.class.getName(), note.getComponent().getClassName());
		assertEquals("101", note.getStringExtra("id"));
		// The note opens by its id together with type 3.
		assertEquals("3", note.getStringExtra("type"));

		View scores = page(2);
		// The score tab shows the average score and the number of scores, here 4.3 from one score.
		assertEquals("4.3", ((TextView) scores.findViewById(R.id.tv_fsl_allscore)).getText().toString());
		assertEquals("全部评分(1)", ((TextView) scores.findViewById(R.id.tv_fsl_allsize)).getText().toString());
	}

	@Test
	public void lookMoreOpensOnTheScoreTab() throws Exception {
		open(true);

		// Index 2 is the score tab.
		assertEquals(2, pager().getCurrentItem());
	}
}
