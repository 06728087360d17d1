/*
 * Holds a status string and a list of detailed adjudicative-document records, each an inner
 * DocumentsDetails with twelve String fields. These cover identifiers, case number, conclude and
 * publish times, court, title, type and type code, update time and the document content itself.
 * Setters fill the bean, getters return the stored references unchanged, and toString recurses
 * through the list into each record's toString. No value is parsed or validated, so times and
 * codes stay in whatever text form they were set with.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.util.ArrayList;
import java.util.List;

public class RefereeDocumentsDetailsBean {
	/**
	 * Initialised to an empty ArrayList, so the getter never returns null unless null was set. The
	 * list is returned live, not copied, so callers can append records to it directly.
	 */
	private List<DocumentsDetails> enterprise_adjudicative_document_Info = new ArrayList<RefereeDocumentsDetailsBean.DocumentsDetails>();
	private String status;
	

	public List<DocumentsDetails> getEnterprise_adjudicative_document_Info() {
		return enterprise_adjudicative_document_Info;
	}

	public void setEnterprise_adjudicative_document_Info(
			List<DocumentsDetails> enterprise_adjudicative_document_Info) {
		// Keeps the caller's list reference as is; no copy is made, so the bean and the caller
		// share one list.
		this.enterprise_adjudicative_document_Info = enterprise_adjudicative_document_Info;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public String toString() {
		return "RefereeDocumentsDetailsBean [enterprise_adjudicative_document_Info="
				+ enterprise_adjudicative_document_Info + ", status=" + status
				+ "]";
	}



	/**
	 * A non-static inner class: every instance carries a hidden reference to an enclosing
	 * RefereeDocumentsDetailsBean and has to be built as outer.new DocumentsDetails().
	 */
	public class DocumentsDetails {
		/**
		 * Every field is a String and starts null. Bean introspection turns each getter name back
		 * into the field name because only the first letter is lowered, e.g.
		 * getAdjudicative_document_title gives the property adjudicative_document_title.
		 */
		private String _version_,id,adjudicative_document_case_number,
				adjudicative_document_conclude_time,
				adjudicative_document_content,
				adjudicative_document_executive_court,
				adjudicative_document_publish_time,adjudicative_document_title,
				adjudicative_document_type,adjudicative_document_type_code,
				company_id,updatetime;

		/**
		 * The getter get_version_ maps to bean property _version_. The part after get starts with
		 * an underscore, and lowering that character leaves it unchanged.
		 */
		public String get_version_() {
			return _version_;
		}

		public void set_version_(String _version_) {
			this._version_ = _version_;
		}

		public String getAdjudicative_document_case_number() {
			return adjudicative_document_case_number;
		}

		public void setAdjudicative_document_case_number(
				String adjudicative_document_case_number) {
			this.adjudicative_document_case_number = adjudicative_document_case_number;
		}

		public String getAdjudicative_document_conclude_time() {
			return adjudicative_document_conclude_time;
		}

		public void setAdjudicative_document_conclude_time(
				String adjudicative_document_conclude_time) {
			this.adjudicative_document_conclude_time = adjudicative_document_conclude_time;
		}

		/**
		 * This field can hold a whole document's text. toString includes it in full, so printing
		 * one record can give a very long string.
		 */
		public String getAdjudicative_document_content() {
			return adjudicative_document_content;
		}

		public void setAdjudicative_document_content(
				String adjudicative_document_content) {
			this.adjudicative_document_content = adjudicative_document_content;
		}

		public String getAdjudicative_document_executive_court() {
			return adjudicative_document_executive_court;
		}

		public void setAdjudicative_document_executive_court(
				String adjudicative_document_executive_court) {
			this.adjudicative_document_executive_court = adjudicative_document_executive_court;
		}

		public String getAdjudicative_document_publish_time() {
			return adjudicative_document_publish_time;
		}

		public void setAdjudicative_document_publish_time(
				String adjudicative_document_publish_time) {
			this.adjudicative_document_publish_time = adjudicative_document_publish_time;
		}

		public String getAdjudicative_document_title() {
			return adjudicative_document_title;
		}

		public void setAdjudicative_document_title(
				String adjudicative_document_title) {
			this.adjudicative_document_title = adjudicative_document_title;
		}

		public String getAdjudicative_document_type() {
			return adjudicative_document_type;
		}

		public void setAdjudicative_document_type(
				String adjudicative_document_type) {
			this.adjudicative_document_type = adjudicative_document_type;
		}

		public String getAdjudicative_document_type_code() {
			return adjudicative_document_type_code;
		}

		public void setAdjudicative_document_type_code(
				String adjudicative_document_type_code) {
			this.adjudicative_document_type_code = adjudicative_document_type_code;
		}

		public String getCompany_id() {
			return company_id;
		}

		public void setCompany_id(String company_id) {
			this.company_id = company_id;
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

		@Override
		public String toString() {
			// String concatenation prints null fields as the text null instead of throwing, so a
			// partly filled record can still be printed.
			return "DocumentsDetails [_version_=" + _version_
					+ ", adjudicative_document_case_number="
					+ adjudicative_document_case_number
					+ ", adjudicative_document_conclude_time="
					+ adjudicative_document_conclude_time
					+ ", adjudicative_document_content="
					+ adjudicative_document_content
					+ ", adjudicative_document_executive_court="
					+ adjudicative_document_executive_court
					+ ", adjudicative_document_publish_time="
					+ adjudicative_document_publish_time
					+ ", adjudicative_document_title="
					+ adjudicative_document_title
					+ ", adjudicative_document_type="
					+ adjudicative_document_type
					+ ", adjudicative_document_type_code="
					+ adjudicative_document_type_code + ", company_id="
					+ company_id + ", id=" + id + ", updatetime=" + updatetime
					+ "]";
		}

	}
}
