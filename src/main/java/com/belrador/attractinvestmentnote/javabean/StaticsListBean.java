/*
 * Holds one flat row of text fields (company_name, two enterprise labels, subject, user_name,
 * createtime, demand) plus a numeric all_score, each behind a plain getter and setter. toString
 * prints every field, with all_score placed between user_name and createtime.
 */
package com.belrador.attractinvestmentnote.javabean;

public class StaticsListBean {
	private String company_name;
	private String enterprise_one_label;
	private String enterprise_two_label;
	private String subject;
	private String user_name;
	/**
	 * Kept as text, not a date type, so ordering or comparing rows by createtime compares strings.
	 */
	private String createtime;
	private String demand;
	public String getCompany_name() {
		return company_name;
	}
	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}
	public String getEnterprise_one_label() {
		return enterprise_one_label;
	}
	public void setEnterprise_one_label(String enterprise_one_label) {
		this.enterprise_one_label = enterprise_one_label;
	}
	public String getEnterprise_two_label() {
		return enterprise_two_label;
	}
	public void setEnterprise_two_label(String enterprise_two_label) {
		this.enterprise_two_label = enterprise_two_label;
	}
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	/**
	 * Returns the boxed Integer, which is null until set; assigning it to an int unboxes it and
	 * throws NullPointerException when null.
	 */
	public Integer getAll_score() {
		return all_score;
	}
	public void setAll_score(Integer all_score) {
		this.all_score = all_score;
	}
	/**
	 * Being boxed, an unset score is null rather than 0.
	 */
	private Integer all_score;
	public String getCreatetime() {
		return createtime;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public String getDemand() {
		return demand;
	}
	public void setDemand(String demand) {
		this.demand = demand;
	}
	@Override
	public String toString() {
		return "StaticsListBean [company_name=" + company_name
				+ ", enterprise_one_label=" + enterprise_one_label
				+ ", enterprise_two_label=" + enterprise_two_label
				+ ", subject=" + subject + ", user_name=" + user_name
				+ ", all_score=" + all_score + ", createtime=" + createtime
				+ ", demand=" + demand + "]";
	}
	
	

}
