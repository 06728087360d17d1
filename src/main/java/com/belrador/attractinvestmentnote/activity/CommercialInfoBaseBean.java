/*
 * Holds the decoded base-record JSON: a list of records, each a set of string fields that Gson
 * fills by reflection, so field names must equal the JSON keys exactly, upper case included.
 * Getters and setters pass values through unchanged, and toString prints every field. Both classes
 * implement Serializable so instances can be put into a Bundle or otherwise serialized.
 */
package com.belrador.attractinvestmentnote.activity;

import java.io.Serializable;
import java.util.List;

public class CommercialInfoBaseBean  implements Serializable{
	/**
	 * Stays null when the JSON has no RESULTDATA key, and the activity then stores that null in
	 * its own list field.
	 */
	private List<CommercialInfoBaseResultData> RESULTDATA;

	public List<CommercialInfoBaseResultData> getRESULTDATA() {
		return RESULTDATA;
	}

	public void setRESULTDATA(List<CommercialInfoBaseResultData> rESULTDATA) {
		RESULTDATA = rESULTDATA;
	}

	@Override
	public String toString() {
		// List.toString calls each record's toString, so this prints every field of every record.
		return "CommercialInfoBaseBean [RESULTDATA=" + RESULTDATA + "]";
	}

	/**
	 * As a non-static inner class each record carries a reference to an enclosing
	 * CommercialInfoBaseBean, which Java serialization writes too; that works because the outer
	 * class is Serializable as well.
	 */
	public class CommercialInfoBaseResultData  implements Serializable{
		/**
		 * Every value, dates and registered capital included, is kept as a String, so nothing is
		 * parsed or converted here and callers handle formatting.
		 */
		private String ZZJGDM;
		private String REGCAP; //注册资金
		private String OLDNAME;
		private String FRDB;//法定代表人
		private String CANDATE;
		private String REVDATE;//吊销日期
		private String ENTSTATUS;//企业状态
		private String OPTO;//营业结束日期
		private String ENTTYPE;//企业类型
		private String INDUSTRY;//所属行业
		private String DOM;//法定地址
		private String ESDATE;//成立日期
		private String APPRDATE;
		private String SHXYDM;
		private String ENTNAME;//企业名称
		private String OPSCOPE;//经营范围
		private String REGORG;
		private String REGCAPCUR;
		private String OPFROM;//营业开始日期
		private String ENDDATE;
		
		
		
		/**
		 * Accessors do no conversion or null check; a key absent from the JSON reads back as null.
		 */
		public String getZZJGDM() {
			return ZZJGDM;
		}
		public void setZZJGDM(String zZJGDM) {
			ZZJGDM = zZJGDM;
		}
		public String getREGCAP() {
			return REGCAP;
		}
		public void setREGCAP(String rEGCAP) {
			REGCAP = rEGCAP;
		}
		public String getOLDNAME() {
			return OLDNAME;
		}
		public void setOLDNAME(String oLDNAME) {
			OLDNAME = oLDNAME;
		}
		public String getFRDB() {
			return FRDB;
		}
		public void setFRDB(String fRDB) {
			FRDB = fRDB;
		}
		public String getCANDATE() {
			return CANDATE;
		}
		public void setCANDATE(String cANDATE) {
			CANDATE = cANDATE;
		}
		public String getREVDATE() {
			return REVDATE;
		}
		public void setREVDATE(String rEVDATE) {
			REVDATE = rEVDATE;
		}
		public String getENTSTATUS() {
			return ENTSTATUS;
		}
		public void setENTSTATUS(String eNTSTATUS) {
			ENTSTATUS = eNTSTATUS;
		}
		public String getOPTO() {
			return OPTO;
		}
		public void setOPTO(String oPTO) {
			OPTO = oPTO;
		}
		public String getENTTYPE() {
			return ENTTYPE;
		}
		public void setENTTYPE(String eNTTYPE) {
			ENTTYPE = eNTTYPE;
		}
		public String getINDUSTRY() {
			return INDUSTRY;
		}
		public void setINDUSTRY(String iNDUSTRY) {
			INDUSTRY = iNDUSTRY;
		}
		public String getDOM() {
			return DOM;
		}
		public void setDOM(String dOM) {
			DOM = dOM;
		}
		public String getESDATE() {
			return ESDATE;
		}
		public void setESDATE(String eSDATE) {
			ESDATE = eSDATE;
		}
		public String getAPPRDATE() {
			return APPRDATE;
		}
		public void setAPPRDATE(String aPPRDATE) {
			APPRDATE = aPPRDATE;
		}
		public String getSHXYDM() {
			return SHXYDM;
		}
		public void setSHXYDM(String sHXYDM) {
			SHXYDM = sHXYDM;
		}
		public String getENTNAME() {
			return ENTNAME;
		}
		public void setENTNAME(String eNTNAME) {
			ENTNAME = eNTNAME;
		}
		public String getOPSCOPE() {
			return OPSCOPE;
		}
		public void setOPSCOPE(String oPSCOPE) {
			OPSCOPE = oPSCOPE;
		}
		public String getREGORG() {
			return REGORG;
		}
		public void setREGORG(String rEGORG) {
			REGORG = rEGORG;
		}
		public String getREGCAPCUR() {
			return REGCAPCUR;
		}
		public void setREGCAPCUR(String rEGCAPCUR) {
			REGCAPCUR = rEGCAPCUR;
		}
		public String getOPFROM() {
			return OPFROM;
		}
		public void setOPFROM(String oPFROM) {
			OPFROM = oPFROM;
		}
		public String getENDDATE() {
			return ENDDATE;
		}
		public void setENDDATE(String eNDDATE) {
			ENDDATE = eNDDATE;
		}
		@Override
		public String toString() {
			// Concatenates all 20 fields in declaration order; unset fields print as "null".
			return "CommercialInfoBaseResultData [ZZJGDM=" + ZZJGDM
					+ ", REGCAP=" + REGCAP + ", OLDNAME=" + OLDNAME + ", FRDB="
					+ FRDB + ", CANDATE=" + CANDATE + ", REVDATE=" + REVDATE
					+ ", ENTSTATUS=" + ENTSTATUS + ", OPTO=" + OPTO
					+ ", ENTTYPE=" + ENTTYPE + ", INDUSTRY=" + INDUSTRY
					+ ", DOM=" + DOM + ", ESDATE=" + ESDATE + ", APPRDATE="
					+ APPRDATE + ", SHXYDM=" + SHXYDM + ", ENTNAME=" + ENTNAME
					+ ", OPSCOPE=" + OPSCOPE + ", REGORG=" + REGORG
					+ ", REGCAPCUR=" + REGCAPCUR + ", OPFROM=" + OPFROM
					+ ", ENDDATE=" + ENDDATE + "]";
		}
		
		
		
	}
	
	

}
