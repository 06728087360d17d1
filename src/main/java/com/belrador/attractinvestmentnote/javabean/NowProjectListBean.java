/*
 * Holds one list row as seventeen string fields covering departments, names, ids, times, status,
 * progress and text, each with a pass-through getter and setter and no validation. Because it is
 * Serializable with only String fields, an instance can be written whole to an object stream.
 * toString prints all seventeen fields in declaration order.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.io.Serializable;

/**
 * @Description: 当前项目的list
 */
public class NowProjectListBean implements Serializable {

    private String charge_dept;
    /**
     * charge_names and charge_person are separate strings; setting one does not update the other,
     * so callers that show both must set both.
     */
    private String charge_names;
    private String charge_person;
    /**
     * createUserName and create_userid use different naming styles, and the accessors follow each
     * field name exactly as getCreateUserName and getCreate_userid, which matters to any code that
     * maps fields by name.
     */
    private String createUserName;
    private String create_userid;
    /**
     * createtime and remove_time are raw text, so any date comparison needs parsing first.
     */
    private String createtime;
    private String enterprise_name;
    private String id;
    private String investment_project;//项目属性
    /**
     * match is kept as text even if it holds a number, so compare or parse it explicitly.
     */
    private String match;
    /**
     * progress is a String, so ordering by it compares characters, and "100" sorts before "20"
     * unless both are parsed to integers.
     */
    private String progress;
    private String remark;
    private String remove_time;
    private String remove_userid;
    /**
     * status is text, and no fixed set of values is enforced here.
     */
    private String status;
    private String content;
    private String subject;

    public String getCharge_dept() {
        return charge_dept;
    }

    public void setCharge_dept(String charge_dept) {
        this.charge_dept = charge_dept;
    }

    public String getCharge_names() {
        return charge_names;
    }

    public void setCharge_names(String charge_names) {
        this.charge_names = charge_names;
    }

    public String getCharge_person() {
        return charge_person;
    }

    public void setCharge_person(String charge_person) {
        this.charge_person = charge_person;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getCreate_userid() {
        return create_userid;
    }

    public void setCreate_userid(String create_userid) {
        this.create_userid = create_userid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInvestment_project() {
        return investment_project;
    }

    public void setInvestment_project(String investment_project) {
        this.investment_project = investment_project;
    }

    public String getMatch() {
        return match;
    }

    public void setMatch(String match) {
        this.match = match;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemove_time() {
        return remove_time;
    }

    public void setRemove_time(String remove_time) {
        this.remove_time = remove_time;
    }

    public String getRemove_userid() {
        return remove_userid;
    }

    public void setRemove_userid(String remove_userid) {
        this.remove_userid = remove_userid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    @Override
    public String toString() {
        // Null fields appear as the word null, so an unset field and one set to the text null
        // print alike.
        return "NowProjectListBean [charge_dept=" + charge_dept + ", charge_names=" + charge_names + ", charge_person=" + charge_person + ", createUserName=" + createUserName + ", create_userid=" + create_userid + ", createtime=" + createtime + ", enterprise_name=" + enterprise_name + ", id=" + id + ", investment_project=" + investment_project + ", match=" + match + ", progress=" + progress + ", remark=" + remark + ", remove_time=" + remove_time + ", remove_userid=" + remove_userid + ", status=" + status + ", content=" + content + ", subject=" + subject + "]";
    }

}
