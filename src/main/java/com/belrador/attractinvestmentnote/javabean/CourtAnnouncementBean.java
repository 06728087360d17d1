/*
 * Holds a list response of court announcements for an enterprise: a status string and a list of
 * entries, each carrying the court, party, time, type and id as text. The constructor starts the
 * list empty, so getEnterprise_court_announcement_list returns an empty list, not null, until a
 * setter replaces it. The entry type is an inner class, so each entry belongs to an enclosing bean
 * instance.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.util.ArrayList;
import java.util.List;

public class CourtAnnouncementBean {
	
	private String status;

	private List<CourtAnnouncementListBean> enterprise_court_announcement_list;
	
	/**
	 * Without this, reading the list on a fresh bean would give null; with it, a caller can add
	 * entries straight away.
	 */
	public CourtAnnouncementBean() {
		enterprise_court_announcement_list = new ArrayList<CourtAnnouncementListBean>();
	}
	
	/**
	 * This class is not static, so Java needs an enclosing instance to create one, as in outer.new
	 * CourtAnnouncementListBean(), and each entry holds a reference to that outer bean.
	 */
	public class CourtAnnouncementListBean {
		private String court_announcement_court;
		private String court_announcement_party;
		private String court_announcement_time;
		private String court_announcement_type;
		private String id;
		public String getCourt_announcement_court() {
			return court_announcement_court;
		}
		public void setCourt_announcement_court(String court_announcement_court) {
			this.court_announcement_court = court_announcement_court;
		}
		public String getCourt_announcement_party() {
			return court_announcement_party;
		}
		public void setCourt_announcement_party(String court_announcement_party) {
			this.court_announcement_party = court_announcement_party;
		}
		public String getCourt_announcement_time() {
			return court_announcement_time;
		}
		public void setCourt_announcement_time(String court_announcement_time) {
			this.court_announcement_time = court_announcement_time;
		}
		public String getCourt_announcement_type() {
			return court_announcement_type;
		}
		public void setCourt_announcement_type(String court_announcement_type) {
			this.court_announcement_type = court_announcement_type;
		}
		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		@Override
		public String toString() {
			return "CourtAnnouncementListBean [court_announcement_court="
					+ court_announcement_court + ", court_announcement_party="
					+ court_announcement_party + ", court_announcement_time="
					+ court_announcement_time + ", court_announcement_type="
					+ court_announcement_type + ", id=" + id + "]";
		}
		
		
	}


	public List<CourtAnnouncementListBean> getEnterprise_court_announcement_list() {
		return enterprise_court_announcement_list;
	}

	/**
	 * Stores the given list itself, not a copy, so later changes by the caller show up here, and
	 * passing null undoes the empty-list default.
	 */
	public void setEnterprise_court_announcement_list(
			List<CourtAnnouncementListBean> enterprise_court_announcement_list) {
		this.enterprise_court_announcement_list = enterprise_court_announcement_list;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Prints the list through its own toString, which for the default ArrayList shows each entry's
	 * toString inside brackets, or just [] when the list is empty.
	 */
	@Override
	public String toString() {
		return "CourtAnnouncementBean [enterprise_court_announcement_list="
				+ enterprise_court_announcement_list + ", status=" + status
				+ "]";
	}
	
	

}
