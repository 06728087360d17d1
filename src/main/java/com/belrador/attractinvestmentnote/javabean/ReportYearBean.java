/*
 * Wraps a single annual report year kept as text, with a getter, a setter and a toString that
 * shows it.
 */
package com.belrador.attractinvestmentnote.javabean;

public class ReportYearBean {
	private String annual_report_year;

	public String getAnnual_report_year() {
		return annual_report_year;
	}

	public void setAnnual_report_year(String annual_report_year) {
		this.annual_report_year = annual_report_year;
	}

	@Override
	public String toString() {
		return "ReportYearBean [annual_report_year=" + annual_report_year + "]";
	}
}
