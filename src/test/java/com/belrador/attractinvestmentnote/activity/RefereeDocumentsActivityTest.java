/*
 * Opens a company's judgment documents from the row on the details page, so the intent carries the
 * company id. It waits for the first page. One test checks a row and opens its document. The other
 * taps the footer to load the rest. The list's adapter has a header, so list positions are one
 * higher than data indexes.
 */
package com.belrador.attractinvestmentnote.activity;

import static com.belrador.attractinvestmentnote.TestServer.text;
import static com.belrador.attractinvestmentnote.activity.RecordFixtures.loadMore;
import static com.belrador.attractinvestmentnote.activity.RecordFixtures.offersMore;
import static com.belrador.attractinvestmentnote.activity.RecordFixtures.row;
import static com.belrador.attractinvestmentnote.activity.RecordFixtures.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.TestServer;
import com.belrador.attractinvestmentnote.javabean.RefereeDocumentsBean;
import com.belrador.attractinvestmentnote.widget.PullRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A company's judgment documents, newest first and paged, and one document in full. */
@RunWith(RobolectricTestRunner.class)
public class RefereeDocumentsActivityTest {

	/**
	 * Set up afresh before each test.
	 */
	private RefereeDocumentsActivity activity;
	private PullRefreshListView list;

	@Before
	public void setUp() throws Exception {
		// fromDetails builds its own activity, so the login has to come first.
		RecordFixtures.login();
		activity = Robolectric.buildActivity(RefereeDocumentsActivity.class,
				RecordFixtures.fromDetails("E1001", R.id.ll_tv_epd_adjudicative_document)).setup().get();
		list = activity.findViewById(R.id.pl_refereedcuments);
		// Returns once the first page has rows.
		TestServer.idleUntil(() -> rows(list) > 0);
	}

	@Test
	public void aRowOpensItsDocument() throws Exception {
		// The first page holds ten documents.
		assertEquals(10, rows(list));
		assertEquals("发布日期：2026-10-10", text(row(list, 1), R.id.tv_rc_adjudicative_document_publish_time));

		// List position 2 is data index 1, the second document, AD100102.
		list.performItemClick(null, 2, 0);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(RefereeDocumentsDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("AD100102", next.getStringExtra("id"));

		RefereeDocumentsDetailsActivity details = Robolectric.buildActivity(RefereeDocumentsDetailsActivity.class, next)
				.setup().get();
		TextView content = details.findViewById(R.id.tv_rcd_adjudicative_document_content);
		// The title and case number are read only after the content is filled, which means the
		// details reply has been applied.
		TestServer.idleUntil(() -> content.getText().length() > 0);
		assertEquals("示例电子科技有限公司与示例客户2公司侵害实用新型专利权纠纷一审民事判决书",
				((TextView) details.findViewById(R.id.tv_rcd_adjudicative_document_title)).getText().toString());
		assertEquals("案号: (2026)粤0305民初102号",
				((TextView) details.findViewById(R.id.tv_rcd_adjudicative_document_case_number)).getText().toString());
		assertTrue(content.getText().toString().startsWith("原告：示例客户2公司。"));
		// The document's HTML comes out as plain text, with no paragraph tags left.
		assertFalse(content.getText().toString().contains("<p>"));
	}

	@Test
	public void theFooterLoadsTheLastPage() throws Exception {
		assertTrue(offersMore(list));
		// The footer loads the next page. It is the last page, which holds two more documents.
		loadMore(list);
		TestServer.idleUntil(() -> rows(list) > 10);

		assertEquals(12, rows(list));
		// Item 12 of the adapter is data index 11, the twelfth and last document.
		assertEquals("AD100112", ((RefereeDocumentsBean.Document) list.getAdapter().getItem(12)).getId());
		// The footer is hidden once no further page is left.
		assertFalse(offersMore(list));
	}
}
