/*
 * Response of the note list: counts of all, published and unpublished notes, plus the notes
 * themselves. HomepageListBean describes one note. It is static and nested, so it can be built on
 * its own without an enclosing FindnotesBean, which is how other responses reuse it.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 笔记列表接口的返回bean类(没有状态码)
 */
public class FindnotesBean {

    /**
     * The counts are strings; "12" must be parsed before any arithmetic, and a count that was
     * never assigned stays null.
     */
    private String allCount;
    private String publishedCount;
    private String unpublishedCount;
    /**
     * Starts as an empty list, so an unassigned data field yields no rows rather than a null.
     */
    private List<HomepageListBean> data = new ArrayList<HomepageListBean>();

    public String getAllCount() {
        return allCount;
    }

    public String getPublishedCount() {
        return publishedCount;
    }

    public String getUnpublishedCount() {
        return unpublishedCount;
    }

    public List<HomepageListBean> getData() {
        return data;
    }

    /**
     * 一条笔记；也单独解析，并被DepartmentdataBean.notepadList使用
     */
    public static class HomepageListBean {
        private String id;
        private String company_name;
        private String company_logo;
        private String subject;
        private String user_name;
        private String createtime;
        private String updatetime;
        /**
         * The first-level and second-level labels each come as a single string.
         */
        private String enterprise_one_label;
        private String enterprise_two_label;
        private String all_score;
        /**
         * 需求，多个用逗号分隔
         */
        private String demand;

        public String getId() {
            return id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getCompany_logo() {
            return company_logo;
        }

        public String getSubject() {
            return subject;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public String getEnterprise_one_label() {
            return enterprise_one_label;
        }

        public String getEnterprise_two_label() {
            return enterprise_two_label;
        }

        public String getAll_score() {
            return all_score;
        }

        /**
         * Returns the raw joined text, for example "a,b"; splitting on the comma is left to the
         * caller.
         */
        public String getDemand() {
            return demand;
        }
    }
}
