/*
 * Holds one scored record as 25 String fields. They cover identifiers for the record, user,
 * company and bumen, their display names, meeting time, place and people, subject, description,
 * content and demand text, two labels, fu_file and the same four scores as ScoreBean. Every
 * accessor is a plain get or set with no checks. Any ordering, numeric or date handling of these
 * values is left to the caller.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.io.Serializable;

/**
 * Serializable without an explicit serialVersionUID, so changing the field set changes the
 * computed serial id.
 */
public class ScoreListBean implements Serializable {
	/**
	 * Naming mixes camelCase (bumenId), run-together lowercase (companyid, userid, createtime) and
	 * underscores (bumen_name). Bean property names follow the getters exactly, so getBumenId
	 * gives bumenId but getCompanyid gives companyid. Any name-based mapping must use these exact
	 * spellings.
	 */
	private String bumenId, subject, description, id, shangye_score,
			my_person, yewu_score, content, contact, meet_time, contact_tel,
			enterprise_one_label, enterprise_two_label, meet_address,
			demand, other_person, team_score, companyid, userid, createtime,
			user_name, fu_file, all_score, company_name, bumen_name;

	/**
	 * all_score is set on its own, apart from yewu_score, shangye_score and team_score, and
	 * nothing here derives it from them or checks it.
	 */
	public String getAll_score() {
		return all_score;
	}

	public void setAll_score(String all_score) {
		this.all_score = all_score;
	}

	public String getBumenId() {
		return bumenId;
	}

	public void setBumenId(String bumenId) {
		this.bumenId = bumenId;
	}

	public String getBumen_name() {
		return bumen_name;
	}

	public void setBumen_name(String bumen_name) {
		this.bumen_name = bumen_name;
	}

	public String getCompany_name() {
		return company_name;
	}

	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}

	public String getCompanyid() {
		return companyid;
	}

	public void setCompanyid(String companyid) {
		this.companyid = companyid;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	/**
	 * contact_tel is plain text, so leading zeros, spaces and separators are kept exactly as
	 * given.
	 */
	public String getContact_tel() {
		return contact_tel;
	}

	public void setContact_tel(String contact_tel) {
		this.contact_tel = contact_tel;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	public String getFu_file() {
		return fu_file;
	}

	public void setFu_file(String fu_file) {
		this.fu_file = fu_file;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMeet_address() {
		return meet_address;
	}

	public void setMeet_address(String meet_address) {
		this.meet_address = meet_address;
	}

	public String getMeet_time() {
		return meet_time;
	}

	public void setMeet_time(String meet_time) {
		this.meet_time = meet_time;
	}

	public String getMy_person() {
		return my_person;
	}

	public void setMy_person(String my_person) {
		this.my_person = my_person;
	}

	public String getOther_person() {
		return other_person;
	}

	public void setOther_person(String other_person) {
		this.other_person = other_person;
	}

	public String getShangye_score() {
		return shangye_score;
	}

	public void setShangye_score(String shangye_score) {
		this.shangye_score = shangye_score;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getTeam_score() {
		return team_score;
	}

	public void setTeam_score(String team_score) {
		this.team_score = team_score;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getYewu_score() {
		return yewu_score;
	}

	public void setYewu_score(String yewu_score) {
		this.yewu_score = yewu_score;
	}

	@Override
	public String toString() {
		return "ScoreListBean [all_score=" + all_score + ", bumenId=" + bumenId
				+ ", bumen_name=" + bumen_name + ", company_name="
				+ company_name + ", companyid=" + companyid + ", contact="
				+ contact + ", contact_tel=" + contact_tel + ", content="
				+ content + ", createtime=" + createtime + ", demand=" + demand
				+ ", description=" + description + ", enterprise_one_label="
				+ enterprise_one_label + ", enterprise_two_label="
				+ enterprise_two_label + ", fu_file=" + fu_file + ", id=" + id
				+ ", meet_address=" + meet_address + ", meet_time=" + meet_time
				+ ", my_person=" + my_person + ", other_person=" + other_person
				+ ", shangye_score=" + shangye_score + ", subject=" + subject
				+ ", team_score=" + team_score + ", user_name=" + user_name
				+ ", userid=" + userid + ", yewu_score=" + yewu_score + "]";
	}

}
