package com.belrador.attractinvestmentnote.javabean;

import java.io.Serializable;

/**
 * @description: 关联企业bean类；列表放进Bundle(putSerializable)传给AffiliateFargment，所以要可序列化
 */
public class AffiliateBean implements Serializable {

    private String company_id;
    private String affiliate_company_id;
    private String affiliate_name;

    public String getCompany_id() {
        return company_id;
    }

    public String getAffiliate_company_id() {
        return affiliate_company_id;
    }

    public String getAffiliate_name() {
        return affiliate_name;
    }
}
