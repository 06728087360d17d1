/*
 * Holds the detail response for a company's court announcements: a status string and a list of
 * full announcement records. Each record carries the company id, court and its level, party, type,
 * source, newspaper section, publish and upload dates, a remark, a time field, id, update time and
 * a version value, all as Strings reached through plain accessor pairs. The outer constructor
 * starts the list empty so it is never null before a setter runs, and toString nests each record's
 * own toString inside the outer one. Records are inner-class instances, so each one is created
 * through an enclosing bean.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.util.ArrayList;
import java.util.List;

//企业法院公告详细数据
public class CourtAnnouncementDetailsBean {
	/**
	 * status is kept as given; nothing here checks its value or links it to whether the list has
	 * entries.
	 */
	private String status;
	
	private List<CourtAnnouncementinfo> enterprise_court_announcement_info;
	

	/**
	 * Creates the empty list up front, so a fresh bean can be read or appended to without a null
	 * check.
	 */
	public CourtAnnouncementDetailsBean() {
		enterprise_court_announcement_info = new ArrayList<CourtAnnouncementDetailsBean.CourtAnnouncementinfo>();
	}

	/**
	 * This is an inner class, not a static nested one, so a record needs an existing
	 * CourtAnnouncementDetailsBean to be created, as in details.new CourtAnnouncementinfo(), and
	 * keeps a hidden reference to it.
	 */
	public  class CourtAnnouncementinfo{
		private String _version_;
		private String company_id;
		private String court_announcement_comment;	//法院备注
		private String court_announcement_court;   //法院
		private String court_announcement_level;   //法院层级
		private String court_announcement_newspaper_part; //刊登版面
		private String court_announcement_party;   //当事人
		private String court_announcement_publish_time;  //刊登日期
		private String court_announcement_source;   //来源
		/**
		 * Unlike the publish and upload dates, this time field has no remark; the three are
		 * separate strings, and nothing keeps them consistent with each other.
		 */
		private String court_announcement_time;
		private String court_announcement_type;   //公告类型
		private String court_announcement_upload_time;  //上传日期
		private String id;
		private String updatetime;
		
		public String get_version_() {
			return _version_;
		}
		public void set_version_(String _version_) {
			this._version_ = _version_;
		}
		public String getCompany_id() {
			return company_id;
		}
		public void setCompany_id(String company_id) {
			this.company_id = company_id;
		}
		public String getCourt_announcement_comment() {
			return court_announcement_comment;
		}
		public void setCourt_announcement_comment(String court_announcement_comment) {
			this.court_announcement_comment = court_announcement_comment;
		}
		public String getCourt_announcement_court() {
			return court_announcement_court;
		}
		public void setCourt_announcement_court(String court_announcement_court) {
			this.court_announcement_court = court_announcement_court;
		}
		public String getCourt_announcement_level() {
			return court_announcement_level;
		}
		public void setCourt_announcement_level(String court_announcement_level) {
			this.court_announcement_level = court_announcement_level;
		}
		public String getCourt_announcement_newspaper_part() {
			return court_announcement_newspaper_part;
		}
		public void setCourt_announcement_newspaper_part(
				String court_announcement_newspaper_part) {
			this.court_announcement_newspaper_part = court_announcement_newspaper_part;
		}
		public String getCourt_announcement_party() {
			return court_announcement_party;
		}
		public void setCourt_announcement_party(String court_announcement_party) {
			this.court_announcement_party = court_announcement_party;
		}
		public String getCourt_announcement_publish_time() {
			return court_announcement_publish_time;
		}
		public void setCourt_announcement_publish_time(
				String court_announcement_publish_time) {
			this.court_announcement_publish_time = court_announcement_publish_time;
		}
		public String getCourt_announcement_source() {
			return court_announcement_source;
		}
		public void setCourt_announcement_source(String court_announcement_source) {
			this.court_announcement_source = court_announcement_source;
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
		public String getCourt_announcement_upload_time() {
			return court_announcement_upload_time;
		}
		public void setCourt_announcement_upload_time(
				String court_announcement_upload_time) {
			this.court_announcement_upload_time = court_announcement_upload_time;
		}
		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public String getUpdatetime() {
			return updatetime;
		}
		public void setUpdatetime(String updatetime) {
			this.updatetime = updatetime;
		}
		/**
		 * Prints all fourteen fields in declaration order, with null for any field left unset.
		 */
		@Override
		public String toString() {
			return "CourtAnnouncementinfo [_version_=" + _version_
					+ ", company_id=" + company_id
					+ ", court_announcement_comment="
					+ court_announcement_comment + ", court_announcement_court="
					+ court_announcement_court + ", court_announcement_level="
					+ court_announcement_level
					+ ", court_announcement_newspaper_part="
					+ court_announcement_newspaper_part
					+ ", court_announcement_party=" + court_announcement_party
					+ ", court_announcement_publish_time="
					+ court_announcement_publish_time
					+ ", court_announcement_source="
					+ court_announcement_source + ", court_announcement_time="
					+ court_announcement_time + ", court_announcement_type="
					+ court_announcement_type
					+ ", court_announcement_upload_time="
					+ court_announcement_upload_time + ", id=" + id
					+ ", updatetime=" + updatetime + "]";
		}
		
		
		
		
	}
	
	public List<CourtAnnouncementinfo> getEnterprise_court_announcement_info() {
		return enterprise_court_announcement_info;
	}

	/**
	 * Keeps the caller's list reference rather than a copy; setting null here removes the
	 * empty-list default, so later getters return null.
	 */
	public void setEnterprise_court_announcement_info(
			List<CourtAnnouncementinfo> enterprise_court_announcement_info) {
		this.enterprise_court_announcement_info = enterprise_court_announcement_info;
	}

	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * The list part comes from the list's own toString, so for an ArrayList with two records it
	 * reads [CourtAnnouncementinfo [...], CourtAnnouncementinfo [...]].
	 */
	@Override
	public String toString() {
		return "CourtAnnouncementDetailsBean [enterprise_court_announcement_info="
				+ enterprise_court_announcement_info + ", status=" + status
				+ "]";
	}

	
	
	
	
	

}
