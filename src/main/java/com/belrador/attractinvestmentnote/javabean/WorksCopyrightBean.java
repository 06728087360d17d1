package com.belrador.attractinvestmentnote.javabean;

import java.util.ArrayList;
import java.util.List;

public class WorksCopyrightBean {
	private String status;
	/**
	 * Empty by default so iterating the getter on a fresh bean yields no entries rather than a
	 * NullPointerException.
	 */
	private List<WorksCopyrightinfo> enterprise_copyright = new ArrayList<WorksCopyrightBean.WorksCopyrightinfo>();
	public List<WorksCopyrightinfo> getEnterprise_copyright() {
		return enterprise_copyright;
	}
	public void setEnterprise_copyright(
			List<WorksCopyrightinfo> enterprise_copyright) {
		this.enterprise_copyright = enterprise_copyright;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	@Override
	public String toString() {
		return "WorksCopyrightBean [enterprise_copyright="
				+ enterprise_copyright + ", status=" + status + "]";
	}
	public class WorksCopyrightinfo{
		private String copyright_name;
		private String copyright_register_number;
		/**
		 * Kept as text, so sorting entries by this field orders strings, not dates.
		 */
		private String copyright_register_time;
		private String copyright_register_type;
		public String getCopyright_name() {
			return copyright_name;
		}
		public void setCopyright_name(String copyright_name) {
			this.copyright_name = copyright_name;
		}
		public String getCopyright_register_number() {
			return copyright_register_number;
		}
		public void setCopyright_register_number(String copyright_register_number) {
			this.copyright_register_number = copyright_register_number;
		}
		public String getCopyright_register_time() {
			return copyright_register_time;
		}
		public void setCopyright_register_time(String copyright_register_time) {
			this.copyright_register_time = copyright_register_time;
		}
		public String getCopyright_register_type() {
			return copyright_register_type;
		}
		public void setCopyright_register_type(String copyright_register_type) {
			this.copyright_register_type = copyright_register_type;
		}
		/**
		 * Prints all four fields, with null shown as "null".
		 */
		@Override
		public String toString() {
			return "WorksCopyrightinfo [copyright_name=" + copyright_name
					+ ", copyright_register_number="
					+ copyright_register_number + ", copyright_register_time="
					+ copyright_register_time + ", copyright_register_type="
					+ copyright_register_type + "]";
		}
		
		
	}

}
