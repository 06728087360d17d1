/*
 * Carries one change record as five string fields: an id, a project, the values before and after,
 * and a time. Getters and setters pass values through unchanged, with no parsing or checks. It has
 * the same fields as ChangeRecordBean but does not implement Serializable.
 */
package com.belrador.attractinvestmentnote.javabean;

public class ChangeInfoBean {

	private String change_record_id;
	private String change_record_project;
	private String change_record_before;
	private String change_record_after;
	/**
	 * The time is kept as text, so ordering records by time must parse it outside this class.
	 */
	private String change_record_time;

	public String getChange_record_id() {
		return change_record_id;
	}

	public void setChange_record_id(String change_record_id) {
		this.change_record_id = change_record_id;
	}

	public String getChange_record_project() {
		return change_record_project;
	}

	public void setChange_record_project(String change_record_project) {
		this.change_record_project = change_record_project;
	}

	public String getChange_record_before() {
		return change_record_before;
	}

	public void setChange_record_before(String change_record_before) {
		this.change_record_before = change_record_before;
	}

	public String getChange_record_after() {
		return change_record_after;
	}

	public void setChange_record_after(String change_record_after) {
		this.change_record_after = change_record_after;
	}

	public String getChange_record_time() {
		return change_record_time;
	}

	public void setChange_record_time(String change_record_time) {
		this.change_record_time = change_record_time;
	}

	@Override
	public String toString() {
		// Null fields print as the text null, so a fresh bean shows every one of its five fields
		// as =null inside the brackets.
		return "ChangeInfoBean [change_record_id=" + change_record_id + ", change_record_project="
				+ change_record_project + ", change_record_before=" + change_record_before + ", change_record_after="
				+ change_record_after + ", change_record_time=" + change_record_time + "]";
	}

	
}
