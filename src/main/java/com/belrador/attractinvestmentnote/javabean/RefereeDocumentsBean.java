/*
 * Holds a status string and a list of adjudicative-document entries, each an inner Document with
 * an id, title, publish time and case number kept as plain strings. Callers fill it through
 * setters and read it back through getters. toString prints the whole tree, because the list's own
 * toString calls each Document's toString in turn.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.util.ArrayList;
import java.util.List;

public class RefereeDocumentsBean {
	private String status;
	/**
	 * Starts as an empty ArrayList, so the getter returns a non-null list unless a setter has
	 * stored null. The getter hands out this same list, so adding to the returned list changes the
	 * bean itself.
	 */
	private List<Document> enterprise_adjudicative_document_list = new ArrayList<RefereeDocumentsBean.Document>();

	

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public String toString() {
		return "RefereeDocumentsBean [enterprise_adjudicative_document_list="
				+ enterprise_adjudicative_document_list + ", status="
				+ status + "]";
	}

	public List<Document> getEnterprise_adjudicative_document_list() {
		return enterprise_adjudicative_document_list;
	}

	public void setEnterprise_adjudicative_document_list(
			List<Document> enterprise_adjudicative_document_list) {
		// Stores the caller's list reference as given, with no copy, so later changes to that list
		// show through this bean.
		this.enterprise_adjudicative_document_list = enterprise_adjudicative_document_list;
	}



	/**
	 * Declared as a non-static inner class, so each instance holds a reference to an enclosing
	 * bean and must be created as outer.new Document().
	 */
	public class Document {
		private String id, adjudicative_document_title, 
				adjudicative_document_publish_time,adjudicative_document_case_number;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getAdjudicative_document_title() {
			return adjudicative_document_title;
		}

		public void setAdjudicative_document_title(
				String adjudicative_document_title) {
			this.adjudicative_document_title = adjudicative_document_title;
		}

		public String getAdjudicative_document_publish_time() {
			return adjudicative_document_publish_time;
		}

		public void setAdjudicative_document_publish_time(
				String adjudicative_document_publish_time) {
			this.adjudicative_document_publish_time = adjudicative_document_publish_time;
		}

		public String getAdjudicative_document_case_number() {
			return adjudicative_document_case_number;
		}

		public void setAdjudicative_document_case_number(
				String adjudicative_document_case_number) {
			this.adjudicative_document_case_number = adjudicative_document_case_number;
		}

		@Override
		public String toString() {
			return "Document [id="
					+ id
					+ ", adjudicative_document_title="
					+ adjudicative_document_title
					+ ", adjudicative_document_publish_time="
					+ adjudicative_document_publish_time
					+ ", adjudicative_document_case_number="
					+ adjudicative_document_case_number + "]";
		}

	}
}
