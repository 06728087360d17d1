/*
 * Holds one result row that has a set of company fields next to a parallel set of startup fields.
 * The pairs cover id, name or short name, logo, region, register date and label, plus
 * startup_financing. All values are strings and start null; callers set what they have, and the
 * getters return exactly what was set. The class is Serializable, so rows can go through Java
 * object streams.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.io.Serializable;

/**
 * No serialVersionUID is given, so the serial id is derived from the class structure and changes
 * whenever the fields change.
 */
public class ResultListBean implements Serializable {

	/**
	 * Company and startup values sit side by side, e.g. registerDate and startup_registerDate, and
	 * nothing here ties one to the other. Either set may stay null while the other is filled.
	 */
	private String company_id, company_name, company_old_name, company_logo,
			legal_representative, register_capital, enterprise_region,
			startup_id,startup_shortname,startup_label,
			// 注册时间
			registerDate,startup_registerDate,startup_region,startup_logo,startup_financing,
			label;// 标签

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

	/**
	 * Introspection lowers only the first letter after get. So getRegisterDate maps to the
	 * property registerDate, and getStartup_registerDate maps to startup_registerDate.
	 */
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

	@Override
	public String toString() {
		// The prefix text is fixed inside the string literal, so renaming the class does not
		// change it. Null fields print as the text null.
		return "ResultList [company_id=" + company_id + ", company_name="
				+ company_name + ", company_old_name=" + company_old_name
				+ ", company_logo=" + company_logo + ", legal_representative="
				+ legal_representative + ", register_capital="
				+ register_capital + ", enterprise_region=" + enterprise_region
				+ ", registerDate=" + registerDate + ", startup_id="
				+ startup_id + ", startup_shortname=" + startup_shortname
				+ ", startup_label=" + startup_label + ", startup_registerDate="
				+ startup_registerDate + ", startup_region=" + startup_region
				+ ", startup_logo=" + startup_logo + ", label=" + label + "]";
	}

}
