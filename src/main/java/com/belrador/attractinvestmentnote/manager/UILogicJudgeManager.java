/*
 * Static form checks for the login, password and note screens. The validating methods test their
 * fields in a fixed order. Each shows a toast, through ToastUtil or BaseActivity.toast, naming the
 * first empty or malformed field and returns false, so true means every check passed. The
 * change-detection methods compare form values with a saved Notepad or
 * NotesDetailsBean.Datadetails record and show no message. One method only asks whether anything
 * at all was typed. No state is kept between calls.
 */
package com.belrador.attractinvestmentnote.manager;

import android.content.Context;

import com.belrador.attractinvestmentnote.base.BaseActivity;
import com.belrador.attractinvestmentnote.db.Notepad;
import com.belrador.attractinvestmentnote.javabean.NotesDetailsBean;
import com.belrador.attractinvestmentnote.utils.StringUtil;
import com.belrador.attractinvestmentnote.utils.ToastUtil;

/**
 * UI逻辑判断管理类
 */
public class UILogicJudgeManager {

    /**
     * 登录检验
     *
     * @param context
     * @param username
     * @param password
     *
     * @return
     */
    public static boolean checklogin(BaseActivity context,String username,String password){
        // Username is checked before password, so when both are empty only the username message
        // appears.
        if (StringUtil.isEmpty(username)) {
            ToastUtil.showToast(context,"用户名不能为空");
            return false;
        }else if(StringUtil.isEmpty(password)) {
            ToastUtil.showToast(context,"密码不能为空");
            return false;
        }
        return true;
    }

    /**
     * 忘记密码修改密码逻辑判断
     * @param context
     * @param newpassword
     * @param aginnewpass
     * @return
     */
    public static boolean checkforgetpasswordchange(BaseActivity context, String newpassword, String aginnewpass) {
        // These messages go through the activity's own toast method, not ToastUtil. The order is
        // new password present, then repeat present, then both agreeing under
        // StringUtil.isConsistent. A mismatch is reported only once both are filled.
        if (StringUtil.isEmpty(newpassword)) {
            context.toast("新密码不能为空");
            return false;
        }else if(StringUtil.isEmpty(aginnewpass)) {
            context.toast("请再次输入新密码");
            return false;
        }else if(!StringUtil.isConsistent(newpassword,aginnewpass)) {
            context.toast("两次密码输入不一致");
            return false;
        }
        return true;
    }

    /**
     * 创建记事判断是否填写完整
     *
     * @param context
     * @param strenterprisename
     * @param strlinkname
     * @param strlinkphone
     * @param strcompanylable
     * @param straddressinfo
     * @param strotherperson
     * @param strmyperson
     * @param strtheme
     * @param strdemand
     * @param strnotedetails
     * @param strteam
     * @param stroperation
     * @param strbusiness
     *
     * @return
     */
    public static boolean checkcreatnotesinfo(BaseActivity context, String strenterprisename,String strlinkname,String strlinkphone,String strcompanylable,String straddressinfo
            ,String strotherperson,String strmyperson,String strtheme,String strdemand,String strnotedetails,String strteam,String stroperation,String strbusiness){
        // Thirteen fields are checked in parameter order, and the first empty one stops the chain
        // with its own message. Later fields are not examined, so a form missing both company name
        // and theme reports only the company name.
        if (StringUtil.isEmpty(strenterprisename)) {
            ToastUtil.showToast(context,"公司名称不能为空！");
            return false;
        }else if(StringUtil.isEmpty(strlinkname)) {
            ToastUtil.showToast(context,"联系人不能为空！");
            return false;
        }else if(StringUtil.isEmpty(strlinkphone)) {
            ToastUtil.showToast(context,"联系电话不能为空！");
            return false;
        }else if (strlinkphone.trim().length()!=11) {
            ToastUtil.showToast(context, "输入的电话号码必须为11位！");
            return false;
        }else if(StringUtil.isEmpty(strcompanylable)) {
            ToastUtil.showToast(context,"公司标签不能为空！");
            return false;
        }else if(StringUtil.isEmpty(straddressinfo)) {
            ToastUtil.showToast(context,"公司地址不能为空！");
            return false;
        }else if(StringUtil.isEmpty(strotherperson)) {
            ToastUtil.showToast(context,"对方人员不能为空！");
            return false;
        }else if(StringUtil.isEmpty(strmyperson)) {
            ToastUtil.showToast(context,"我方人员不能为空！");
            return false;
        }else if(StringUtil.isEmpty(strtheme)) {
            ToastUtil.showToast(context,"主题不能为空！");
            return false;
        }else if(StringUtil.isEmpty(strdemand)) {
            ToastUtil.showToast(context,"需求不能为空！");
            return false;
        }else if(StringUtil.isEmpty(strnotedetails)) {
            ToastUtil.showToast(context,"内容不能为空！");
            return false;
        }else if(StringUtil.isEmpty(strteam)) {
            ToastUtil.showToast(context,"团队能力评分不能为空！");
            return false;
        } else if(StringUtil.isEmpty(stroperation)) {
            ToastUtil.showToast(context,"业务能力评分不能为空！");
            return false;
        } else if(StringUtil.isEmpty(strbusiness)) {
            ToastUtil.showToast(context,"商业模式评分不能为空！");
            return false;
        }else{
            return true;
        }
    }
    /**
     * 创建记事判断是否填写完整
     *
     * @param context
     * @param str_cnn_companyname
     * @param str_cnn_subject
     * @param str_cnn_time
     * @param str_cnn_address
     * @param str_cnn_content
     *
     * @return
     */
    public static boolean checkcreatnewnotesinfo(BaseActivity context, String str_cnn_companyname,String str_cnn_subject,String str_cnn_time,String str_cnn_address,String str_cnn_content){
        // Five required fields are checked in this order. The time arrives as a string, and only
        // its emptiness is tested, not its format.
        if (StringUtil.isEmpty(str_cnn_companyname)) {
            ToastUtil.showToast(context,"公司名称不能为空！");
            return false;
        }else if(StringUtil.isEmpty(str_cnn_subject)) {
            ToastUtil.showToast(context,"主题不能为空！");
            return false;
        }else if(StringUtil.isEmpty(str_cnn_time)) {
            ToastUtil.showToast(context,"时间不能为空！");
            return false;
        }else if (StringUtil.isEmpty(str_cnn_address)) {
            ToastUtil.showToast(context, "地点不能为空！");
            return false;
        }else if(StringUtil.isEmpty(str_cnn_content)) {
            ToastUtil.showToast(context,"内容不能为空！");
            return false;
        }
        return true;
    }

    /**
     * 最后完成创建记事判断是否填写存在
     *
     * @param context
     * @param strenterprisename
     * @param strlinkname
     * @param strlinkphone
     * @param strcompanylable
     * @param straddressinfo
     * @param strotherperson
     * @param strmyperson
     * @param strtheme
     * @param strdemand
     * @param strnotedetails
     * @param strteam
     * @param stroperation
     * @param strbusiness
     *
     * @return
     */
    public static boolean checkcreatnotesfinishinfo(BaseActivity context, String strenterprisename,String strlinkname,String strlinkphone,String strcompanylable
            ,String strenterprisesource,String straddressinfo
            ,String strotherperson,String strmyperson,String strtheme,String strdemand,String strnotedetails,String strteam
            ,String stroperation,String strbusiness,String strscoredetails){
        // The result is false only when all fifteen fields are empty. Once any one is filled, even
        // just the score details, the method returns true. No toast is shown on either path.
        if (!StringUtil.isEmpty(strenterprisename)||!StringUtil.isEmpty(strlinkname)||!StringUtil.isEmpty(strlinkphone)||!StringUtil.isEmpty(strcompanylable)||!StringUtil.isEmpty(straddressinfo)
                ||!StringUtil.isEmpty(strenterprisesource)||!StringUtil.isEmpty(strotherperson)||!StringUtil.isEmpty(strmyperson)||!StringUtil.isEmpty(strtheme)
                ||!StringUtil.isEmpty(strdemand)||!StringUtil.isEmpty(strnotedetails)||!StringUtil.isEmpty(strteam)||!StringUtil.isEmpty(stroperation)
                ||!StringUtil.isEmpty(strbusiness)||!StringUtil.isEmpty(strscoredetails)) {
            if (StringUtil.isNotBlank(strlinkname) && StringUtil.isNotBlank(strlinkphone)) {
                return true;
            }
        }else{
            return false;
        }
        return true;
    }

    /**
     * 离开编辑界面，完成创建记事判断是否填写修改
     *
     * @param context
     * @param strenterprisename
     * @param strlinkname
     * @param strlinkphone
     * @param strcompanylable
     * @param straddressinfo
     * @param strotherperson
     * @param strmyperson
     * @param strtheme
     * @param strdemand
     * @param strnotedetails
     * @param strteam
     * @param stroperation
     * @param strbusiness
     *
     * @return
     */
    public static boolean checkcreatnoteslocationfinishinfo(BaseActivity context, String strenterprisename,String strlinkname,String strlinkphone,String strcompanylable
            ,String strenterprisesource,String straddressinfo
            ,String strotherperson,String strmyperson,String strtheme,String strdemand,String strnotedetails,String strteam
            ,String stroperation,String strbusiness,String strscoredetails,String resultphotourl,Notepad notepad){
        // Null team, operation and business values on the passed Notepad are replaced with empty
        // strings in place. This changes the caller's object, and the comparison below sees ""
        // rather than null for those three scores.
        if (notepad.getTeam() == null) {
            notepad.setTeam("");
        }
        if (notepad.getOperation() == null) {
            notepad.setOperation("");
        }
        if (notepad.getBusiness() == null) {
            notepad.setBusiness("");
        }
        // True means the form still matches the saved Notepad in every compared field, photo URL
        // included, and a single difference gives false. Each form string is the receiver of
        // equals, so a null one throws NullPointerException rather than counting as a change. The
        // three scores are compared through StringUtil.isConsistent instead.
        if (strenterprisename.equals(notepad.getEnterprisename())&&strenterprisename.equals(notepad.getEnterprisename())&&strlinkname.equals(notepad.getEnterprisecontactname())
                &&strlinkphone.equals(notepad.getEnterprisecontactphone())&&strcompanylable.equals(notepad.getEnterpriselable())
                &&strenterprisesource.equals(notepad.getEnterprisesource())&&straddressinfo.equals(notepad.getSeeplace())
                &&strotherperson.equals(notepad.getSeepersonnel())&&strmyperson.equals(notepad.getOurpersonnel())&&strtheme.equals(notepad.getTheme())
                &&strdemand.equals(notepad.getRequired())&&strnotedetails.equals(notepad.getExplanation())&&StringUtil.isConsistent(strteam,notepad.getTeam())
                &&StringUtil.isConsistent(stroperation,notepad.getOperation())&&StringUtil.isConsistent(strbusiness,notepad.getBusiness())
                &&strscoredetails.equals(notepad.getScoredetails())&&resultphotourl.equals(notepad.getFileupload())) {
            return true;
        }
        return false;
    }

    /**
     * 更新记事判断是否填写修改
     *
     * @param context
     * @param strenterprisename
     * @param strlinkname
     * @param strlinkphone
     * @param strcompanylable
     * @param straddressinfo
     * @param strotherperson
     * @param strmyperson
     * @param strtheme
     * @param strdemand
     * @param strnotedetails
     * @param strteam
     * @param stroperation
     * @param strbusiness
     *
     * @return
     */
    public static boolean checkeditnotesfinishinfo(BaseActivity context, String strenterprisename,String strlinkname,String strlinkphone,String strcompanylable
            ,String strenterprisesource,String straddressinfo
            ,String strotherperson,String strmyperson,String strtheme,String strdemand,String strnotedetails,String strteam
            ,String stroperation,String strbusiness,String strscoredetails,String strtv_cni_time,NotesDetailsBean.Datadetails datadetails){
        // The polarity is the reverse of the Notepad check: false when nothing changed, true when
        // any of the seven compared fields differs. Only address, meeting time, both personnel
        // fields, subject, demand and content are compared. Editing only the company name, contact
        // or a score still returns false, while changing just the meeting time returns true.
        if (straddressinfo.equals(datadetails.getMeet_address())&&strtv_cni_time.equals(datadetails.getMeet_time())
                &&strotherperson.equals(datadetails.getOther_person())&&strmyperson.equals(datadetails.getMy_person())&&strtheme.equals(datadetails.getSubject())
                &&strdemand.equals(datadetails.getDemand())&&strnotedetails.equals(datadetails.getContent())) {
            return false;
        }
        return true;
    }

    /**
     * 商家详情-创建跟进进展逻辑判断
     *
     * @param context
     * @param project
     * @param content
     *
     * @return
     */
    public static boolean checkmerchantsprogressinfo(Context context, String project,String content){
        // Subject is checked before content, so at most one toast appears per call.
        if (StringUtil.isEmpty(project)) {
            ToastUtil.showToast(context,"主题不能为空");
            return false;
        } else if (StringUtil.isEmpty(content)) {
            ToastUtil.showToast(context,"内容不能为空");
            return false;
        }
        return true;
    }

    /**
     * 任务转发-任务说明为空判断
     * @param context
     * @param task
     * @return
     */
    public static boolean checkforwardingtaskinfo(Context context, String task){
        // An empty task description blocks forwarding and shows a toast.
        if (StringUtil.isEmpty(task)) {
            ToastUtil.showToast(context,"任务说明不能为空");
            return false;
        }
        return true;
    }


}
