/*
 * Pairs a list of affiliates with a list of foreign investments and a status string, with plain
 * getters, setters and a toString.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.util.ArrayList;
import java.util.List;

public class BetweenBean {
    /**
     * Both lists start empty rather than null, so a fresh instance's lists can be iterated without
     * a null check; a setter can still store null.
     */
    private List<AffiliateBean> enterprise_affiliate = new ArrayList<AffiliateBean>();
    private List<ForeignInvestmentBean> enterprise_foreign_investment = new ArrayList<ForeignInvestmentBean>();
    /**
     * Status is stored as given; nothing here checks its value.
     */
    private String status;


    public List<AffiliateBean> getEnterprise_affiliate() {
        return enterprise_affiliate;
    }

    public void setEnterprise_affiliate(List<AffiliateBean> enterprise_affiliate) {
        this.enterprise_affiliate = enterprise_affiliate;
    }

    public List<ForeignInvestmentBean> getEnterprise_foreign_investment() {
        return enterprise_foreign_investment;
    }

    public void setEnterprise_foreign_investment(List<ForeignInvestmentBean> enterprise_foreign_investment) {
        this.enterprise_foreign_investment = enterprise_foreign_investment;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "BetweenBean [enterprise_affiliate=" + enterprise_affiliate + ", enterprise_foreign_investment=" + enterprise_foreign_investment + ", status=" + status + "]";
    }

}
