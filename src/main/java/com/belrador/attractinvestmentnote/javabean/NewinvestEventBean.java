/*
 * Holds a single investment event as eight strings with pass-through accessors. It has the same
 * fields as InvesteventBean.IncentiveInfo plus investment_id, but as a top-level Serializable
 * class it can be created without an enclosing instance and written to object streams.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.io.Serializable;

/**
 * @Description: 投资事件类
 */
public class NewinvestEventBean implements Serializable {

    /**
     * id and investment_id are separate fields with separate setters; nothing here keeps them
     * equal.
     */
    private String id;
    private String investment_brief;
    private String investment_company_logo;
    private String investment_id;
    private String investment_keyword;
    private String investment_source;
    /**
     * sequence is a String, so ordering by it compares text, and "10" sorts before "9" unless both
     * are parsed to numbers first.
     */
    private String sequence;
    private String investment_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getInvestment_time() {
        return investment_time;
    }

    public void setInvestment_time(String investment_time) {
        this.investment_time = investment_time;
    }

    public String getInvestment_brief() {
        return investment_brief;
    }

    public void setInvestment_brief(String investment_brief) {
        this.investment_brief = investment_brief;
    }

    public String getInvestment_company_logo() {
        return investment_company_logo;
    }

    public void setInvestment_company_logo(String investment_company_logo) {
        this.investment_company_logo = investment_company_logo;
    }

    public String getInvestment_id() {
        return investment_id;
    }

    public void setInvestment_id(String investment_id) {
        this.investment_id = investment_id;
    }

    public String getInvestment_keyword() {
        return investment_keyword;
    }

    public void setInvestment_keyword(String investment_keyword) {
        this.investment_keyword = investment_keyword;
    }

    public String getInvestment_source() {
        return investment_source;
    }

    public void setInvestment_source(String investment_source) {
        this.investment_source = investment_source;
    }

    @Override
    public String toString() {
        // Prints fields in a different order from their declaration, starting with
        // investment_brief, so log output does not follow field order.
        return "NewinvestEventBean [investment_brief=" + investment_brief + ", investment_company_logo=" + investment_company_logo + ", id=" + id + ", investment_id=" + investment_id + ", investment_keyword=" + investment_keyword + ", investment_source=" + investment_source + ", sequence=" + sequence + ", investment_time=" + investment_time + "]";
    }


}
