/*
 * Holds one record of seven string fields pairing a startup_id with a similar_startup_id plus that
 * entry's similar_name and similar_logo, along with id, _version_ and updatetime. Every field is a
 * String with a plain getter and setter and no checks, so values such as _version_ and updatetime
 * stay as text.
 */
package com.belrador.attractinvestmentnote.javabean;

public class SimilarCompanyBean {
	private String _version_;
	private String id;
	private String similar_logo;
	private String similar_name;
	private String similar_startup_id;
	private String startup_id;
	private String updatetime;
	/**
	 * Accessor names keep the field's underscores, giving get_version_ and set_version_ for the
	 * property _version_.
	 */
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
	public String getSimilar_logo() {
		return similar_logo;
	}
	public void setSimilar_logo(String similar_logo) {
		this.similar_logo = similar_logo;
	}
	public String getSimilar_name() {
		return similar_name;
	}
	public void setSimilar_name(String similar_name) {
		this.similar_name = similar_name;
	}
	public String getSimilar_startup_id() {
		return similar_startup_id;
	}
	public void setSimilar_startup_id(String similar_startup_id) {
		this.similar_startup_id = similar_startup_id;
	}
	public String getStartup_id() {
		return startup_id;
	}
	public void setStartup_id(String startup_id) {
		this.startup_id = startup_id;
	}
	public String getUpdatetime() {
		return updatetime;
	}
	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}
	/**
	 * Prints all seven fields in declaration order; a null field prints as "null".
	 */
	@Override
	public String toString() {
		return "SimilarCompanyBean [_version_=" + _version_ + ", id=" + id
				+ ", similar_logo=" + similar_logo + ", similar_name="
				+ similar_name + ", similar_startup_id=" + similar_startup_id
				+ ", startup_id=" + startup_id + ", updatetime=" + updatetime
				+ "]";
	}
	
	

}
