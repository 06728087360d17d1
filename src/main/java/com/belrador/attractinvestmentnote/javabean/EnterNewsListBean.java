/*
 * Holds a news search response: a list of news entries, a found count and a status, with the list
 * created empty in the constructor so it stays non-null until replaced.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.util.ArrayList;
import java.util.List;

public class EnterNewsListBean {
	
	private List<EnterNewsBean> newsResults;
	/**
	 * numFound is text set separately from newsResults, and nothing checks it against the list's
	 * size.
	 */
	private String numFound;
	private String status;
	
	public EnterNewsListBean() {
		this.newsResults = new ArrayList<EnterNewsBean>();
	}

	public List<EnterNewsBean> getNewsResults() {
		return newsResults;
	}

	public void setNewsResults(List<EnterNewsBean> newsResults) {
		this.newsResults = newsResults;
	}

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

	@Override
	public String toString() {
		return "EnterNewsListBean [newsResults=" + newsResults + ", numFound="
				+ numFound + ", status=" + status + "]";
	}
	
	
	
	

}
