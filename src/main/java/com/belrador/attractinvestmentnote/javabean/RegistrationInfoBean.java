/*
 * Carries a company's registration details as fifteen String fields, each already annotated with
 * its meaning. Every field has a plain getter and setter pair, and toString prints all fifteen in
 * declaration order. Capital, dates and the operation term are held as text, so any numeric or
 * date handling is left to the code that reads them. Instances can be written and read with Java
 * object streams because the class is Serializable.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization id is computed from the class structure.
 * Adding, removing or retyping a field changes that id, and forms serialized earlier are then
 * rejected on reading.
 */
public class RegistrationInfoBean implements Serializable{
	/**
	 * All fields share one declaration and none has a default, so each getter returns null until
	 * its setter has run.
	 */
	private String legal_representative,// 法定代表人
			register_capital,// 注册资本
			registerDate,// 注册时间
			unity_social_credit_code,// 统一社会信用代码
			organization_code,// 组织机构代码
			registration_code,// 工商注册号
			operating_status,// 经营状态
			company_old_name,// 曾用名
			operation_term,// 经营期限
			registration_authority,// 登记机关
			license_time,// 营业执照颁发时间
			company_type,// 企业类型
			industry,// 所属行业
			domicile,// 住所
			business_scope;// 经营范围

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

	/**
	 * registerDate alone is camelCase, so its bean property is registerDate. The other getters
	 * keep their underscores, e.g. getRegister_capital gives register_capital.
	 */
	public String getRegisterDate() {
		return registerDate;
	}

	public void setRegisterDate(String registerDate) {
		this.registerDate = registerDate;
	}

	public String getUnity_social_credit_code() {
		return unity_social_credit_code;
	}

	public void setUnity_social_credit_code(String unity_social_credit_code) {
		this.unity_social_credit_code = unity_social_credit_code;
	}

	public String getOrganization_code() {
		return organization_code;
	}

	public void setOrganization_code(String organization_code) {
		this.organization_code = organization_code;
	}

	public String getRegistration_code() {
		return registration_code;
	}

	public void setRegistration_code(String registration_code) {
		this.registration_code = registration_code;
	}

	public String getOperating_status() {
		return operating_status;
	}

	public void setOperating_status(String operating_status) {
		this.operating_status = operating_status;
	}

	public String getCompany_old_name() {
		return company_old_name;
	}

	public void setCompany_old_name(String company_old_name) {
		this.company_old_name = company_old_name;
	}

	public String getOperation_term() {
		return operation_term;
	}

	public void setOperation_term(String operation_term) {
		this.operation_term = operation_term;
	}

	public String getRegistration_authority() {
		return registration_authority;
	}

	public void setRegistration_authority(String registration_authority) {
		this.registration_authority = registration_authority;
	}

	public String getLicense_time() {
		return license_time;
	}

	public void setLicense_time(String license_time) {
		this.license_time = license_time;
	}

	public String getCompany_type() {
		return company_type;
	}

	public void setCompany_type(String company_type) {
		this.company_type = company_type;
	}

	public String getIndustry() {
		return industry;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	public String getDomicile() {
		return domicile;
	}

	public void setDomicile(String domicile) {
		this.domicile = domicile;
	}

	public String getBusiness_scope() {
		return business_scope;
	}

	public void setBusiness_scope(String business_scope) {
		this.business_scope = business_scope;
	}

	@Override
	public String toString() {
		// Concatenation turns null fields into the text null rather than failing, so toString
		// works on a bean that is only partly filled.
		return "RegistrationInfoBean [legal_representative="
				+ legal_representative + ", register_capital="
				+ register_capital + ", registerDate=" + registerDate
				+ ", unity_social_credit_code=" + unity_social_credit_code
				+ ", organization_code=" + organization_code
				+ ", registration_code=" + registration_code
				+ ", operating_status=" + operating_status
				+ ", company_old_name=" + company_old_name
				+ ", operation_term=" + operation_term
				+ ", registration_authority=" + registration_authority
				+ ", license_time=" + license_time + ", company_type="
				+ company_type + ", industry=" + industry + ", domicile="
				+ domicile + ", business_scope=" + business_scope + "]";
	}

}
