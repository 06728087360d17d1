/*
 * Holds the table and column names used to build the notepad queries, and forwards each data call
 * to the shared NotepadDBManager. Constructing one is what hands a context to the manager, so at
 * least one instance must exist before any manager query runs. All instances share the same
 * manager and its helper.
 */
package com.belrador.attractinvestmentnote.db;

import android.content.Context;

import java.util.List;

public class NotepadDao {

	/**
	 * Each constant here is used verbatim as an SQL identifier in NotepadDBManager's queries, so
	 * changing one changes which table or column those queries name.
	 */
	public static final String TABLE_NAME = "cygs_notepad";
	public static final String COLUMN_NAME_SID = "sid";
	public static final String COLUMN_NAME_SERVER_SID = "serversid";
	public static final String COLUMN_NAME_COMPANYNAME = "enterprisename";// 公司名称
	public static final String COLUMN_NAME_CONTACTNAME = "enterprisecontactname";// 企业联系人姓名
	public static final String COLUMN_NAME_CONTACTPHONE = "enterprisecontactphone";// 企业联系人电话
	public static final String COLUMN_NAME_ADDRESS = "seeplace";// 见面地点
	public static final String COLUMN_NAME_TIME = "seedate";// 见面时间
	public static final String COLUMN_NAME_OURSIDE = "ourpersonnel";// 我方代表
	public static final String COLUMN_NAME_OURPERSONNELSID = "ourpersonnelsid";//我方代表编码
	public static final String COLUMN_NAME_OURDEPTSID = "ourdeptsid";// 我方部门编码
	public static final String COLUMN_NAME_OURDEPTNAME = "ourdeptname";// 我方部门名称
	public static final String COLUMN_NAME_YOURSIDE = "seepersonnel";// 对方参与人
	public static final String COLUMN_NAME_CONTENT = "explanation";// 呈述内容
	public static final String COLUMN_NAME_TEAM = "team";// 团队协助
	public static final String COLUMN_NAME_OPERATION = "operation";// 操作
	public static final String COLUMN_NAME_BUSINESS = "business";// 业务操作
	public static final String COLUMN_NAME_SCOREDETAILS = "scoredetails";//招商得分明细
	public static final String COLUMN_NAME_REQUIREMENT = "required";// 其他要求
	public static final String COLUMN_NAME_THEME = "theme";// 主题
	public static final String COLUMN_NAME_SOURCEENTERPRISE = "sourceenterprise";// 企业来源
	public static final String COLUMN_NAME_ENTERPRISELABLE = "enterpriselable";// 企业标签
	public static final String COLUMN_NAME_ENTERPRISEPLATE = "enterpriseplate";// 企业版块信息
	public static final String COLUMN_NAME_FILEUPLOAD = "fileupload";// 是否上传附件
	public static final String COLUMN_NAME_FILEPATH = "filepath";// 附件
	public static final String COLUMN_NAME_CREATORSID = "creatorsid";// 创建人编号
	public static final String COLUMN_NAME_CREATETIME = "createtime";// 创建时间
	public static final String COLUMN_NAME_MODIFYTIME = "modifytime";// 修改时间
	public static final String COLUMN_NAME_CREATORUSER = "creatoruser";// 创建人账户名
	public static final String COLUMN_NAME_CREATORUSERNAME = "creatorusername";// 创建人账户姓名

	/**
	 * Each construction calls onInit again with this context, replacing the manager's helper with
	 * the one DbOpenHelper.getInstance returns for it.
	 */
	public NotepadDao(Context context) {
		NotepadDBManager.getInstance().onInit(context);
	}

	public long getCount() {
		return NotepadDBManager.getInstance().getCount();
	}

	public List<String> getAllCompany() {
		return NotepadDBManager.getInstance().getAllCompany();
	}

	/**
	 * Returns the empty string, not null, when the table has no rows, while findSid and
	 * findServerSid return null when nothing matches.
	 */
	public String getLastSid() {
		return NotepadDBManager.getInstance().getLastSid();
	}

	public String findServerSid(String serversid) {
		return NotepadDBManager.getInstance().findServerSid(serversid);
	}

	public String findSid(String sid) {
		return NotepadDBManager.getInstance().findSid(sid);
	}

	public List<String> getCompanyList(String str) {
		return NotepadDBManager.getInstance().getCompanyList(str);
	}

	/**
	 * NotepadId is compared as text against the sid column, not against SQLite's row id.
	 */
	public int updateNotepad(long NotepadId, Notepad newPad) {
		return NotepadDBManager.getInstance().updateNotepad(NotepadId, newPad);
	}

	public int deleteNotepad(long NotepadId) {
		return NotepadDBManager.getInstance().deleteNotepad(NotepadId);
	}

	public long saveNewPad(Notepad newPad) {
		return NotepadDBManager.getInstance().saveNewPad(newPad);
	}

	public List<Notepad> getNotepad(String createUser, int pageNo, int pageSize) {
		return NotepadDBManager.getInstance().getNotePad(createUser, pageNo,
				pageSize);

	}

}
