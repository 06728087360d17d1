/*
 * Combines an enterprise record, its history list, its history scores and the current score into
 * one Serializable bean. The two lists start empty, while company and score stay null until set.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @className: EnterpriseDetalsBean
 * @description: 企业详细bean类
 */
public class EnterpriseDetalsBean implements Serializable {
    /**
     * Because the bean is Serializable, every non-null value in company, history, historyScore and
     * score must be of a Serializable class, or ObjectOutputStream throws
     * NotSerializableException.
     */
    private EnterpriseCompany company; //企业信息
    private List<EnterpriseHistoryBean> history = new ArrayList<>();
    /**
     * List order is whatever the caller supplied; nothing here sorts the entries by createtime or
     * checks them against score.
     */
    private List<EnterpriseHistoryScore> historyScore = new ArrayList<>();
    private EnterprisescoreBean score;

    public EnterpriseCompany getCompany() {
        return company;
    }

    public void setCompany(EnterpriseCompany company) {
        this.company = company;
    }

    public List<EnterpriseHistoryBean> getHistory() {
        return history;
    }

    public void setHistory(List<EnterpriseHistoryBean> history) {
        this.history = history;
    }

    public List<EnterpriseHistoryScore> getHistoryScore() {
        return historyScore;
    }

    public void setHistoryScore(List<EnterpriseHistoryScore> historyScore) {
        this.historyScore = historyScore;
    }

    public EnterprisescoreBean getScore() {
        return score;
    }

    public void setScore(EnterprisescoreBean score) {
        this.score = score;
    }

    @Override
    public String toString() {
        return "EnterpriseDetalsBean [company=" + company
                + ", history=" + history + ", historyScore="
                + historyScore + ", score=" + score + "]";
    }


}
