/*
 * Posts notes for the note-screen tests straight to the server's addNotepad endpoint, without
 * going through the form. It pulls the new id out of the JSON reply, so a test can then open that
 * note with the intent built by details.
 */
package com.belrador.attractinvestmentnote.activity;

import android.content.Intent;

import com.belrador.attractinvestmentnote.TestServer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.RuntimeEnvironment;

/** Shared set-up of the note screens' tests: notes published straight to the server. */
final class NoteFixtures {

	/**
	 * Only the static helpers are used.
	 */
	private NoteFixtures() {
	}

	/** Publishes a note of 张三 about 示例电子科技有限公司 (E1001) with addNotepad; extra pairs override fields. Returns its id. */
	static String publish(String... extra) throws Exception {
		// The extra pairs are appended after the fixed key and value strings, so the list still
		// alternates key, value.
		String reply = TestServer.post("addNotepad", concat(new String[] {"userid", "1001", "user_name", "张三",
				"company_name", "示例电子科技有限公司", "company_id", "E1001", "contact", "陈明", "contact_tel", "13912345678",
				"subject", "扩产洽谈", "content", "企业计划扩大产能。", "meet_time", "2026-12-01 10:00:00",
				"meet_address", "投促局会议室", "other_person", "陈明", "my_person", "张三", "demand", "用地需求",
				"enterprise_one_label", "电子信息", "enterprise_two_label", "集成电路", "company_from", "主动拜访",
				"shangye_score", "3", "team_score", "4", "yewu_score", "5", "description", "值得跟进"}, extra));
		// Takes the first "id":"…" made of word characters in the reply. If there is none, it
		// throws with the whole reply as the message, so a refused post shows the server's answer.
		Matcher id = Pattern.compile("\"id\":\"(\\w+)\"").matcher(reply);
		if (!id.find()) {
			throw new IllegalStateException(reply);
		}
		return id.group(1);
	}

	/** The intent the statistics list uses to open a note of 张三. */
	static Intent details(String id) {
		// Type carries the author's name here. The tests put "3" or another user's name in its
		// place to reach the read-only views.
		return new Intent(RuntimeEnvironment.getApplication(), NotesDetailsActivity.class)
				.putExtra("id", id).putExtra("companyname", "示例电子科技有限公司").putExtra("type", "张三");
	}

	/**
	 * Keeps the order, a first and then b. Either array may be empty.
	 */
	private static String[] concat(String[] a, String[] b) {
		String[] all = new String[a.length + b.length];
		System.arraycopy(a, 0, all, 0, a.length);
		System.arraycopy(b, 0, all, a.length, b.length);
		return all;
	}
}
