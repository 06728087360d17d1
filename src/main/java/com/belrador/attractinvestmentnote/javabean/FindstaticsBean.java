/*
 * Response of the statistics by person, department or demand: a total count and the rows.
 * StaticslistListBean is one row and is static, so it can be built without the outer bean. A row
 * carries user fields, bumen_name or demand to name its group, and count holds the tally. Every
 * field is a string.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 人员/需求统计接口的返回bean类(没有状态码)
 */
public class FindstaticsBean {

    private String allCount;
    private List<StaticslistListBean> data = new ArrayList<StaticslistListBean>();

    public String getAllCount() {
        return allCount;
    }

    public List<StaticslistListBean> getData() {
        return data;
    }

    /**
     * 一条统计：按人员、部门或需求计数；也单独解析
     */
    public static class StaticslistListBean {
        private String userid;
        private String user_name;
        private String bumen_name;
        private String demand;
        /**
         * The tally is text such as "7"; parse it before summing rows.
         */
        private String count;

        public String getUserid() {
            return userid;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getBumen_name() {
            return bumen_name;
        }

        public String getDemand() {
            return demand;
        }

        public String getCount() {
            return count;
        }
    }
}
