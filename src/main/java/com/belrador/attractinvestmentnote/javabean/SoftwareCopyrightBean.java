/*
 * Holds a status string and a list of SoftwareCopyrightinfo entries, each describing one software
 * record by name, issue number, type number, register number and ratify time. The list starts as
 * an empty ArrayList so a fresh bean reports no entries rather than null, and the setter replaces
 * it with the caller's own list reference. SoftwareCopyrightinfo is a non-static inner class, so
 * entries are built through an existing SoftwareCopyrightBean instance.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.util.ArrayList;
import java.util.List;

public class SoftwareCopyrightBean {
	private String status;
	/**
	 * Empty by default so loops over the getter on a fresh bean do nothing instead of throwing.
	 */
	private List<SoftwareCopyrightinfo> enterprise_software_copyright = new ArrayList<SoftwareCopyrightBean.SoftwareCopyrightinfo>();
	public List<SoftwareCopyrightinfo> getEnterprise_software_copyright() {
		return enterprise_software_copyright;
	}
	public void setEnterprise_software_copyright(
			List<SoftwareCopyrightinfo> enterprise_software_copyright) {
		this.enterprise_software_copyright = enterprise_software_copyright;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	@Override
	public String toString() {
		return "SoftwareCopyrightBean [enterprise_software_copyright="
				+ enterprise_software_copyright + ", status=" + status + "]";
	}
	/**
	 * All five fields are strings stored as given; software_register_number and
	 * software_ratify_time are declared below the accessors but are ordinary members.
	 */
	public class SoftwareCopyrightinfo{
		private String software_name;
		private String software_issue_number;
		private String software_type_number;
		public String getSoftware_name() {
			return software_name;
		}
		public void setSoftware_name(String software_name) {
			this.software_name = software_name;
		}
		public String getSoftware_issue_number() {
			return software_issue_number;
		}
		public void setSoftware_issue_number(String software_issue_number) {
			this.software_issue_number = software_issue_number;
		}
		public String getSoftware_type_number() {
			return software_type_number;
		}
		public void setSoftware_type_number(String software_type_number) {
			this.software_type_number = software_type_number;
		}
		public String getSoftware_register_number() {
			return software_register_number;
		}
		public void setSoftware_register_number(String software_register_number) {
			this.software_register_number = software_register_number;
		}
		public String getSoftware_ratify_time() {
			return software_ratify_time;
		}
		public void setSoftware_ratify_time(String software_ratify_time) {
			this.software_ratify_time = software_ratify_time;
		}
		private String software_register_number;
		private String software_ratify_time;
		/**
		 * Prints all five fields, with null shown as "null".
		 */
		@Override
		public String toString() {
			return "SoftwareCopyrightinfo [software_name=" + software_name
					+ ", software_issue_number=" + software_issue_number
					+ ", software_type_number=" + software_type_number
					+ ", software_register_number=" + software_register_number
					+ ", software_ratify_time=" + software_ratify_time + "]";
		}
		
		
	}

}
