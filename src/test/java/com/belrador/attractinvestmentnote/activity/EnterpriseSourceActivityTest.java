/*
 * Checks that the enterprise source picker, opened from the note form through PickerFixture, loads
 * its five sources and returns the tapped one into the form field. tearDown calls
 * PickerFixture.close after every test, whether it passed or failed.
 */
package com.belrador.attractinvestmentnote.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The enterprise source picker of the note form. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseSourceActivityTest {

	@Before
	public void setUp() {
		TestServer.baseUrl();
		TestServer.logIn("1001", "张三", "2");
	}

	@After
	public void tearDown() {
		PickerFixture.close();
	}

	@Test
	public void aPickedSourceFillsTheForm() throws Exception {
		PickerFixture fixture = new PickerFixture();
		EnterpriseSourceActivity picker = fixture.open(R.id.tv_epi_enterprisesource, EnterpriseSourceActivity.class);
		ListView list = (ListView) picker.findViewById(R.id.lv_enterprisesource);
		// Waits for the source list to arrive; five is the number of sources the server returns.
		TestServer.idleUntil(() -> list.getAdapter().getCount() == 5);

		// Position 2 is the third entry; deliver hands the picker's result back to the form and
		// returns the text now shown in the source field.
		list.performItemClick(null, 2, 2);
		assertEquals("展会洽谈", fixture.deliver(picker, R.id.tv_epi_enterprisesource));
	}
}
