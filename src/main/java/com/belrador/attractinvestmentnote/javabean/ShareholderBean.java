/*
 * Carries four string fields about one shareholder entry: shareholder_person_id, company_id,
 * shareholder_person_type and shareholder_person_name, each with a getter and setter. It
 * implements Serializable and every field is a String, so instances can go through Java object
 * serialization as they are.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.io.Serializable;

public class ShareholderBean implements Serializable {
	private String shareholder_person_id;

	public String getShareholder_person_id() {
		return shareholder_person_id;
	}

	public void setShareholder_person_id(String shareholder_person_id) {
		this.shareholder_person_id = shareholder_person_id;
	}

	public String getCompany_id() {
		return company_id;
	}

	public void setCompany_id(String company_id) {
		this.company_id = company_id;
	}

	public String getShareholder_person_type() {
		return shareholder_person_type;
	}

	public void setShareholder_person_type(String shareholder_person_type) {
		this.shareholder_person_type = shareholder_person_type;
	}

	/**
	 * Declared after some accessors, but these are ordinary members; toString prints all four,
	 * with null shown as "null".
	 */
	private String company_id;
	private String shareholder_person_type;
	private String shareholder_person_name;

	public String getShareholder_person_name() {
		return shareholder_person_name;
	}

	public void setShareholder_person_name(String shareholder_person_name) {
		this.shareholder_person_name = shareholder_person_name;
	}

	@Override
	public String toString() {
		return "ShareholderBean [shareholder_person_id="
				+ shareholder_person_id + ", company_id=" + company_id
				+ ", shareholder_person_type=" + shareholder_person_type
				+ ", shareholder_person_name=" + shareholder_person_name + "]";
	}

}
