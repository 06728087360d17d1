/*
 * Holds the detail data of one startup: five lists for base info, financing records, team members,
 * milestones and similar companies, plus a follow status and a status code. Every list starts as
 * an empty ArrayList that is handed out by reference, so a list getter returns null only after a
 * setter has stored null. Base info entries use the non-static inner class
 * EntrepreneurshipDetailsBaseinfo, so each one needs an enclosing EntrepreneurshipDetailsBean to
 * be created, written as outer.new EntrepreneurshipDetailsBaseinfo(). Neither class implements
 * Serializable.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.util.ArrayList;
import java.util.List;

public class EntrepreneurshipDetailsBean {
    /**
     * A fresh bean holds no base info entries, so code that reads the first entry must check for
     * an empty list, or get(0) throws IndexOutOfBoundsException.
     */
    private List<EntrepreneurshipDetailsBaseinfo> baseJson = new ArrayList<>();
    private List<RecordsFinancingBean> financingJson = new ArrayList<>();
    private List<TeamInfoBean> teamJson = new ArrayList<>();
    private List<MilestoneBean> milepostJson = new ArrayList<>();
    private List<SimilarCompanyBean> similarJson = new ArrayList<>();
    /**
     * attention_status and status are plain text with no default, so both are null until set and
     * print as null in toString.
     */
    private String attention_status;
    private String status;

    /**
     * Returns the live list, so adding entries through it changes this bean; the other list
     * getters below behave the same way.
     */
    public List<EntrepreneurshipDetailsBaseinfo> getBaseJson() {
        return baseJson;
    }

    public void setBaseJson(List<EntrepreneurshipDetailsBaseinfo> baseJson) {
        this.baseJson = baseJson;
    }

    public List<RecordsFinancingBean> getFinancingJson() {
        return financingJson;
    }

    public void setFinancingJson(List<RecordsFinancingBean> financingJson) {
        this.financingJson = financingJson;
    }

    public List<TeamInfoBean> getTeamJson() {
        return teamJson;
    }

    public void setTeamJson(List<TeamInfoBean> teamJson) {
        this.teamJson = teamJson;
    }

    public List<MilestoneBean> getMilepostJson() {
        return milepostJson;
    }

    public void setMilepostJson(List<MilestoneBean> milepostJson) {
        this.milepostJson = milepostJson;
    }

    public List<SimilarCompanyBean> getSimilarJson() {
        return similarJson;
    }

    public void setSimilarJson(List<SimilarCompanyBean> similarJson) {
        this.similarJson = similarJson;
    }

    public String getAttention_status() {
        return attention_status;
    }

    public void setAttention_status(String attention_status) {
        this.attention_status = attention_status;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Prints fields in declaration order. Each list prints its elements' toString, so a base
        // info entry appears as EntrepreneurshipDetailsBaseinfo [...] inside baseJson=[...].
        return "EntrepreneurshipDetailsBean [baseJson=" + baseJson
                + ", financingJson=" + financingJson + ", teamJson="
                + teamJson + ", milepostJson=" + milepostJson
                + ", similarJson=" + similarJson + ", attention_status="
                + attention_status + ", status=" + status + "]";
    }

    /**
     * Each entry holds a reference to the outer bean it was created from, so that outer bean stays
     * reachable as long as any of its entries is.
     */
    public class EntrepreneurshipDetailsBaseinfo {
        /**
         * Every field is text, null until set, with no checks, and nothing here ties startup_id to
         * company_id.
         */
        private String company_id;
        private String company_name;
        private String startup_brief;
        /**
         * The picture, logo and URL fields hold text only, and nothing here checks that they form
         * a valid address.
         */
        private String startup_brief_picture;
        private String startup_contact_address;
        private String startup_contact_mail;
        private String startup_contact_phone;
        private String startup_id;
        private String startup_logo;
        private String startup_shortname;
        /**
         * startup_label and startup_tag are separate fields. toString prints label before tag,
         * following field order, even though the label accessors come first in the class.
         */
        private String startup_label;
        private String startup_tag;
        private String startup_url;
        private String updatetime;

        /**
         * Each accessor pair reads or replaces one field with no validation, so null or empty text
         * is stored and returned unchanged.
         */
        public String getStartup_label() {
            return startup_label;
        }

        public void setStartup_label(String startup_label) {
            this.startup_label = startup_label;
        }

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getStartup_brief() {
            return startup_brief;
        }

        public void setStartup_brief(String startup_brief) {
            this.startup_brief = startup_brief;
        }

        public String getStartup_brief_picture() {
            return startup_brief_picture;
        }

        public void setStartup_brief_picture(String startup_brief_picture) {
            this.startup_brief_picture = startup_brief_picture;
        }

        public String getStartup_contact_address() {
            return startup_contact_address;
        }

        public void setStartup_contact_address(String startup_contact_address) {
            this.startup_contact_address = startup_contact_address;
        }

        public String getStartup_contact_mail() {
            return startup_contact_mail;
        }

        public void setStartup_contact_mail(String startup_contact_mail) {
            this.startup_contact_mail = startup_contact_mail;
        }

        public String getStartup_contact_phone() {
            return startup_contact_phone;
        }

        public void setStartup_contact_phone(String startup_contact_phone) {
            this.startup_contact_phone = startup_contact_phone;
        }

        public String getStartup_id() {
            return startup_id;
        }

        public void setStartup_id(String startup_id) {
            this.startup_id = startup_id;
        }

        public String getStartup_logo() {
            return startup_logo;
        }

        public void setStartup_logo(String startup_logo) {
            this.startup_logo = startup_logo;
        }

        public String getStartup_shortname() {
            return startup_shortname;
        }

        public void setStartup_shortname(String startup_shortname) {
            this.startup_shortname = startup_shortname;
        }

        public String getStartup_tag() {
            return startup_tag;
        }

        public void setStartup_tag(String startup_tag) {
            this.startup_tag = startup_tag;
        }

        public String getStartup_url() {
            return startup_url;
        }

        public void setStartup_url(String startup_url) {
            this.startup_url = startup_url;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        @Override
        public String toString() {
            // An entry with only company_name set to A prints EntrepreneurshipDetailsBaseinfo
            // [company_id=null, company_name=A, ...], listing all fourteen fields in declaration
            // order.
            return "EntrepreneurshipDetailsBaseinfo [company_id="
                    + company_id + ", company_name=" + company_name
                    + ", startup_brief=" + startup_brief
                    + ", startup_brief_picture=" + startup_brief_picture
                    + ", startup_contact_address=" + startup_contact_address
                    + ", startup_contact_mail=" + startup_contact_mail
                    + ", startup_contact_phone=" + startup_contact_phone
                    + ", startup_id=" + startup_id + ", startup_logo="
                    + startup_logo + ", startup_shortname="
                    + startup_shortname + ", startup_label=" + startup_label
                    + ", startup_tag=" + startup_tag + ", startup_url="
                    + startup_url + ", updatetime=" + updatetime + "]";
        }


    }
}
