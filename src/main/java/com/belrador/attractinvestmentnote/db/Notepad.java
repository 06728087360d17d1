/*
 * Holds one notepad record about contact with an enterprise as plain string fields, read and
 * written only through getters and setters. Values pass straight through: no setter validates,
 * trims or converts, and nothing is derived from other fields. Three fields, team, operation and
 * business, start as empty strings, while every other field starts as null. Callers that test
 * whether a field is filled in must therefore check for null or for empty, depending on the field.
 * The class is Serializable with no declared serialVersionUID, so adding, removing or renaming a
 * field changes the computed ID and copies serialized earlier no longer deserialize.
 */
package com.belrador.attractinvestmentnote.db;

import java.io.Serializable;

public class Notepad implements Serializable {

    /**
     * sid and serversid are separate fields, and nothing here keeps them in step or fills one from
     * the other.
     */
    private String sid;//记事本sid
    private String serversid;//服务器sid
    private String deptname;//纬度 部门名字
    private String deptsid;//纬度 部门sid
    private String creatorsid;//纬度 登陆人sid
    private String creatoruser;//登陆人账号
    private String creatorusername;//创建人名字
    /**
     * createtime, modifytime and edittime are all plain strings, so their format and any ordering
     * between them depend on whoever sets them. Comparing them as strings only orders them
     * correctly if every writer uses the same fixed-width format.
     */
    private String createtime;//创建时间
    private String creatorphone;//创建人的电话
    private String modifytime;//修改时间（最后一次）
    private String enterprisecontactname;//企业的联系人名字
    private String enterprisecontactphone;//企业联系人的电话
    private String enterprisesource;
    /**
     * seedate, seeplace and seepersonnel are free text with no format checks.
     */
    private String seedate;//看见活动的时间
    private String seeplace;//在哪看见活动
    private String seepersonnel;//我们的人在什么状态和谁看见的活动
    private String ourpersonnel;//我们的人员
    /**
     * Nothing here keeps ourpersonnel and ourpersonnelsid consistent with each other; each is set
     * on its own.
     */
    private String ourpersonnelsid;//我们人员的sid
    private String ourdeptname;//部门名字
    private String ourdeptsid;//部门sid
    private String explanation;//说明
    /**
     * Kept as a string, not a boolean, so any text is accepted.
     */
    private String required;//手动触发必须
    private String fileupload;//附件的存储点
    /**
     * fileupload and filepath are independent strings; setting one does not change the other.
     */
    private String filepath;//附件的文件路径
    private String qx;//纬度，权限
    private String theme;//主题
    private String enterpriselable;//企业标签
    private String enterpriseplate;//企业板块
    /**
     * Defaults to "" instead of null, as do operation and business, so getTeam returns "" on a
     * fresh object. Passing null to setTeam replaces that default with null.
     */
    private String team = "";//组别:团队
    private String operation= "";//客户名单所属类别:日常运营
    private String business = "";// 业务类别:本地服务
    /**
     * enterprisesid and enterprisename are set independently; changing one does not update the
     * other.
     */
    private String enterprisesid;//企业的sid
    private String enterprisename;//企业名字
    private String edittime;//修改信息修改日期
    /**
     * Stored as one opaque string; this class does not parse or total the scores.
     */
    private String scoredetails;//评分所有

    public String getEdittime() {
        return edittime;
    }

    public void setEdittime(String edittime) {
        this.edittime = edittime;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getServersid() {
        return serversid;
    }

    public void setServersid(String serversid) {
        this.serversid = serversid;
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

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getModifytime() {
        return modifytime;
    }

    public void setModifytime(String modifytime) {
        this.modifytime = modifytime;
    }



    public String getEnterprisename() {
        return enterprisename;
    }

    public void setEnterprisename(String enterprisename) {
        this.enterprisename = enterprisename;
    }

    public String getEnterprisesid() {
        return enterprisesid;
    }

    public void setEnterprisesid(String enterprisesid) {
        this.enterprisesid = enterprisesid;
    }

    public String getEnterprisecontactname() {
        return enterprisecontactname;
    }

    public void setEnterprisecontactname(String enterprisecontactname) {
        this.enterprisecontactname = enterprisecontactname;
    }

    public String getEnterprisecontactphone() {
        return enterprisecontactphone;
    }

    public void setEnterprisecontactphone(String enterprisecontactphone) {
        this.enterprisecontactphone = enterprisecontactphone;
    }

    public String getSeedate() {
        return seedate;
    }

    public void setSeedate(String seedate) {
        this.seedate = seedate;
    }

    public String getSeeplace() {
        return seeplace;
    }

    public void setSeeplace(String seeplace) {
        this.seeplace = seeplace;
    }

    public String getSeepersonnel() {
        return seepersonnel;
    }

    public void setSeepersonnel(String seepersonnel) {
        this.seepersonnel = seepersonnel;
    }

    public String getOurpersonnel() {
        return ourpersonnel;
    }

    public void setOurpersonnel(String ourpersonnel) {
        this.ourpersonnel = ourpersonnel;
    }

    public String getOurpersonnelsid() {
        return ourpersonnelsid;
    }

    public void setOurpersonnelsid(String ourpersonnelsid) {
        this.ourpersonnelsid = ourpersonnelsid;
    }

    public String getOurdeptname() {
        return ourdeptname;
    }

    public void setOurdeptname(String ourdeptname) {
        this.ourdeptname = ourdeptname;
    }

    public String getOurdeptsid() {
        return ourdeptsid;
    }

    public void setOurdeptsid(String ourdeptsid) {
        this.ourdeptsid = ourdeptsid;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public String getRequired() {
        return required;
    }

    public void setRequired(String required) {
        this.required = required;
    }

    public String getFileupload() {
        return fileupload;
    }

    public void setFileupload(String fileupload) {
        this.fileupload = fileupload;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getQx() {
        return qx;
    }

    /**
     * Stored as given; this class gives its values no meaning.
     */
    public void setQx(String qx) {
        this.qx = qx;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getCreatorphone() {
        return creatorphone;
    }

    public void setCreatorphone(String creatorphone) {
        this.creatorphone = creatorphone;
    }

    public String getEnterpriselable() {
        return enterpriselable;
    }

    public void setEnterpriselable(String enterpriselable) {
        this.enterpriselable = enterpriselable;
    }

    public String getEnterpriseplate() {
        return enterpriseplate;
    }

    public void setEnterpriseplate(String enterpriseplate) {
        this.enterpriseplate = enterpriseplate;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getScoredetails() {
        return scoredetails;
    }

    public void setScoredetails(String scoredetails) {
        this.scoredetails = scoredetails;
    }

    public String getEnterprisesource() {
        return enterprisesource;
    }

    public void setEnterprisesource(String enterprisesource) {
        this.enterprisesource = enterprisesource;
    }

    /**
     * Prints every field as name=value without quotes, in an order that differs from the
     * declarations. enterprisename and enterprisesid follow modifytime, creatorphone follows
     * theme, and edittime and enterprisesource come last. Null fields print as null. While still
     * at their defaults, team, operation and business print nothing after the equals sign, for
     * example team=, operation=.
     */
    @Override
    public String toString() {
        return "Notepad [sid=" + sid + ", serversid=" + serversid + ", deptname=" + deptname + ", deptsid=" + deptsid
                + ", creatorsid=" + creatorsid + ", creatoruser=" + creatoruser + ", creatorusername=" + creatorusername
                + ", createtime=" + createtime + ", modifytime=" + modifytime + ", enterprisename=" + enterprisename
                + ", enterprisesid=" + enterprisesid + ", enterprisecontactname=" + enterprisecontactname
                + ", enterprisecontactphone=" + enterprisecontactphone + ", seedate=" + seedate + ", seeplace="
                + seeplace + ", seepersonnel=" + seepersonnel + ", ourpersonnel=" + ourpersonnel + ", ourpersonnelsid="
                + ourpersonnelsid + ", ourdeptname=" + ourdeptname + ", ourdeptsid=" + ourdeptsid + ", explanation="
                + explanation + ", required=" + required + ", fileupload=" + fileupload + ", filepath=" + filepath
                + ", qx=" + qx + ", theme=" + theme + ", creatorphone=" + creatorphone + ", enterpriselable="
                + enterpriselable + ", enterpriseplate=" + enterpriseplate + ", team=" + team + ", operation="
                + operation + ", business=" + business + ", scoredetails=" + scoredetails + ", edittime=" + edittime
                + ", enterprisesource=" + enterprisesource + "]";
    }
}
