/*
 * Groups one enterprise's detail data: a status code, a follow status, one annual-report object,
 * and three lists of base records, company numbers and news items. The three lists start empty, so
 * their getters return a list before any setter runs, while status, attention_status and
 * annual_report stay null until set. It does not implement Serializable, so ObjectOutputStream
 * rejects it.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.util.ArrayList;
import java.util.List;

/**
 * @className: EnterPriseDetailsBean
 * @description: 企业详情bean类
 */
public class EnterPriseDetailsBean {
    private String status; //状态码
    private String attention_status; //关注状态
    private ReportYearBean annual_report; //年报
    private List<BaseJsonBean> baseJson = new ArrayList<>();
    private List<CompanynumberBean> company_number_app = new ArrayList<>();
    private List<EnterNewsBean> newsResults = new ArrayList<>();

    /**
     * Returns the live list rather than a copy; getBaseJson and getCompany_number_app behave the
     * same way.
     */
    public List<EnterNewsBean> getNewsResults() {
        return newsResults;
    }

    public void setNewsResults(List<EnterNewsBean> newsResults) {
        this.newsResults = newsResults;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAttention_status() {
        return attention_status;
    }

    public void setAttention_status(String attention_status) {
        this.attention_status = attention_status;
    }

    public ReportYearBean getAnnual_report() {
        return annual_report;
    }

    public void setAnnual_report(ReportYearBean annual_report) {
        this.annual_report = annual_report;
    }

    public List<BaseJsonBean> getBaseJson() {
        return baseJson;
    }

    public void setBaseJson(List<BaseJsonBean> baseJson) {
        this.baseJson = baseJson;
    }

    public List<CompanynumberBean> getCompany_number_app() {
        return company_number_app;
    }

    public void setCompany_number_app(List<CompanynumberBean> company_number_app) {
        this.company_number_app = company_number_app;
    }

    @Override
    public String toString() {
        // Output follows field order, and annual_report and each list element print through their
        // own toString.
        return "EnterPriseDetailsBean [status=" + status
                + ", attention_status=" + attention_status
                + ", annual_report=" + annual_report + ", baseJson="
                + baseJson + ", company_number_app=" + company_number_app
                + ", newsResults=" + newsResults
                + "]";
    }

}
