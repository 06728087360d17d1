/*
 * Builds CreateNotesActivity from a blank local draft so that a test can tap one of its fields,
 * open the picker it starts, and hand the picker's result back. Call open before deliver, because
 * deliver needs the request that open stored. close shuts the notepad database afterwards.
 */
package com.belrador.attractinvestmentnote.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.db.Notepad;
import com.belrador.attractinvestmentnote.db.NotepadDBManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A picker reached from CreateNotesActivity (a blank draft), whose choice is handed back to that form. */
final class PickerFixture {

	/**
	 * Built once per fixture, and then shared by every open and deliver call.
	 */
	final CreateNotesActivity form;
	/**
	 * The last intent the form started. receiveResult needs it to route the result.
	 */
	Intent request;

	PickerFixture() {
		// The server id is cleared, so the form treats the draft as never sent.
		Notepad pad = ThelocaldraftActivityTest.draft("1", "张三", "", "2026-12-01 09:00:00");
		pad.setServersid("");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateNotesActivity.class)
				.putExtra("isfromlocation", true).putExtra("thelocation", pad);
		form = Robolectric.buildActivity(CreateNotesActivity.class, intent).setup().get();
	}

	/** Taps a field of the form and opens the picker it starts. */
	<T extends Activity> T open(int field, Class<T> picker) {
		form.findViewById(field).performClick();
		request = shadowOf(form).getNextStartedActivity();
		// The picker is built from the form's own intent, so it gets the same extras.
		return Robolectric.buildActivity(picker, request).setup().get();
	}

	/** Hands the picker's result to the form and returns the text of the form's field. */
	String deliver(Activity picker, int field) {
		// Copies the picker's result code and intent into the form.
		shadowOf(form).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		return ((TextView) form.findViewById(field)).getText().toString();
	}

	/**
	 * Closes the shared notepad database that the form opened.
	 */
	static void close() {
		NotepadDBManager.getInstance().closeDB();
	}
}
