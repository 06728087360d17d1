/*
 * Holds four scores as strings: yewu_score, shangye_score, team_score and all_score. all_score is
 * stored like the others, and nothing here sums it or checks it against the other three. Because
 * every score is text, the caller has to parse it before doing any arithmetic.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.io.Serializable;

/**
 * There is no serialVersionUID, so the serial id follows the class structure and shifts when
 * fields change.
 */
public class ScoreBean implements Serializable{
	private String yewu_score,shangye_score,team_score,all_score;

	public String getAll_score() {
		return all_score;
	}

	public void setAll_score(String all_score) {
		this.all_score = all_score;
	}

	public String getShangye_score() {
		return shangye_score;
	}

	public void setShangye_score(String shangye_score) {
		this.shangye_score = shangye_score;
	}

	public String getTeam_score() {
		return team_score;
	}

	public void setTeam_score(String team_score) {
		this.team_score = team_score;
	}

	public String getYewu_score() {
		return yewu_score;
	}

	public void setYewu_score(String yewu_score) {
		this.yewu_score = yewu_score;
	}

	@Override
	public String toString() {
		return "ScoreBean [all_score=" + all_score + ", shangye_score="
				+ shangye_score + ", team_score=" + team_score
				+ ", yewu_score=" + yewu_score + "]";
	}
}
