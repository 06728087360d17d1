/*
 * Holds one search response: the string fields numFound and status, a list of ResultList rows and
 * a list of IndustrualFirstBean entries, each reached through plain getters and setters. Both
 * lists start as empty ArrayLists, so a fresh bean reads as zero rows rather than null until a
 * setter replaces one. ResultList is a non-static inner class, so each row object is created
 * through an existing SearchresultBean, as in outer.new ResultList(). toString nests the toString
 * of every list element, giving one line that spells out the whole result.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.util.ArrayList;
import java.util.List;

public class SearchresultBean {
	/**
	 * Kept as text rather than a number; a caller that needs a count must parse it, and parsing
	 * fails on null or non-digit text.
	 */
	private String numFound;
	private String status;
	/**
	 * Starts empty so code that loops over getResultList() on a fresh bean runs zero times instead
	 * of throwing.
	 */
	private List<ResultList> resultList = new ArrayList<ResultList>();
	private List<IndustrualFirstBean> industryChainFirstDict = new ArrayList<IndustrualFirstBean>();
	
	

	public List<IndustrualFirstBean> getIndustryChainFirstDict() {
		return industryChainFirstDict;
	}
	/**
	 * Stores the given list itself rather than a copy, so later changes made by the caller show
	 * through here, and passing null makes the getter return null.
	 */
	public void setIndustryChainFirstDict(
			List<IndustrualFirstBean> industryChainFirstDict) {
		this.industryChainFirstDict = industryChainFirstDict;
	}
	public String getNumFound() {
		return numFound;
	}
	public void setNumFound(String numFound) {
		this.numFound = numFound;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public List<ResultList> getResultList() {
		return resultList;
	}
	/**
	 * Like the dictionary setter, keeps the caller's list reference as is, null included.
	 */
	public void setResultList(List<ResultList> resultList) {
		this.resultList = resultList;
	}
	
	/**
	 * Null fields print as "null"; each list prints its elements through their own toString, so
	 * one call renders every row.
	 */
	@Override
	public String toString() {
		return "SearchresultBean [numFound=" + numFound + ", status=" + status
				+ ", resultList=" + resultList + ", industryChainFirstDict="
				+ industryChainFirstDict + "]";
	}
	/**
	 * One row of the result list; as an inner class it keeps a hidden reference to the
	 * SearchresultBean it was made through. All fields are strings held as given, with no checks.
	 */
	public class ResultList{
		private String company_id;
		private String company_name;
		private String company_old_name;
		private String company_logo;
		private String legal_representative;
		private String register_capital;
		private String enterprise_region;
		private String registerDate;
		private String startup_id;
		private String startup_shortname;
		private String startup_label;
		private String startup_financing;
		
		public String getStartup_financing() {
			return startup_financing;
		}
		public void setStartup_financing(String startup_financing) {
			this.startup_financing = startup_financing;
		}
		public String getCompany_id() {
			return company_id;
		}
		public void setCompany_id(String company_id) {
			this.company_id = company_id;
		}
		public String getCompany_name() {
			return company_name;
		}
		public void setCompany_name(String company_name) {
			this.company_name = company_name;
		}
		public String getCompany_old_name() {
			return company_old_name;
		}
		public void setCompany_old_name(String company_old_name) {
			this.company_old_name = company_old_name;
		}
		public String getCompany_logo() {
			return company_logo;
		}
		public void setCompany_logo(String company_logo) {
			this.company_logo = company_logo;
		}
		public String getLegal_representative() {
			return legal_representative;
		}
		public void setLegal_representative(String legal_representative) {
			this.legal_representative = legal_representative;
		}
		public String getRegister_capital() {
			return register_capital;
		}
		public void setRegister_capital(String register_capital) {
			this.register_capital = register_capital;
		}
		public String getEnterprise_region() {
			return enterprise_region;
		}
		public void setEnterprise_region(String enterprise_region) {
			this.enterprise_region = enterprise_region;
		}
		public String getRegisterDate() {
			return registerDate;
		}
		public void setRegisterDate(String registerDate) {
			this.registerDate = registerDate;
		}
		public String getStartup_id() {
			return startup_id;
		}
		public void setStartup_id(String startup_id) {
			this.startup_id = startup_id;
		}
		public String getStartup_shortname() {
			return startup_shortname;
		}
		public void setStartup_shortname(String startup_shortname) {
			this.startup_shortname = startup_shortname;
		}
		public String getStartup_label() {
			return startup_label;
		}
		public void setStartup_label(String startup_label) {
			this.startup_label = startup_label;
		}
		public String getStartup_registerDate() {
			return startup_registerDate;
		}
		public void setStartup_registerDate(String startup_registerDate) {
			this.startup_registerDate = startup_registerDate;
		}
		public String getStartup_region() {
			return startup_region;
		}
		public void setStartup_region(String startup_region) {
			this.startup_region = startup_region;
		}
		public String getStartup_logo() {
			return startup_logo;
		}
		public void setStartup_logo(String startup_logo) {
			this.startup_logo = startup_logo;
		}
		public String getLabel() {
			return label;
		}
		public void setLabel(String label) {
			this.label = label;
		}
		/**
		 * These four fields sit below the accessors but belong with the rest of the row; toString
		 * lists them after startup_label.
		 */
		private String startup_registerDate;
		private String startup_region;
		private String startup_logo;
		private String label;
		/**
		 * Prints the row's fields in order from company_id to label; startup_financing does not
		 * appear in this text.
		 */
		@Override
		public String toString() {
			return "ResultList [company_id=" + company_id + ", company_name="
					+ company_name + ", company_old_name=" + company_old_name
					+ ", company_logo=" + company_logo
					+ ", legal_representative=" + legal_representative
					+ ", register_capital=" + register_capital
					+ ", enterprise_region=" + enterprise_region
					+ ", registerDate=" + registerDate + ", startup_id="
					+ startup_id + ", startup_shortname=" + startup_shortname
					+ ", startup_label=" + startup_label
					+ ", startup_registerDate=" + startup_registerDate
					+ ", startup_region=" + startup_region + ", startup_logo="
					+ startup_logo + ", label=" + label + "]";
		}
	}
}
