/*
 * Holds an enterprise's current score: a total and three part scores, each as unparsed text. It
 * repeats four of EnterpriseHistoryScore's fields but has no user, time or description, and
 * nothing links the total to the parts.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.io.Serializable;

/**
 * @className: EnterprisescoreBean
 * @description: 企业评分bean类
 */
public class EnterprisescoreBean implements Serializable{
    private String all_score;
    private String shangye_score;
    private String team_score;
    private String yewu_score;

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
        // Output order differs from EnterpriseHistoryScore: here shangye_score comes before
        // team_score, following this class's field order.
        return "EnterprisescoreBean [all_score=" + all_score + ", shangye_score=" + shangye_score + ", team_score=" + team_score + ", yewu_score=" + yewu_score + "]";
    }
}
