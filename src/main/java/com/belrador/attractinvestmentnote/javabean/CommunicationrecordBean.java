/*
 * Bundles one ScoreBean, a list of HistoryBean entries and a list of ScoreListBean entries behind
 * getters and setters.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization of this bean also writes score and every list element, so those types must be
 * serializable too, or writing fails with NotSerializableException.
 */
public class CommunicationrecordBean implements Serializable{

	/**
	 * Has no initializer, so it stays null until setScore is called.
	 */
	private ScoreBean score;

	private List<HistoryBean> history = new ArrayList<HistoryBean>();

	private List<ScoreListBean> historyScore = new ArrayList<ScoreListBean>();

	public ScoreBean getScore() {
		return score;
	}

	public void setScore(ScoreBean score) {
		this.score = score;
	}

	public List<HistoryBean> getHistory() {
		return history;
	}

	public void setHistory(List<HistoryBean> history) {
		this.history = history;
	}

	public List<ScoreListBean> getHistoryScore() {
		return historyScore;
	}

	public void setHistoryScore(List<ScoreListBean> historyScore) {
		this.historyScore = historyScore;
	}

	@Override
	public String toString() {
		return "CommunicationrecordBean [score=" + score + ", history=" + history + ", historyScore=" + historyScore
				+ "]";
	}

	
}
