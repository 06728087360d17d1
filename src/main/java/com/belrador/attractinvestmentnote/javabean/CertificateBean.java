/*
 * Holds a status string together with a list of certificate rows, each row carrying a product
 * name, an issue time and a deadline as plain strings. The outer bean owns the list, and every row
 * is an instance of the nested inner class, so each row is tied to an enclosing CertificateBean
 * object.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.util.ArrayList;
import java.util.List;

public class CertificateBean {
	/**
	 * Starts as an empty list, so the getter returns a non-null list unless a setter has passed
	 * null in; the setter stores the caller's list itself, not a copy.
	 */
	private List<Certificateinfo> enterprise_certificate = new ArrayList<CertificateBean.Certificateinfo>();

	private String status;
	
	
	public List<Certificateinfo> getEnterprise_certificate() {
		return enterprise_certificate;
	}

	public void setEnterprise_certificate(List<Certificateinfo> enterprise_certificate) {
		this.enterprise_certificate = enterprise_certificate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public String toString() {
		return "CertificateBean [enterprise_certificate=" + enterprise_certificate + ", status=" + status + "]";
	}

	/**
	 * Non-static inner class: creating a row outside this bean needs an enclosing instance, as in
	 * bean.new Certificateinfo().
	 */
	public class Certificateinfo{
		private String certificate_product_name;
		private String certificate_issue_time;
		private String certificate_deadline;
		
		public String getCertificate_product_name() {
			return certificate_product_name;
		}
		public void setCertificate_product_name(String certificate_product_name) {
			this.certificate_product_name = certificate_product_name;
		}
		public String getCertificate_issue_time() {
			return certificate_issue_time;
		}
		public void setCertificate_issue_time(String certificate_issue_time) {
			this.certificate_issue_time = certificate_issue_time;
		}
		public String getCertificate_deadline() {
			return certificate_deadline;
		}
		public void setCertificate_deadline(String certificate_deadline) {
			this.certificate_deadline = certificate_deadline;
		}
		@Override
		public String toString() {
			// A row with only the product name set to A prints Certificateinfo
			// [certificate_product_name=A, certificate_issue_time=null,
			// certificate_deadline=null].
			return "Certificateinfo [certificate_product_name=" + certificate_product_name + ", certificate_issue_time="
					+ certificate_issue_time + ", certificate_deadline=" + certificate_deadline + "]";
		}
	}
	
}
