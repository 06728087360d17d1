package com.belrador.attractinvestmentnote.javabean;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 企业名称联想接口的返回bean类
 */
public class EnterAutoCompleteBean {

    private String status;
    private String message;
    private List<EnterList> enterpriseList = new ArrayList<EnterList>();

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<EnterList> getEnterpriseList() {
        return enterpriseList;
    }

    /**
     * 一条联想出的企业
     */
    public static class EnterList {
        private String company_id;
        private String company_name;

        public String getCompany_id() {
            return company_id;
        }

        public String getCompany_name() {
            return company_name;
        }
    }
}
