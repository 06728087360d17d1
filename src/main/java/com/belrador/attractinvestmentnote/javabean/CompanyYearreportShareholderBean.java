/*
 * Holds one shareholder entry from a company's annual report as plain text fields, each reached
 * through its own getter and setter pair. Every value, including the amounts, times and the year,
 * is a String stored exactly as set, so nothing is parsed, checked or converted here, and callers
 * must do any numeric or date handling. The bean carries no logic of its own: setters replace a
 * field, getters return it, and toString joins all twelve fields into one line for logging. No
 * call order is needed, and an unset field stays null.
 */
package com.belrador.attractinvestmentnote.javabean;

public class CompanyYearreportShareholderBean {
	
	
	private String _version_;
	private String annual_report_shareholder_name;
	/**
	 * Paid-in and subscribed amounts are kept as text, so values such as "100" and "100.00" are
	 * different strings, and no sum or comparison works on them without parsing first.
	 */
	private String annual_report_shareholder_paidin_amount;
	private String annual_report_shareholder_paidin_method;
	private String annual_report_shareholder_paidin_time;
	private String annual_report_shareholder_subscribe_amount;
	private String annual_report_shareholder_subscribe_method;
	private String annual_report_shareholder_subscribe_time;
	private String annual_report_year;
	/**
	 * Nothing here links company_id, annual_report_year and id to one another; each is set and
	 * read on its own, and no combination is checked for consistency.
	 */
	private String company_id;
	private String id;
	private String updatetime;
	
	public String get_version_() {
		return _version_;
	}
	public void set_version_(String _version_) {
		this._version_ = _version_;
	}
	public String getAnnual_report_shareholder_name() {
		return annual_report_shareholder_name;
	}
	public void setAnnual_report_shareholder_name(
			String annual_report_shareholder_name) {
		this.annual_report_shareholder_name = annual_report_shareholder_name;
	}
	public String getAnnual_report_shareholder_paidin_amount() {
		return annual_report_shareholder_paidin_amount;
	}
	public void setAnnual_report_shareholder_paidin_amount(
			String annual_report_shareholder_paidin_amount) {
		this.annual_report_shareholder_paidin_amount = annual_report_shareholder_paidin_amount;
	}
	public String getAnnual_report_shareholder_paidin_method() {
		return annual_report_shareholder_paidin_method;
	}
	public void setAnnual_report_shareholder_paidin_method(
			String annual_report_shareholder_paidin_method) {
		this.annual_report_shareholder_paidin_method = annual_report_shareholder_paidin_method;
	}
	public String getAnnual_report_shareholder_paidin_time() {
		return annual_report_shareholder_paidin_time;
	}
	public void setAnnual_report_shareholder_paidin_time(
			String annual_report_shareholder_paidin_time) {
		this.annual_report_shareholder_paidin_time = annual_report_shareholder_paidin_time;
	}
	public String getAnnual_report_shareholder_subscribe_amount() {
		return annual_report_shareholder_subscribe_amount;
	}
	public void setAnnual_report_shareholder_subscribe_amount(
			String annual_report_shareholder_subscribe_amount) {
		this.annual_report_shareholder_subscribe_amount = annual_report_shareholder_subscribe_amount;
	}
	public String getAnnual_report_shareholder_subscribe_time() {
		return annual_report_shareholder_subscribe_time;
	}
	public void setAnnual_report_shareholder_subscribe_time(
			String annual_report_shareholder_subscribe_time) {
		this.annual_report_shareholder_subscribe_time = annual_report_shareholder_subscribe_time;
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
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getUpdatetime() {
		return updatetime;
	}
	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}
	/**
	 * This accessor pair sits after the others, yet toString still prints subscribe_method between
	 * subscribe_amount and subscribe_time, following field order rather than method order.
	 */
	public String getAnnual_report_shareholder_subscribe_method() {
		return annual_report_shareholder_subscribe_method;
	}
	public void setAnnual_report_shareholder_subscribe_method(
			String annual_report_shareholder_subscribe_method) {
		this.annual_report_shareholder_subscribe_method = annual_report_shareholder_subscribe_method;
	}
	/**
	 * Builds the text by string concatenation, so an unset field appears as the word null, while
	 * an empty string leaves nothing between the equals sign and the next comma; for example, a
	 * bean with only id set to "7" prints id=7 and null for the other eleven fields.
	 */
	@Override
	public String toString() {
		return "CompanyYearreportShareholderBean [_version_=" + _version_
				+ ", annual_report_shareholder_name="
				+ annual_report_shareholder_name
				+ ", annual_report_shareholder_paidin_amount="
				+ annual_report_shareholder_paidin_amount
				+ ", annual_report_shareholder_paidin_method="
				+ annual_report_shareholder_paidin_method
				+ ", annual_report_shareholder_paidin_time="
				+ annual_report_shareholder_paidin_time
				+ ", annual_report_shareholder_subscribe_amount="
				+ annual_report_shareholder_subscribe_amount
				+ ", annual_report_shareholder_subscribe_method="
				+ annual_report_shareholder_subscribe_method
				+ ", annual_report_shareholder_subscribe_time="
				+ annual_report_shareholder_subscribe_time
				+ ", annual_report_year=" + annual_report_year
				+ ", company_id=" + company_id + ", id=" + id
				+ ", updatetime=" + updatetime + "]";
	}

	
	
}
