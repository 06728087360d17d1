/*
 * Holds one team entry tied to a startup_id: team_name, team_position, team_photo, team_brief,
 * five team_contact_ fields, and the fields id, _version_ and updatetime. All thirteen fields are
 * Strings with a plain getter and setter each, no validation and no initial values, so every field
 * starts null. toString prints every field in declaration order, giving the whole record on one
 * line.
 */
package com.belrador.attractinvestmentnote.javabean;

public class TeamInfoBean {

	/**
	 * Accessors keep this name's underscores, so the property is reached through get_version_ and
	 * set_version_.
	 */
	private String _version_;
	private String id;
	private String startup_id;
	private String team_brief;
	/**
	 * The five team_contact_ fields are independent strings; none is required and nothing checks
	 * their format, so any may be null or empty.
	 */
	private String team_contact_mail;
	private String team_contact_qq;
	private String team_contact_telephone;
	private String team_contact_weibo;
	private String team_contact_weixin;
	private String team_name;
	private String team_photo;
	private String team_position;
	/**
	 * Stored as text; comparing two updatetime values compares strings, not instants.
	 */
	private String updatetime;

	public String get_version_() {
		return _version_;
	}

	public void set_version_(String _version_) {
		this._version_ = _version_;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getStartup_id() {
		return startup_id;
	}

	public void setStartup_id(String startup_id) {
		this.startup_id = startup_id;
	}

	public String getTeam_brief() {
		return team_brief;
	}

	public void setTeam_brief(String team_brief) {
		this.team_brief = team_brief;
	}

	public String getTeam_contact_mail() {
		return team_contact_mail;
	}

	public void setTeam_contact_mail(String team_contact_mail) {
		this.team_contact_mail = team_contact_mail;
	}

	public String getTeam_contact_qq() {
		return team_contact_qq;
	}

	public void setTeam_contact_qq(String team_contact_qq) {
		this.team_contact_qq = team_contact_qq;
	}

	public String getTeam_contact_telephone() {
		return team_contact_telephone;
	}

	public void setTeam_contact_telephone(String team_contact_telephone) {
		this.team_contact_telephone = team_contact_telephone;
	}

	public String getTeam_contact_weibo() {
		return team_contact_weibo;
	}

	public void setTeam_contact_weibo(String team_contact_weibo) {
		this.team_contact_weibo = team_contact_weibo;
	}

	public String getTeam_contact_weixin() {
		return team_contact_weixin;
	}

	public void setTeam_contact_weixin(String team_contact_weixin) {
		this.team_contact_weixin = team_contact_weixin;
	}

	public String getTeam_name() {
		return team_name;
	}

	public void setTeam_name(String team_name) {
		this.team_name = team_name;
	}

	public String getTeam_photo() {
		return team_photo;
	}

	public void setTeam_photo(String team_photo) {
		this.team_photo = team_photo;
	}

	public String getTeam_position() {
		return team_position;
	}

	public void setTeam_position(String team_position) {
		this.team_position = team_position;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	/**
	 * Prints all thirteen fields in declaration order; a field never set appears as "null".
	 */
	@Override
	public String toString() {
		return "TeamInfoBean [_version_=" + _version_ + ", id=" + id
				+ ", startup_id=" + startup_id + ", team_brief=" + team_brief
				+ ", team_contact_mail=" + team_contact_mail
				+ ", team_contact_qq=" + team_contact_qq
				+ ", team_contact_telephone=" + team_contact_telephone
				+ ", team_contact_weibo=" + team_contact_weibo
				+ ", team_contact_weixin=" + team_contact_weixin
				+ ", team_name=" + team_name + ", team_photo=" + team_photo
				+ ", team_position=" + team_position + ", updatetime="
				+ updatetime + "]";
	}

}
