/*
 * Holds one share-change entry of an annual report: a name, the ratio before and after, the change
 * time and the report year, all as strings. Accessors pass values through unchanged.
 */
package com.belrador.attractinvestmentnote.javabean;

public class CompanyYearreportShareChangeBean {

	private String annual_report_share_change_name;
	/**
	 * Both ratios are text, so a difference such as after minus before needs both parsed: "30" and
	 * "45" give 15, but a value with a percent sign makes a plain number parse fail.
	 */
	private String annual_report_share_change_ratio_before;
	private String annual_report_share_change_ratio_after;
	/**
	 * The time is text with no format check, so ordering entries by it needs parsing outside this
	 * class.
	 */
	private String annual_report_share_change_time;
	private String annual_report_year;
	public String getAnnual_report_year() {
		return annual_report_year;
	}
	public void setAnnual_report_year(String annual_report_year) {
		this.annual_report_year = annual_report_year;
	}
	public String getAnnual_report_share_change_name() {
		return annual_report_share_change_name;
	}
	public void setAnnual_report_share_change_name(String annual_report_share_change_name) {
		this.annual_report_share_change_name = annual_report_share_change_name;
	}
	public String getAnnual_report_share_change_ratio_before() {
		return annual_report_share_change_ratio_before;
	}
	public void setAnnual_report_share_change_ratio_before(String annual_report_share_change_ratio_before) {
		this.annual_report_share_change_ratio_before = annual_report_share_change_ratio_before;
	}
	public String getAnnual_report_share_change_ratio_after() {
		return annual_report_share_change_ratio_after;
	}
	public void setAnnual_report_share_change_ratio_after(String annual_report_share_change_ratio_after) {
		this.annual_report_share_change_ratio_after = annual_report_share_change_ratio_after;
	}
	public String getAnnual_report_share_change_time() {
		return annual_report_share_change_time;
	}
	public void setAnnual_report_share_change_time(String annual_report_share_change_time) {
		this.annual_report_share_change_time = annual_report_share_change_time;
	}
	@Override
	public String toString() {
		// Fields print as name=value with nulls as null; the year comes first although it is
		// declared last among the fields.
		return "CompanyYearreportShareChangeBean [annual_report_year=" + annual_report_year
				+ ", annual_report_share_change_name=" + annual_report_share_change_name
				+ ", annual_report_share_change_ratio_before=" + annual_report_share_change_ratio_before
				+ ", annual_report_share_change_ratio_after=" + annual_report_share_change_ratio_after
				+ ", annual_report_share_change_time=" + annual_report_share_change_time + "]";
	}
	
	
}
