/*
 * Holds a status string and a list of Websiteinfo entries, each with website_name, website_url,
 * website_license_number and website_audit_time strings. The list is an empty ArrayList on
 * construction and the setter replaces it with the caller's list reference. Websiteinfo is a
 * non-static inner class, so each entry is made through an existing WebsiteBean instance.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.util.ArrayList;
import java.util.List;

public class WebsiteBean {
	private String status;

	public List<Websiteinfo> getEnterprise_website() {
		return enterprise_website;
	}

	public void setEnterprise_website(List<Websiteinfo> enterprise_website) {
		this.enterprise_website = enterprise_website;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public String toString() {
		return "WebsiteBean [enterprise_website=" + enterprise_website
				+ ", status=" + status + "]";
	}

	/**
	 * Initialised at construction despite sitting below the accessors, so the getter returns null
	 * only if a setter passed null in.
	 */
	private List<Websiteinfo> enterprise_website = new ArrayList<WebsiteBean.Websiteinfo>();
	
	public class Websiteinfo{

		public String getWebsite_name() {
			return website_name;
		}

		public void setWebsite_name(String website_name) {
			this.website_name = website_name;
		}

		public String getWebsite_url() {
			return website_url;
		}

		public void setWebsite_url(String website_url) {
			this.website_url = website_url;
		}

		public String getWebsite_license_number() {
			return website_license_number;
		}

		public void setWebsite_license_number(String website_license_number) {
			this.website_license_number = website_license_number;
		}

		public String getWebsite_audit_time() {
			return website_audit_time;
		}

		public void setWebsite_audit_time(String website_audit_time) {
			this.website_audit_time = website_audit_time;
		}

		/**
		 * All four are stored as given; website_url is plain text and nothing checks that it is
		 * well formed.
		 */
		private String website_name;
		private String website_url;
		private String website_license_number;
		private String website_audit_time;
		@Override
		public String toString() {
			return "Websiteinfo [website_name=" + website_name
					+ ", website_url=" + website_url
					+ ", website_license_number=" + website_license_number
					+ ", website_audit_time=" + website_audit_time + "]";
		}
		
	}

}
