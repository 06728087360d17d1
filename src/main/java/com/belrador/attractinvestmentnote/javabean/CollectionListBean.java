/*
 * Holds a result count, a status and a list of ResultListBean entries, all read and written
 * through plain accessors.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.util.ArrayList;
import java.util.List;

public class CollectionListBean {

	/**
	 * The count is a String and is never checked against attentionList.size(), so the two can
	 * disagree.
	 */
	private String numFound;
	private String status;
	/**
	 * Starts empty, so getAttentionList returns a non-null list until a setter passes null.
	 */
	private List<ResultListBean> attentionList = new ArrayList<ResultListBean>();

	public String getNumFound() {
		return numFound;
	}

	public void setNumFound(String numFound) {
		this.numFound = numFound;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public List<ResultListBean> getAttentionList() {
		return attentionList;
	}

	public void setAttentionList(List<ResultListBean> attentionList) {
		this.attentionList = attentionList;
	}

	@Override
	public String toString() {
		return "CollectionListBean [numFound=" + numFound + ", status=" + status + ", attentionList=" + attentionList
				+ "]";
	}

	
}
