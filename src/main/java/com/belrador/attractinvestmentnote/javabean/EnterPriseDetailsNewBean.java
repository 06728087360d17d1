/*
 * Carries enterprise detail as three raw text payloads for base info, supplementary info and news,
 * plus one structured AnnualReportBean, and is Serializable. The text fields are stored exactly as
 * set, and nothing here parses them.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.io.Serializable;

public class EnterPriseDetailsNewBean implements Serializable {
    private String baseJson; //基本信息
    private String baseInfoJson; //补充信息
    /**
     * Serializing this bean also writes annualReport, so when this field is non-null its class
     * must be Serializable or writeObject throws NotSerializableException.
     */
    private AnnualReportBean annualReport; //年报信息
    private String newsJsonStr; //新闻信息
    public String getBaseJson() {
        return baseJson;
    }
    public void setBaseJson(String baseJson) {
        this.baseJson = baseJson;
    }
    public String getBaseInfoJson() {
        return baseInfoJson;
    }
    public void setBaseInfoJson(String baseInfoJson) {
        this.baseInfoJson = baseInfoJson;
    }
    public AnnualReportBean getAnnualReport() {
        return annualReport;
    }
    public void setAnnualReport(AnnualReportBean annualReport) {
        this.annualReport = annualReport;
    }
    public String getNewsJsonStr() {
        return newsJsonStr;
    }
    public void setNewsJsonStr(String newsJsonStr) {
        this.newsJsonStr = newsJsonStr;
    }

    @Override
    public String toString() {
        return "EnterPriseDetailsNewBean [baseJson=" + baseJson
                + ", baseInfoJson=" + baseInfoJson + ", annualReport="
                + annualReport + ", newsJsonStr=" + newsJsonStr + "]";
    }


}
