/*
 * Gathers the parts of annual report data into one object: a status plus five lists of base rows,
 * change records, foreign investments, share changes and shareholders. Each list starts empty and
 * holds its own bean type, and entries in different lists are linked only by the values they
 * carry, such as annual_report_year on the base, investment and share-change rows. Setters store
 * the caller's list itself and getters return the live list, so adding to a returned list changes
 * this bean.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.util.ArrayList;
import java.util.List;

public class CompanyYearreportBean {

	/**
	 * status is independent of the lists; nothing here sets or reads it from their contents.
	 */
	private String status;
	
	/**
	 * The lists are not keyed or sorted by year, so collecting one year's data means filtering
	 * each list whose rows carry annual_report_year.
	 */
	private List<CompanyYearreportBaseBean> enterprise_annual_report_base = new ArrayList<CompanyYearreportBaseBean>();
	
	private List<CompanyYearreportchangeBean> enterprise_annual_report_change_record = new ArrayList<CompanyYearreportchangeBean>(); 
	
	private List<CompanyYearreportInvestmentBean> enterprise_annual_report_foreign_investment = new ArrayList<CompanyYearreportInvestmentBean>();
	
	private List<CompanyYearreportShareChangeBean> enterprise_annual_report_share_change = new ArrayList<CompanyYearreportShareChangeBean>();
	
	private List<CompanyYearreportShareholderBean> enterprise_annual_report_shareholder = new ArrayList<CompanyYearreportShareholderBean>();

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public List<CompanyYearreportBaseBean> getEnterprise_annual_report_base() {
		return enterprise_annual_report_base;
	}

	public void setEnterprise_annual_report_base(List<CompanyYearreportBaseBean> enterprise_annual_report_base) {
		this.enterprise_annual_report_base = enterprise_annual_report_base;
	}

	public List<CompanyYearreportchangeBean> getEnterprise_annual_report_change_record() {
		return enterprise_annual_report_change_record;
	}

	public void setEnterprise_annual_report_change_record(List<CompanyYearreportchangeBean> enterprise_annual_report_change_record) {
		this.enterprise_annual_report_change_record = enterprise_annual_report_change_record;
	}

	public List<CompanyYearreportInvestmentBean> getEnterprise_annual_report_foreign_investment() {
		return enterprise_annual_report_foreign_investment;
	}

	public void setEnterprise_annual_report_foreign_investment(List<CompanyYearreportInvestmentBean> enterprise_annual_report_foreign_investment) {
		this.enterprise_annual_report_foreign_investment = enterprise_annual_report_foreign_investment;
	}

	public List<CompanyYearreportShareChangeBean> getEnterprise_annual_report_share_change() {
		return enterprise_annual_report_share_change;
	}

	public void setEnterprise_annual_report_share_change(List<CompanyYearreportShareChangeBean> enterprise_annual_report_share_change) {
		this.enterprise_annual_report_share_change = enterprise_annual_report_share_change;
	}

	public List<CompanyYearreportShareholderBean> getEnterprise_annual_report_shareholder() {
		return enterprise_annual_report_shareholder;
	}

	public void setEnterprise_annual_report_shareholder(List<CompanyYearreportShareholderBean> enterprise_annual_report_shareholder) {
		this.enterprise_annual_report_shareholder = enterprise_annual_report_shareholder;
	}

	@Override
	public String toString() {
		// status prints last although it is declared first; each list prints through its elements'
		// toString, so an empty bean shows five [] and status=null.
		return "CompanyYearreportBean [enterprise_annual_report_base=" + enterprise_annual_report_base
				+ ", enterprise_annual_report_change_record=" + enterprise_annual_report_change_record
				+ ", enterprise_annual_report_foreign_investment=" + enterprise_annual_report_foreign_investment
				+ ", enterprise_annual_report_share_change=" + enterprise_annual_report_share_change
				+ ", enterprise_annual_report_shareholder=" + enterprise_annual_report_shareholder + ", status="
				+ status + "]";
	}
}
