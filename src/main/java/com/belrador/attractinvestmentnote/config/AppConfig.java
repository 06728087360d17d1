/*
 * Central table of server endpoints and local storage folders. Every endpoint is BASE_URL plus a
 * path, fixed once when the class is first loaded, so all callers share one server address and
 * moving the server means changing only the base. The folder constants point below the external
 * storage root, and init should be called before files are saved into the head picture folder,
 * since it is what creates that folder.
 */
package com.belrador.attractinvestmentnote.config;

import android.os.Environment;

import java.io.File;

/**
 *
 * AppConfig
 * 说明：该类可对当前应用程序的基本参数进行设置配置；例如全球参数，全局变量等。
 */
public class AppConfig {

	/**
	 * 基础请求url (JVM system property "attractinvestmentnote.baseUrl" overrides it)
	 */
	public static final String BASE_URL = System.getProperty("attractinvestmentnote.baseUrl", "http://203.0.113.10:18080/GY_RESC/app/");

	/**
	 * The system property is read once at class load, so it must be set before AppConfig is first
	 * touched; a later change never reaches these concatenated constants. BASE_URL must keep its
	 * trailing slash, or getIndex would be glued onto its last path segment.
	 */
	public  static final String GETINDEX_URL=BASE_URL+"getIndex";
	public static final String INDEX_URL=BASE_URL+"index";
	public static final String GETENTERINFO_URL=BASE_URL+"getEnterInfo";
	/**
	 * Constants ending in a question mark are ready for a query string appended directly: adding
	 * id=5 here gives getAppEnterInfo?id=5 under the base path, with no separator added by the
	 * caller.
	 */
	public static final String GETAPPENTERINFO_URL=BASE_URL+"getAppEnterInfo?";
	public static final String GETENTERNEWSLIST_URL=BASE_URL+"getEnterNewsList";
	public static final String GETENTERNEWSDETAIL_URL=BASE_URL+"getEnterNewsDetail";
	public static final String GETENTERBRAND_URL=BASE_URL+"getEnterBrand";
	public static final String GETENTERUNPROMISEINFO_URL=BASE_URL+"getEnterUnpromiseInfo";
	public static final String GETENTERDOCINFO_URL=BASE_URL+"getEnterDocInfo";
	public static final String GETENTERCOPYRIGHT_URL=BASE_URL+"getEnterCopyright";
	public static final String GETENTERICINFO_URL=BASE_URL+"getEnterICInfo";
	public static final String GETENTERCOURTINFO_URL=BASE_URL+"getEnterCourtInfo";
	public static final String GETENTERRELATIONINFO_URL=BASE_URL+"getEnterRelationInfo";
	public static final String GETENTERCOURTLIST_URL=BASE_URL+"getEnterCourtList";
	public static final String GETENTERDOCLIST_URL=BASE_URL+"getEnterDocList";
	public static final String STARTUPLIST_URL=BASE_URL+"startupList";
	public static final String USERMESSAGE_URL=BASE_URL+"userMessage";
	public static final String ENTERLIST_URL=BASE_URL+"enterList";
	public static final String ENTERAUTOCOMPLETE_URL=BASE_URL+"enterAutoComplete?";
	public static final String ENTERSOURCELIST_URL=BASE_URL+"enterSourceList";
	public static final String TARGETENTERPRISELIST_URL=BASE_URL+"targetEnterpriseList";
	public static final String USERLIST_URL=BASE_URL+"userList";
    public static final String ADDNOTEPAD_URL=BASE_URL+"addNotepad";
    public static final String MYNOTEPAD_URL=BASE_URL+"myNotePad";
	public static final String NEXTRANDOM_URL=BASE_URL+"nextRandom";
	public static final String COMMONCODEMOBILE_URL=BASE_URL+"commonCodeMobile";
	public static final String HEADLINEINFO_URL=BASE_URL+"headlineInfo";
	public static final String THIRDPARTLOGIN_URL=BASE_URL+"thirdPartLogin";
	/**
	 * Same question-mark convention as the other query-ready paths; constants without it are bare
	 * paths.
	 */
	public static final String LOADUSER_URL=BASE_URL+"loadUser?";
	public static final String MOBILEREGISTER_URL=BASE_URL+"mobileRegister";
	public static final String REGISTERMOBILECODE_URL=BASE_URL+"registerMobileCode";
	public static final String CHECKCODE_URL=BASE_URL+"checkCode?";
	public static final String GETHEADLINELIST_URL=BASE_URL+"getHeadlineList";
	public static final String COLLECTHEADLINE_URL=BASE_URL+"collectHeadline";
	public static final String HOTSEARCH_URL=BASE_URL+"hotSearch";
	public static final String FINDCONTACTS_URL=BASE_URL+"findContacts";
	public static final String ATTENTIONSTARTUP_URL=BASE_URL+"attentionStartup";
	public static final String GETLATESTVERSION_URL=BASE_URL+"getLatestVersion";
	public static final String GETINVESTMENTLIST_URL=BASE_URL+"getInvestmentList";
	public static final String FINDLIKECONTACTS_URL=BASE_URL+"findLikeContacts";
	public static final String ATTENTIONLIST_URL=BASE_URL+"attentionList";
	public static final String GETSTARTUPINFO_URL=BASE_URL+"getStartupInfo";
	public static final String ATTENTIONENTER_URL=BASE_URL+"attentionEnter";
	public static final String NEXTENTERINFO_URL=BASE_URL+"nextEnterInfo";
	public static final String GETENTERANNUALINFO_URL=BASE_URL+"getEnterAnnualInfo";
	public static final String GETENTERPATENT_URL=BASE_URL+"getEnterPatent";
	public static final String GETENTERWEBSITE_URL=BASE_URL+"getEnterWebsite";
	public static final String GETENTERSOFT_URL=BASE_URL+"getEnterSoft";
	public static final String GETENTERCERTIFICATE_URL=BASE_URL+"getEnterCertificate";
	public static final String GETENTERABNORMAL_URL=BASE_URL+"getEnterAbnormal";
	public static final String FILTERSEARCH_URL=BASE_URL+"filterSearch";
	public static final String UPLOADHEADURL_URL=BASE_URL+"uploadHeadUrl?";
	public static final String GETBACKPASSCODEMOBILE_URL=BASE_URL+"getBackPassCodeMobile?";
	public static final String GETBACKPASSWORD_URL=BASE_URL+"getBackPassword?";
	public static final String MESSAGELIST_URL=BASE_URL+"messageList?";
	public static final String MESSAGEDETAILS_URL=BASE_URL+"messageDetails";
	/**
	 * The constant name and the server path differ: this one calls readMessage.
	 */
	public static final String UPDATEMESSAGE_URL=BASE_URL+"readMessage?";
	public static final String COLLECTLIST_URL=BASE_URL+"collectList";
	public static final String DELETECOLLECT_URL=BASE_URL+"deleteCollect";
	public static final String DELETEATTENTION_URL=BASE_URL+"deleteAttention";
	public static final String GETUSERINFO_URL=BASE_URL+"getUserinfo?";
	public static final String GETHEADLINENAME_URL=BASE_URL+"getHeadlineName";
	public static final String MODIFYCOMPANYPOSITION_URL=BASE_URL+"modifyCompanyPosition";
	public static final String QUERY_INVESTIONSOFENTERPRISE_URL=BASE_URL+"query_investionsOfEnterprise?";
	public static final String MODIFYCOMPANYNAME_URL=BASE_URL+"modifyCompanyName";
	public static final String MODIFYALIAS_URL=BASE_URL+"modifyAlias";
	public static final String MODIFYINVESTORNAME_URL=BASE_URL+"modifyInvestorName";
	public static final String FINDNOTEPAD_URL=BASE_URL+"findNotepad?";
	public static final String FINDNOTEPADOFCOMPANY_URL=BASE_URL+"findNotepadOfCompany?";
	public static final String UPDATEPASSWORD_URL=BASE_URL+"updatePassword?";
	public static final String MODIFYPASSWORD_URL=BASE_URL+"modifyPassword";
	public static final String FINDNOTEPADCOUNT_URL=BASE_URL+"findNotepadCount";
	public static final String PERFECTINFORMATION_URL=BASE_URL+"perfectInformation";
	public static final String CHANGEEMAIL_URL=BASE_URL+"changeEmail";
	public static final String SENDEMAILCODE_URL=BASE_URL+"sendEmailCode";
	public static final String CHECKPHONECODE_URL=BASE_URL+"checkPhoneCode";
	public static final String NOTEPADDETAIL_URL=BASE_URL+"notepadDetail?";
	public static final String GETDEPTLISTBYDEPTID_URL=BASE_URL+"getDeptListByDeptId?";
	public static final String GETUSERLISTBYDEPTID_URL=BASE_URL+"getUserListByDeptId?";
	public static final String CHANGEPHONENUM_URL=BASE_URL+"changePhoneNum";
	public  static final String SUBMITADVICE_URL=BASE_URL+"submitAdvice";
	public  static final String DEPARTMENTLIST_URL=BASE_URL+"departmentList";
	public  static final String UPLOADHEADIMG_URL=BASE_URL+"uploadHeadImg";
	public static final String TONGJINOTEPAD_URL=BASE_URL+"tongjiNotepad?";
	/**
	 * Nested paths such as investment/task/ still sit below the same base, so relocating the base
	 * moves these routes too.
	 */
	public static final String MYZHAOSHANGDETAIL_URL=BASE_URL +"investment/task/getTaskParticulars?";//我的招商详情
	public static final String MYZHAOSHANGLIST_URL=BASE_URL+"investment/task/list/byUser?";//我的招商列表
	public static final String UPDATEZHAOSHANGRECORD_URL=BASE_URL+"investment/task/update?";//更新招商记录
	public static final String FINDHISTORYNOTEPAD_URL=BASE_URL+"findHistoryNotepad";//添加手记时请求的上次提交的内容
	public static final String NEWUPDATENOTEPAD_URL=BASE_URL+"newUpdateNotepad?";
	public static final String NEWNOTEPADDETAIL_URL=BASE_URL+"notepad/detail?";
	public static final String NEWADDNOTEPAD_URL=BASE_URL+"newAddNotepad?";
	public static final String MYZHAOSHANGCOUNT_URL=BASE_URL+"myZhaoshangCount?";
	public static final String FORWORDPERSON_URL=BASE_URL+"investment/task/forward?";
	/**
	 * These two paths carry a controller segment and a .vot suffix before the question mark; the
	 * suffix is part of the path string that is sent.
	 */
	public static final String CHIOSEUSR_URL=BASE_URL+"AppCommonController/chioseUsr.vot?";
	public static final String CHIOSEDEPT_URL=BASE_URL+"AppCommonController/chioseDept.vot?";
	/**
	 * These constants drop the _URL suffix from their names but are built the same way from the
	 * base.
	 */
	public static final String NEEDLIST =BASE_URL+"needList";
	public static final String UPLOADFILE =BASE_URL+"uploadFile";
	public static final String UPLOADFILEIMG =BASE_URL+"uploadFileImg";
	public static final String USERDATA_URL =BASE_URL+"userData";
	public static final String STARTPAGE_URL=BASE_URL+"startPage";
	public static final String GETSTATUS_URL=BASE_URL+"getStatus";
	public static final String GLOBALSEARCH_URL=BASE_URL+"globalSearch";
	/**
	 * LABELDATA also lacks the suffix and points below the notepad/ segment.
	 */
	public static final String LABELDATA=BASE_URL+"notepad/labelData";
	public static final String GETCHILDDEPTANDNOTEPAD_URL=BASE_URL+"getChildDeptAndNotepad";
	public static final String LOGINBYPHONEOREMAIL_URL=BASE_URL+"loginByPhoneOrEmail";
	public static final String GETUSERBYPHONEOREMAIL_URL=BASE_URL+"getUserByPhoneOrEmail";

	/**
	 * Not final, so other code can reassign it; the path is resolved from Environment at class
	 * load, as root/AttractInvestmentNote/tackpic, reading the external storage root at that
	 * moment.
	 */
	public static File TACKPIC_FILE = new File(Environment
			.getExternalStorageDirectory().getPath()
			+ "/"
			+ "AttractInvestmentNote" + "/tackpic/");
	/**
	 * Sibling folder for head pictures under the same app directory, built the same way at class
	 * load.
	 */
	public static File HEADPIC_FILE = new File(Environment
			.getExternalStorageDirectory().getPath()
			+ "/"
			+ "AttractInvestmentNote" + "/headpic/");

	/*
	 * 文件夹初始化操作
	 */
	public static void init() {
		// Only the head picture folder is created here; mkdirs also creates the
		// AttractInvestmentNote parent when absent, and an existing folder is left as it is.
		if (!HEADPIC_FILE.exists()) {
			HEADPIC_FILE.mkdirs();

		}
	}

}
