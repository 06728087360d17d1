/*
 * Holds one change record from a company's annual report: the changed item, its content before and
 * after, when it changed, plus the report year, company id, record id and update time. All eight
 * values are Strings set and read through plain accessor pairs with no parsing or validation, and
 * toString lists them in field order for logging.
 */
package com.belrador.attractinvestmentnote.javabean;

public class CompanyYearreportchangeBean {
	
	private String id;
	private String annual_report_change_record_item;
	/**
	 * Before and after contents are separate free-text fields; nothing compares them, so a record
	 * whose before and after are equal, or both null, is kept as is.
	 */
	private String annual_report_change_record_content_before;
	private String annual_report_change_record_content_after;
	/**
	 * The change time and updatetime are both raw strings, and this class imposes no format on
	 * either.
	 */
	private String annual_report_change_record_time;
	private String annual_report_year;
	private String company_id;
	private String updatetime;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getAnnual_report_change_record_item() {
		return annual_report_change_record_item;
	}
	public void setAnnual_report_change_record_item(
			String annual_report_change_record_item) {
		this.annual_report_change_record_item = annual_report_change_record_item;
	}
	public String getAnnual_report_change_record_content_before() {
		return annual_report_change_record_content_before;
	}
	public void setAnnual_report_change_record_content_before(
			String annual_report_change_record_content_before) {
		this.annual_report_change_record_content_before = annual_report_change_record_content_before;
	}
	public String getAnnual_report_change_record_content_after() {
		return annual_report_change_record_content_after;
	}
	public void setAnnual_report_change_record_content_after(
			String annual_report_change_record_content_after) {
		this.annual_report_change_record_content_after = annual_report_change_record_content_after;
	}
	public String getAnnual_report_change_record_time() {
		return annual_report_change_record_time;
	}
	public void setAnnual_report_change_record_time(
			String annual_report_change_record_time) {
		this.annual_report_change_record_time = annual_report_change_record_time;
	}
	public String getAnnual_report_year() {
		return annual_report_year;
	}
	public void setAnnual_report_year(String annual_report_year) {
		this.annual_report_year = annual_report_year;
	}
	public String getCompany_id() {
		return company_id;
	}
	public void setCompany_id(String company_id) {
		this.company_id = company_id;
	}
	public String getUpdatetime() {
		return updatetime;
	}
	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}
	/**
	 * Concatenates every field, so unset ones print as null; a freshly built bean prints id=null
	 * and null for all seven other fields.
	 */
	@Override
	public String toString() {
		return "CompanyYearreportchangeBean [id=" + id
				+ ", annual_report_change_record_item="
				+ annual_report_change_record_item
				+ ", annual_report_change_record_content_before="
				+ annual_report_change_record_content_before
				+ ", annual_report_change_record_content_after="
				+ annual_report_change_record_content_after
				+ ", annual_report_change_record_time="
				+ annual_report_change_record_time + ", annual_report_year="
				+ annual_report_year + ", company_id=" + company_id
				+ ", updatetime=" + updatetime + "]";
	}
	
	
	
}
