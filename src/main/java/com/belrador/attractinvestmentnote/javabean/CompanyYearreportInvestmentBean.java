/*
 * Holds one foreign-investment entry of an annual report as three strings: a name, a code and the
 * report year.
 */
package com.belrador.attractinvestmentnote.javabean;

public class CompanyYearreportInvestmentBean {
	/**
	 * Name and code are independent strings, and setting one never changes the other.
	 */
	private String annual_report_change_foreign_investment_name;
	private String annual_report_change_foreign_investment_code;
	/**
	 * The year lets rows from several years share one list; it is plain text and is never checked
	 * against anything.
	 */
	private String annual_report_year;
	public String getAnnual_report_year() {
		return annual_report_year;
	}
	public void setAnnual_report_year(String annual_report_year) {
		this.annual_report_year = annual_report_year;
	}
	public String getAnnual_report_change_foreign_investment_name() {
		return annual_report_change_foreign_investment_name;
	}
	public void setAnnual_report_change_foreign_investment_name(String annual_report_change_foreign_investment_name) {
		this.annual_report_change_foreign_investment_name = annual_report_change_foreign_investment_name;
	}
	public String getAnnual_report_change_foreign_investment_code() {
		return annual_report_change_foreign_investment_code;
	}
	public void setAnnual_report_change_foreign_investment_code(String annual_report_change_foreign_investment_code) {
		this.annual_report_change_foreign_investment_code = annual_report_change_foreign_investment_code;
	}
	@Override
	public String toString() {
		// Prints the year first, then name and code; unset fields show as null, e.g.
		// annual_report_year=null.
		return "CompanyYearreportInvestmentBean [annual_report_year=" + annual_report_year
				+ ", annual_report_change_foreign_investment_name=" + annual_report_change_foreign_investment_name
				+ ", annual_report_change_foreign_investment_code=" + annual_report_change_foreign_investment_code + "]";
	}
	
	
}
