/*
 * Holds a company's operating-abnormal records as a list of Businessainfo rows plus a status
 * string. Each row keeps the enrolment side of a record (department, reason, time), the removal
 * side (department, reason, time), a source, identifiers and an update time. All of these are
 * Strings with plain getters and setters. Both classes print every field through toString, and the
 * outer toString prints each row through the inner one.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.util.ArrayList;
import java.util.List;

public class BusinessaBnormalBean {

    /**
     * The list starts empty rather than null, so a fresh bean reports zero rows; the setter stores
     * the given reference, null included.
     */
    private List<Businessainfo> enterprise_operating_abnormal = new ArrayList<>();
    /**
     * Status is kept as an unchecked String.
     */
    private String status;

    public List<Businessainfo> getEnterprise_operating_abnormal() {
        return enterprise_operating_abnormal;
    }

    public void setEnterprise_operating_abnormal(List<Businessainfo> enterprise_operating_abnormal) {
        this.enterprise_operating_abnormal = enterprise_operating_abnormal;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "BusinessaBnormalBean [enterprise_operating_abnormal=" + enterprise_operating_abnormal + ", status=" + status + "]";
    }

    /**
     * Businessainfo is an inner class, not a static nested one. Every instance holds a hidden
     * reference to a BusinessaBnormalBean and can only be created through one, as in outer.new
     * Businessainfo(). A tool that instantiates classes through a no-argument constructor cannot
     * build it directly.
     */
    public class Businessainfo {

        /**
         * _version_ is held as a String, so any numeric value it carries is not compared or
         * ordered here.
         */
        private String _version_;
        private String company_id;
        private String id;
        private String operating_abnormal_enrol_department;
        private String operating_abnormal_enrol_reason;
        /**
         * Enrol and remove times are plain Strings, so comparing them compares text, not dates.
         */
        private String operating_abnormal_enrol_time;
        /**
         * The remove fields are independent of the enrol fields; nothing here requires them to be
         * set together or checks that removal follows enrolment.
         */
        private String operating_abnormal_remove_department;
        private String operating_abnormal_remove_reason;
        private String operating_abnormal_remove_time;
        private String operating_abnormal_source;
        private String updatetime;

        /**
         * The accessor names follow the field name, underscores included, as get_version_ and
         * set_version_.
         */
        public String get_version_() {
            return _version_;
        }

        public void set_version_(String _version_) {
            this._version_ = _version_;
        }

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOperating_abnormal_enrol_department() {
            return operating_abnormal_enrol_department;
        }

        public void setOperating_abnormal_enrol_department(String operating_abnormal_enrol_department) {
            this.operating_abnormal_enrol_department = operating_abnormal_enrol_department;
        }

        public String getOperating_abnormal_enrol_reason() {
            return operating_abnormal_enrol_reason;
        }

        public void setOperating_abnormal_enrol_reason(String operating_abnormal_enrol_reason) {
            this.operating_abnormal_enrol_reason = operating_abnormal_enrol_reason;
        }

        public String getOperating_abnormal_enrol_time() {
            return operating_abnormal_enrol_time;
        }

        public void setOperating_abnormal_enrol_time(String operating_abnormal_enrol_time) {
            this.operating_abnormal_enrol_time = operating_abnormal_enrol_time;
        }

        public String getOperating_abnormal_remove_department() {
            return operating_abnormal_remove_department;
        }

        public void setOperating_abnormal_remove_department(String operating_abnormal_remove_department) {
            this.operating_abnormal_remove_department = operating_abnormal_remove_department;
        }

        public String getOperating_abnormal_remove_reason() {
            return operating_abnormal_remove_reason;
        }

        public void setOperating_abnormal_remove_reason(String operating_abnormal_remove_reason) {
            this.operating_abnormal_remove_reason = operating_abnormal_remove_reason;
        }

        public String getOperating_abnormal_remove_time() {
            return operating_abnormal_remove_time;
        }

        public void setOperating_abnormal_remove_time(String operating_abnormal_remove_time) {
            this.operating_abnormal_remove_time = operating_abnormal_remove_time;
        }

        public String getOperating_abnormal_source() {
            return operating_abnormal_source;
        }

        public void setOperating_abnormal_source(String operating_abnormal_source) {
            this.operating_abnormal_source = operating_abnormal_source;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        @Override
        public String toString() {
            // Fields that were never set print as null; the output lists every field in
            // declaration order.
            return "Businessainfo [_version_=" + _version_ + ", company_id=" + company_id + ", id=" + id + ", operating_abnormal_enrol_department=" + operating_abnormal_enrol_department + ", operating_abnormal_enrol_reason=" + operating_abnormal_enrol_reason + ", operating_abnormal_enrol_time=" + operating_abnormal_enrol_time + ", operating_abnormal_remove_department=" + operating_abnormal_remove_department + ", operating_abnormal_remove_reason=" + operating_abnormal_remove_reason + ", operating_abnormal_remove_time=" + operating_abnormal_remove_time + ", operating_abnormal_source=" + operating_abnormal_source + ", updatetime=" + updatetime + "]";
        }

    }


}
