/*
 * Holds one reply as plain string fields that callers fill through setters and read through
 * getters, with no checks, defaults or derived values. Every field starts as null, so a getter
 * returns null until its setter has run. Because the class implements Serializable without
 * declaring serialVersionUID, Java derives that ID from the class shape. Adding or removing a
 * field therefore changes the ID, and copies serialized before the change no longer deserialize.
 * DiscussAndAnswerInfo groups a list of these replies under one discussion.
 */
package com.belrador.attractinvestmentnote.db;

import java.io.Serializable;

public class AnswerInfo implements Serializable{
    private String sid;//答复sid
    private String creatorsid;//创建人sid
    private String creatoruser;//创建人账号
    private String creatorusername;//创建人名字
    private String deptname;//纬度 部门名字
    private String deptsid;//纬度 部门sid
    private String createtime;//时间
    /**
     * Only a string key: nothing here checks that a discussion with this sid exists, so linking a
     * reply to its discussion is left to callers.
     */
    private String parentsid;//针对讨论的父sid
    private String answer;//答复字段
    private String lastuser;//修改人的账号
    private String types;//答复的类型

    /**
     * Joins all eleven fields in declaration order as name='value' pairs; a null field prints as
     * the text null inside the quotes, for example sid='null'.
     */
    @Override
    public String toString() {
        return "DiscussList{" +
                "sid='" + sid + '\'' +
                ", creatorsid='" + creatorsid + '\'' +
                ", creatoruser='" + creatoruser + '\'' +
                ", creatorusername='" + creatorusername + '\'' +
                ", deptname='" + deptname + '\'' +
                ", deptsid='" + deptsid + '\'' +
                ", createtime='" + createtime + '\'' +
                ", parentsid='" + parentsid + '\'' +
                ", answer='" + answer + '\'' +
                ", lastuser='" + lastuser + '\'' +
                ", types='" + types + '\'' +
                '}';
    }

    public String getAnswer() {
        return answer;
    }

    /**
     * Stores the given text as is, including null or an empty string.
     */
    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getCreatorsid() {
        return creatorsid;
    }

    public void setCreatorsid(String creatorsid) {
        this.creatorsid = creatorsid;
    }

    public String getCreatoruser() {
        return creatoruser;
    }

    public void setCreatoruser(String creatoruser) {
        this.creatoruser = creatoruser;
    }

    public String getCreatorusername() {
        return creatorusername;
    }

    public void setCreatorusername(String creatorusername) {
        this.creatorusername = creatorusername;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public String getDeptsid() {
        return deptsid;
    }

    public void setDeptsid(String deptsid) {
        this.deptsid = deptsid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getParentsid() {
        return parentsid;
    }

    public void setParentsid(String parentsid) {
        this.parentsid = parentsid;
    }

    public String getLastuser() {
        return lastuser;
    }

    public void setLastuser(String lastuser) {
        this.lastuser = lastuser;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }
}
