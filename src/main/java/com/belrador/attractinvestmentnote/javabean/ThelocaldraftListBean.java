/*
 * Holds one draft list row as twelve strings (sid, enterprise name, label and plate, theme,
 * creator id and name, Required, createtime, team, operation, business) plus an isLocal flag. Each
 * string has a plain getter and setter, and the flag uses the boolean isLocal()/setLocal pair. It
 * implements Serializable and all fields are Strings or a boolean, so rows can go through Java
 * object serialization unchanged.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.io.Serializable;

public class ThelocaldraftListBean implements Serializable {
	private String sid;
	private String enterprisename;
	private String enterpriselable;
	private String enterpriseplate;
	private String theme;
	private String creatoruser;
	/**
	 * Capitalised field name; the accessors are getRequired and setRequired, so the bean property
	 * is required even though the field is Required.
	 */
	private String Required;
	private String creatorusername;
	private String createtime;
	private String team;
	private String operation;
	private String business;
	public String getTeam() {
		return team;
	}

	public void setTeam(String team) {
		this.team = team;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public String getBusiness() {
		return business;
	}

	public void setBusiness(String business) {
		this.business = business;
	}

	public String getRequired() {
		return Required;
	}

	/**
	 * The parameter differs from the field only by case, so the plain assignment reaches the field
	 * without this.
	 */
	public void setRequired(String required) {
		Required = required;
	}

	/**
	 * A primitive, so it is false until setLocal(true) is called; with the getter named isLocal(),
	 * the bean property is named local.
	 */
	private boolean isLocal;

	public boolean isLocal() {
		return isLocal;
	}

	public void setLocal(boolean isLocal) {
		this.isLocal = isLocal;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getEnterprisename() {
		return enterprisename;
	}

	public void setEnterprisename(String enterprisename) {
		this.enterprisename = enterprisename;
	}

	public String getEnterpriselable() {
		return enterpriselable;
	}

	public void setEnterpriselable(String enterpriselable) {
		this.enterpriselable = enterpriselable;
	}

	public String getEnterpriseplate() {
		return enterpriseplate;
	}

	public void setEnterpriseplate(String enterpriseplate) {
		this.enterpriseplate = enterpriseplate;
	}

	public String getTheme() {
		return theme;
	}

	public void setTheme(String theme) {
		this.theme = theme;
	}

	public String getCreatoruser() {
		return creatoruser;
	}

	public void setCreatoruser(String creatoruser) {
		this.creatoruser = creatoruser;
	}

	public String getCreatorusername() {
		return creatorusername;
	}

	public void setCreatorusername(String creatorusername) {
		this.creatorusername = creatorusername;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	/**
	 * Prints every field including isLocal, so the row's flag shows as true or false and unset
	 * strings as "null".
	 */
	@Override
	public String toString() {
		return "ThelocaldraftListBean [sid=" + sid + ", enterprisename="
				+ enterprisename + ", enterpriselable=" + enterpriselable
				+ ", enterpriseplate=" + enterpriseplate + ", theme=" + theme
				+ ", creatoruser=" + creatoruser + ", Required=" + Required
				+ ", creatorusername=" + creatorusername + ", createtime="
				+ createtime + ", team=" + team + ", operation=" + operation
				+ ", business=" + business + ", isLocal=" + isLocal + "]";
	}

	

}
