/*
 * Holds one annual report row as twenty-two String fields. They cover asset and profit figures,
 * contact details, operating status, share transfer and investment entries, the year, two
 * identifiers, an update time and a version. Every accessor stores or returns the value unchanged,
 * so figures that look numeric are never parsed, summed or validated here. CompanyYearreportBean
 * keeps these rows in its base list.
 */
package com.belrador.attractinvestmentnote.javabean;

public class CompanyYearreportBaseBean {
	/**
	 * The eight annual_report_asset_ fields are all text; arithmetic such as subtracting total
	 * liability from total asset means parsing both first, and a blank or non-numeric value then
	 * fails in the parser, not here.
	 */
	private String annual_report_asset_gross_revenue;
	private String annual_report_asset_main_operating_revenue;
	private String annual_report_asset_net_profit;
	private String annual_report_asset_total_amount_liability;
	private String annual_report_asset_total_amount_tax;
	private String annual_report_asset_total_asset;
	private String annual_report_asset_total_owner_equity;
	private String annual_report_asset_total_profit;
	/**
	 * Kept as text like the rest, so leading zeros or letters in a code are stored unchanged.
	 */
	private String annual_report_code;
	/**
	 * Address, mail, phone number and postal code are free text with no format rules applied.
	 */
	private String annual_report_contact_address;
	/**
	 * Stored as a String, so any text is accepted, and sorting rows by it as strings puts "100"
	 * before "50"; numeric comparisons must parse it.
	 */
	private String annual_report_employee_number;
	private String annual_report_investment;
	private String annual_report_mail;
	/**
	 * No set of allowed status values is enforced; any string, null included, is stored.
	 */
	private String annual_report_operating_status;
	private String annual_report_phone_number;
	private String annual_report_postal_code;
	/**
	 * share_transfer and investment are single Strings here, while CompanyYearreportBean keeps
	 * separate lists of investment and share-change rows beside this bean.
	 */
	private String annual_report_share_transfer;
	/**
	 * The year is text as well, so grouping rows by year compares strings, and a value with a
	 * trailing space does not equal one without it.
	 */
	private String annual_report_year;
	/**
	 * company_id and id are separate fields, and nothing here ties one to the other or makes
	 * either unique across rows.
	 */
	private String company_id;
	private String id;
	/**
	 * updatetime is stored as text with no format check.
	 */
	private String updatetime;
	/**
	 * Declared last but printed first by toString.
	 */
	private String _version_;
	
	/**
	 * The accessors keep the field's leading and trailing underscores, giving get_version_ and
	 * set_version_ instead of the usual camel case.
	 */
	public String get_version_() {
		return _version_;
	}
	public void set_version_(String _version_) {
		this._version_ = _version_;
	}
	public String getAnnual_report_asset_gross_revenue() {
		return annual_report_asset_gross_revenue;
	}
	/**
	 * Setters here assign directly with no trimming or null check, so passing null clears the
	 * value.
	 */
	public void setAnnual_report_asset_gross_revenue(String annual_report_asset_gross_revenue) {
		this.annual_report_asset_gross_revenue = annual_report_asset_gross_revenue;
	}
	public String getAnnual_report_asset_main_operating_revenue() {
		return annual_report_asset_main_operating_revenue;
	}
	public void setAnnual_report_asset_main_operating_revenue(String annual_report_asset_main_operating_revenue) {
		this.annual_report_asset_main_operating_revenue = annual_report_asset_main_operating_revenue;
	}
	public String getAnnual_report_asset_net_profit() {
		return annual_report_asset_net_profit;
	}
	public void setAnnual_report_asset_net_profit(String annual_report_asset_net_profit) {
		this.annual_report_asset_net_profit = annual_report_asset_net_profit;
	}
	public String getAnnual_report_asset_total_amount_liability() {
		return annual_report_asset_total_amount_liability;
	}
	public void setAnnual_report_asset_total_amount_liability(String annual_report_asset_total_amount_liability) {
		this.annual_report_asset_total_amount_liability = annual_report_asset_total_amount_liability;
	}
	public String getAnnual_report_asset_total_amount_tax() {
		return annual_report_asset_total_amount_tax;
	}
	public void setAnnual_report_asset_total_amount_tax(String annual_report_asset_total_amount_tax) {
		this.annual_report_asset_total_amount_tax = annual_report_asset_total_amount_tax;
	}
	public String getAnnual_report_asset_total_asset() {
		return annual_report_asset_total_asset;
	}
	public void setAnnual_report_asset_total_asset(String annual_report_asset_total_asset) {
		this.annual_report_asset_total_asset = annual_report_asset_total_asset;
	}
	public String getAnnual_report_asset_total_owner_equity() {
		return annual_report_asset_total_owner_equity;
	}
	public void setAnnual_report_asset_total_owner_equity(String annual_report_asset_total_owner_equity) {
		this.annual_report_asset_total_owner_equity = annual_report_asset_total_owner_equity;
	}
	public String getAnnual_report_asset_total_profit() {
		return annual_report_asset_total_profit;
	}
	public void setAnnual_report_asset_total_profit(String annual_report_asset_total_profit) {
		this.annual_report_asset_total_profit = annual_report_asset_total_profit;
	}
	public String getAnnual_report_code() {
		return annual_report_code;
	}
	public void setAnnual_report_code(String annual_report_code) {
		this.annual_report_code = annual_report_code;
	}
	public String getAnnual_report_contact_address() {
		return annual_report_contact_address;
	}
	public void setAnnual_report_contact_address(String annual_report_contact_address) {
		this.annual_report_contact_address = annual_report_contact_address;
	}
	public String getAnnual_report_employee_number() {
		return annual_report_employee_number;
	}
	public void setAnnual_report_employee_number(String annual_report_employee_number) {
		this.annual_report_employee_number = annual_report_employee_number;
	}
	public String getAnnual_report_investment() {
		return annual_report_investment;
	}
	public void setAnnual_report_investment(String annual_report_investment) {
		this.annual_report_investment = annual_report_investment;
	}
	public String getAnnual_report_mail() {
		return annual_report_mail;
	}
	public void setAnnual_report_mail(String annual_report_mail) {
		this.annual_report_mail = annual_report_mail;
	}
	public String getAnnual_report_operating_status() {
		return annual_report_operating_status;
	}
	public void setAnnual_report_operating_status(String annual_report_operating_status) {
		this.annual_report_operating_status = annual_report_operating_status;
	}
	public String getAnnual_report_phone_number() {
		return annual_report_phone_number;
	}
	public void setAnnual_report_phone_number(String annual_report_phone_number) {
		this.annual_report_phone_number = annual_report_phone_number;
	}
	public String getAnnual_report_postal_code() {
		return annual_report_postal_code;
	}
	public void setAnnual_report_postal_code(String annual_report_postal_code) {
		this.annual_report_postal_code = annual_report_postal_code;
	}
	public String getAnnual_report_share_transfer() {
		return annual_report_share_transfer;
	}
	public void setAnnual_report_share_transfer(String annual_report_share_transfer) {
		this.annual_report_share_transfer = annual_report_share_transfer;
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
	/**
	 * Returns the id exactly as set, or null before setId is called.
	 */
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
	@Override
	public String toString() {
		// Prints every field as name=value with nulls as null; after _version_, the fields follow
		// their declaration order.
		return "CompanyYearreportBaseBean [_version_=" + _version_ + ", annual_report_asset_gross_revenue="
				+ annual_report_asset_gross_revenue + ", annual_report_asset_main_operating_revenue="
				+ annual_report_asset_main_operating_revenue + ", annual_report_asset_net_profit="
				+ annual_report_asset_net_profit + ", annual_report_asset_total_amount_liability="
				+ annual_report_asset_total_amount_liability + ", annual_report_asset_total_amount_tax="
				+ annual_report_asset_total_amount_tax + ", annual_report_asset_total_asset="
				+ annual_report_asset_total_asset + ", annual_report_asset_total_owner_equity="
				+ annual_report_asset_total_owner_equity + ", annual_report_asset_total_profit="
				+ annual_report_asset_total_profit + ", annual_report_code=" + annual_report_code
				+ ", annual_report_contact_address=" + annual_report_contact_address
				+ ", annual_report_employee_number=" + annual_report_employee_number + ", annual_report_investment="
				+ annual_report_investment + ", annual_report_mail=" + annual_report_mail
				+ ", annual_report_operating_status=" + annual_report_operating_status + ", annual_report_phone_number="
				+ annual_report_phone_number + ", annual_report_postal_code=" + annual_report_postal_code
				+ ", annual_report_share_transfer=" + annual_report_share_transfer + ", annual_report_year="
				+ annual_report_year + ", company_id=" + company_id + ", id=" + id + ", updatetime=" + updatetime + "]";
	}

	
}
