/*
 * Holds one page of investment events: a count string, a status string and a list of IncentiveInfo
 * records, each a flat set of text fields with plain getters and setters. Callers fill the outer
 * bean, then add or set IncentiveInfo entries in its list. Nothing here validates or converts
 * values, and toString prints the outer fields followed by each entry's own toString.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 投资事件类
 */
public class InvesteventBean {

    /**
     * Kept as text, so a caller needing a number must parse it; Integer.parseInt("25") gives 25,
     * while a null or non-numeric value throws.
     */
    private String numFound;
    private String status;

    /**
     * Starts as an empty list, so getInvestmentList never returns null unless setInvestmentList is
     * given null.
     */
    private List<IncentiveInfo> investmentList = new ArrayList<IncentiveInfo>();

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

    public List<IncentiveInfo> getInvestmentList() {
        return investmentList;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show up here too.
     */
    public void setInvestmentList(List<IncentiveInfo> investmentList) {
        this.investmentList = investmentList;
    }

    @Override
    public String toString() {
        return "InvesteventBean [numFound=" + numFound + ", status=" + status + ", investmentList=" + investmentList + "]";
    }

    /**
     * As a non-static inner class, an IncentiveInfo can only be created through an existing
     * InvesteventBean, as in outer.new IncentiveInfo(), and it keeps a hidden reference to that
     * instance.
     */
    public class IncentiveInfo {
        private String id;
        private String investment_brief;
        private String investment_company_logo;
        private String investment_keyword;
        private String investment_source;
        private String investment_time;
        private String sequence;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getInvestment_time() {
            return investment_time;
        }

        public void setInvestment_time(String investment_time) {
            this.investment_time = investment_time;
        }

        public String getSequence() {
            return sequence;
        }

        public void setSequence(String sequence) {
            this.sequence = sequence;
        }

        @Override
        public String toString() {
            return "IncentiveInfo [id=" + id + ", investment_brief=" + investment_brief + ", investment_company_logo=" + investment_company_logo + ", investment_keyword=" + investment_keyword + ", investment_source=" + investment_source + ", investment_time=" + investment_time + ", sequence=" + sequence + "]";
        }


    }

}
