/*
 * Carries one discussion together with its replies: the discussion's own fields are plain strings
 * and answerList holds AnswerInfo objects. The fields repeat those of DiscussInfo plus the list.
 * Nothing copies values between the two classes or checks that each reply's parentsid equals this
 * sid. All fields start as null, answerList included, so callers must set it or check it for null
 * before iterating. Serializing an instance also serializes the list and each AnswerInfo in it,
 * which needs the list's own class to be serializable.
 */
package com.belrador.attractinvestmentnote.db;

import java.io.Serializable;
import java.util.List;

public class DiscussAndAnswerInfo implements Serializable {
    private List<AnswerInfo> answerList;   //答复
    private String sid;//讨论sid
    private String creatorsid;//创建人sid
    private String creatoruser;//创建人账号
    private String creatorusername;//创建人名字
    private String deptname;//纬度 部门名字
    private String deptsid;//纬度 部门sid
    private String createtime;//时间
    private String parentsid;//针对发帖的sid
    private String comment;//讨论
    private String lastuser;//修改人的账号
    private String types;//讨论的类型


    /**
     * Prints the scalar fields first and answerList last. The list prints through its own
     * toString, which calls AnswerInfo.toString for each reply, or as null when no list was set.
     */
    @Override
    public String toString() {
        return "DiscussAndAnswerInfo{" +
                "sid='" + sid + '\'' +
                ", creatorsid='" + creatorsid + '\'' +
                ", creatoruser='" + creatoruser + '\'' +
                ", creatorusername='" + creatorusername + '\'' +
                ", deptname='" + deptname + '\'' +
                ", deptsid='" + deptsid + '\'' +
                ", createtime='" + createtime + '\'' +
                ", parentsid='" + parentsid + '\'' +
                ", comment='" + comment + '\'' +
                ", lastuser='" + lastuser + '\'' +
                ", types='" + types + '\'' +
                ", answerList=" + answerList +
                '}';
    }

    public List<AnswerInfo> getAnswerList() {
        return answerList;
    }

    /**
     * Keeps the caller's list object rather than a copy, so later adds or removes on that list
     * show up here and through getAnswerList.
     */
    public void setAnswerList(List<AnswerInfo> answerList) {
        this.answerList = answerList;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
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
