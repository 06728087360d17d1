/*
 * Records one past scoring entry: who scored, when, the total, three part scores and a free-text
 * description, all stored as Strings. Nothing here computes all_score from team_score, yewu_score
 * and shangye_score or checks that they agree. No value is parsed, so a caller summing or
 * comparing scores must parse the text and handle null.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.io.Serializable;

/**
 * @className: EnterpriseHistoryScore
 * @description: 历史评分bean类
 */
public class EnterpriseHistoryScore implements Serializable {

    private String user_name;
    private String all_score;
    /**
     * createtime is text, so sorting entries by it follows time order only if every value uses one
     * fixed-width format.
     */
    private String createtime;
    private String team_score;
    private String yewu_score;
    private String shangye_score;
    private String description;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getAll_score() {
        return all_score;
    }

    public void setAll_score(String all_score) {
        this.all_score = all_score;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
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

    public String getShangye_score() {
        return shangye_score;
    }

    public void setShangye_score(String shangye_score) {
        this.shangye_score = shangye_score;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, with unset fields shown as null.
        return "EnterpriseHistoryScore [user_name=" + user_name + ", all_score=" + all_score + ", createtime=" + createtime + ", team_score=" + team_score + ", yewu_score=" + yewu_score + ", shangye_score=" + shangye_score + ", description=" + description + "]";
    }
}
