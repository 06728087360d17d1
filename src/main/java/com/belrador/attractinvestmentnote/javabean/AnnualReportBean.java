/*
 * Holds seven String fields with plain getters and setters, and a toString that prints them all.
 * No field is parsed, checked or converted here, so any structure the names suggest is not
 * enforced by this class. It implements Serializable, so an instance can be put into a Bundle or
 * Intent as a Serializable extra.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java computes one from the class shape, so adding or renaming
 * fields changes it and older serialized copies no longer read back.
 */
public class AnnualReportBean implements Serializable {

    private String keyPersonStr;
    private String industryDict;
    private String baseJson;
    private String evaluationStr;
    private String recordStatistic;
    private String changeStr;
    private String shareHolderStr;

    public String getKeyPersonStr() {
        return keyPersonStr;
    }

    public void setKeyPersonStr(String keyPersonStr) {
        this.keyPersonStr = keyPersonStr;
    }

    public String getIndustryDict() {
        return industryDict;
    }

    public void setIndustryDict(String industryDict) {
        this.industryDict = industryDict;
    }

    public String getBaseJson() {
        return baseJson;
    }

    public void setBaseJson(String baseJson) {
        this.baseJson = baseJson;
    }

    public String getEvaluationStr() {
        return evaluationStr;
    }

    public void setEvaluationStr(String evaluationStr) {
        this.evaluationStr = evaluationStr;
    }

    public String getRecordStatistic() {
        return recordStatistic;
    }

    public void setRecordStatistic(String recordStatistic) {
        this.recordStatistic = recordStatistic;
    }

    public String getChangeStr() {
        return changeStr;
    }

    public void setChangeStr(String changeStr) {
        this.changeStr = changeStr;
    }

    public String getShareHolderStr() {
        return shareHolderStr;
    }

    public void setShareHolderStr(String shareHolderStr) {
        this.shareHolderStr = shareHolderStr;
    }


    @Override
    public String toString() {
        return "AnnualReportBean [keyPersonStr=" + keyPersonStr + ", industryDict=" + industryDict + ", baseJson=" + baseJson + ", evaluationStr=" + evaluationStr + ", recordStatistic=" + recordStatistic + ", changeStr=" + changeStr + ", shareHolderStr=" + shareHolderStr + "]";
    }

}
