/*
 * Response of a company's patents: status and the entries under enterprise_patent, which start as
 * an empty list. Patentinfo holds one patent's type, name and application time as strings. It is
 * static and nested, so rows exist without an outer PatentBean.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 企业专利接口的返回bean类
 */
public class PatentBean {

    private String status;
    private List<Patentinfo> enterprise_patent = new ArrayList<Patentinfo>();

    public String getStatus() {
        return status;
    }

    public List<Patentinfo> getEnterprise_patent() {
        return enterprise_patent;
    }

    /**
     * 一条专利(字段按item_patent_list的tv_pantent_*控件)
     */
    public static class Patentinfo {
        private String patent_type;
        private String patent_name;
        private String patent_apply_time;

        public String getPatent_type() {
            return patent_type;
        }

        public String getPatent_name() {
            return patent_name;
        }

        public String getPatent_apply_time() {
            return patent_apply_time;
        }
    }
}
