/*
 * Holds one discussion entry as plain string fields set and read through getters and setters, with
 * no validation and no defaults. It has the same fields as DiscussAndAnswerInfo except the reply
 * list, so it carries a discussion on its own. Every field is null until set. Since no
 * serialVersionUID is declared, changing the field list changes the ID Java computes for the
 * serialized form.
 */
package com.belrador.attractinvestmentnote.db;

import java.io.Serializable;

public class DiscussInfo implements Serializable{
    private String sid;//讨论sid
    private String creatorsid;//创建人sid
    private String creatoruser;//创建人账号
    private String creatorusername;//创建人名字
    private String deptname;//纬度 部门名字
    private String deptsid;//纬度 部门sid
    private String createtime;//时间
    /**
     * A bare string key; nothing here ties it to an existing post.
     */
    private String parentsid;//针对发帖的sid
    private String comment;//讨论
    private String lastuser;//修改人的账号
    private String types;//讨论的类型

    /**
     * Lists all eleven fields in declaration order as name='value'; null values appear as 'null'.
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
                ", comment='" + comment + '\'' +
                ", lastuser='" + lastuser + '\'' +
                ", types='" + types + '\'' +
                '}';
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

    public String getComment() {
        return comment;
    }

    /**
     * Stores the text unchanged; null and empty strings are both accepted.
     */
    public void setComment(String comment) {
        this.comment = comment;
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

    /**
     * Types is free text here; this class enforces no set of allowed values.
     */
    public void setTypes(String types) {
        this.types = types;
    }
}
