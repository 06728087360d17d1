/*
 * Holds a list of enterprise base-information records, each a BaseData with twenty String fields,
 * inside a Serializable outer bean. The list starts as an empty ArrayList and the getter hands it
 * out by reference, so records are added either by changing that list or by replacing it through
 * the setter. No value is parsed or validated, and toString nests each record's own toString
 * inside the list output. Neither class declares a serialVersionUID, so Java derives one from the
 * class shape, and adding, removing or renaming a field makes earlier serialized copies
 * unreadable.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @className: EnterPriseDetailsBaseBean
 * @description: 企业基本信息bean类
 */
public class EnterPriseDetailsBaseBean implements Serializable {
    /**
     * A new bean returns an empty list, not null, from getRESULTDATA. Only setRESULTDATA(null)
     * makes it null, after which toString prints RESULTDATA=null instead of RESULTDATA=[].
     */
    private List<BaseData> RESULTDATA = new ArrayList<>();

    /**
     * Returns the stored list itself, so adding or clearing entries on the result changes this
     * bean.
     */
    public List<BaseData> getRESULTDATA() {
        return RESULTDATA;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list also
     * appear here.
     */
    public void setRESULTDATA(List<BaseData> RESULTDATA) {
        this.RESULTDATA = RESULTDATA;
    }

    @Override
    public String toString() {
        // With two records the output reads EnterPriseDetailsBaseBean [RESULTDATA=[BaseData [...],
        // BaseData [...]]], since the list joins each element's toString with a comma and a space.
        return "EnterPriseDetailsBaseBean [RESULTDATA=" + RESULTDATA + "]";
    }

    /**
     * As a non-static inner class, every BaseData holds a reference to an enclosing
     * EnterPriseDetailsBaseBean and needs one to be created. BaseData implements Serializable,
     * so a non-empty RESULTDATA is written along with the Serializable outer class, including
     * that enclosing reference.
     */
    public class BaseData implements Serializable {
        /**
         * Every field is plain text and is null until set. Dates such as ESDATE or CANDATE and the
         * amount REGCAP are never parsed here, so sorting or arithmetic on them needs the caller
         * to parse them first and handle null.
         */
        private String ZZJGDM; //组织机构代码
        /**
         * Nothing links REGCAP to REGCAPCUR, so either can be set while the other stays null.
         */
        private String REGCAP; //注册资本
        private String OLDNAME; //曾用名
        private String FRDB; //法定代表人
        private String CANDATE; //注销日期
        private String REVDATE; //吊销日期
        private String ENTSTATUS; //企业状态
        private String OPTO; //营业终止日期
        private String ENTTYPE; //企业类型
        private String INDUSTRY; //行业
        private String DOM; //住所
        private String ESDATE; //成立日期
        private String APPRDATE; //核准日期
        private String SHXYDM; //信用代码
        private String ENTNAME; //企业名字
        private String OPSCOPE; //经营范围
        private String REGORG; //登记机关
        private String REGCAPCUR; //注册资本币种
        private String OPFROM; //营业开始时间
        private String ENDDATE; //营业结束时间

        /**
         * Each accessor pair reads or replaces one field with no check, so null or empty text
         * passes through and a second set simply overwrites the first.
         */
        public String getZZJGDM() {
            return ZZJGDM;
        }

        public void setZZJGDM(String ZZJGDM) {
            this.ZZJGDM = ZZJGDM;
        }

        public String getREGCAP() {
            return REGCAP;
        }

        public void setREGCAP(String REGCAP) {
            this.REGCAP = REGCAP;
        }

        public String getOLDNAME() {
            return OLDNAME;
        }

        public void setOLDNAME(String OLDNAME) {
            this.OLDNAME = OLDNAME;
        }

        public String getFRDB() {
            return FRDB;
        }

        public void setFRDB(String FRDB) {
            this.FRDB = FRDB;
        }

        public String getCANDATE() {
            return CANDATE;
        }

        public void setCANDATE(String CANDATE) {
            this.CANDATE = CANDATE;
        }

        public String getREVDATE() {
            return REVDATE;
        }

        public void setREVDATE(String REVDATE) {
            this.REVDATE = REVDATE;
        }

        public String getENTSTATUS() {
            return ENTSTATUS;
        }

        public void setENTSTATUS(String ENTSTATUS) {
            this.ENTSTATUS = ENTSTATUS;
        }

        public String getOPTO() {
            return OPTO;
        }

        public void setOPTO(String OPTO) {
            this.OPTO = OPTO;
        }

        public String getENTTYPE() {
            return ENTTYPE;
        }

        public void setENTTYPE(String ENTTYPE) {
            this.ENTTYPE = ENTTYPE;
        }

        public String getINDUSTRY() {
            return INDUSTRY;
        }

        public void setINDUSTRY(String INDUSTRY) {
            this.INDUSTRY = INDUSTRY;
        }

        public String getDOM() {
            return DOM;
        }

        public void setDOM(String DOM) {
            this.DOM = DOM;
        }

        public String getESDATE() {
            return ESDATE;
        }

        public void setESDATE(String ESDATE) {
            this.ESDATE = ESDATE;
        }

        public String getAPPRDATE() {
            return APPRDATE;
        }

        public void setAPPRDATE(String APPRDATE) {
            this.APPRDATE = APPRDATE;
        }

        public String getSHXYDM() {
            return SHXYDM;
        }

        public void setSHXYDM(String SHXYDM) {
            this.SHXYDM = SHXYDM;
        }

        public String getENTNAME() {
            return ENTNAME;
        }

        public void setENTNAME(String ENTNAME) {
            this.ENTNAME = ENTNAME;
        }

        public String getOPSCOPE() {
            return OPSCOPE;
        }

        public void setOPSCOPE(String OPSCOPE) {
            this.OPSCOPE = OPSCOPE;
        }

        public String getREGORG() {
            return REGORG;
        }

        public void setREGORG(String REGORG) {
            this.REGORG = REGORG;
        }

        public String getREGCAPCUR() {
            return REGCAPCUR;
        }

        public void setREGCAPCUR(String REGCAPCUR) {
            this.REGCAPCUR = REGCAPCUR;
        }

        public String getOPFROM() {
            return OPFROM;
        }

        public void setOPFROM(String OPFROM) {
            this.OPFROM = OPFROM;
        }

        public String getENDDATE() {
            return ENDDATE;
        }

        public void setENDDATE(String ENDDATE) {
            this.ENDDATE = ENDDATE;
        }

        @Override
        public String toString() {
            // Prints all twenty fields in declaration order; a record with only ENTNAME set to X
            // prints BaseData [ZZJGDM=null, REGCAP=null, ..., ENTNAME=X, ...].
            return "BaseData [ZZJGDM=" + ZZJGDM + ", REGCAP=" + REGCAP
                    + ", OLDNAME=" + OLDNAME + ", FRDB=" + FRDB
                    + ", CANDATE=" + CANDATE + ", REVDATE=" + REVDATE
                    + ", ENTSTATUS=" + ENTSTATUS + ", OPTO=" + OPTO
                    + ", ENTTYPE=" + ENTTYPE + ", INDUSTRY=" + INDUSTRY
                    + ", DOM=" + DOM + ", ESDATE=" + ESDATE
                    + ", APPRDATE=" + APPRDATE + ", SHXYDM=" + SHXYDM
                    + ", ENTNAME=" + ENTNAME + ", OPSCOPE=" + OPSCOPE
                    + ", REGORG=" + REGORG + ", REGCAPCUR=" + REGCAPCUR
                    + ", OPFROM=" + OPFROM + ", ENDDATE=" + ENDDATE + "]";
        }

    }
}
