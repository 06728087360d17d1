/*
 * Groups two lists of related records, ResponsiblePersonBean and MerchantsRecordBean, with ten
 * string fields for descriptions, status, progress, remark and ids. Every accessor is pass-through
 * with no checks. Both lists begin empty, so callers can iterate them without a null test until a
 * setter replaces them with null. It serves as the data object inside
 * MerchantsTaskDetailsStatusBean.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 招商任务详情接口
 */
public class MerchantsTaskDetailsBean implements Serializable {

    /**
     * Both lists are created empty here; setList and setRecordList store whatever reference they
     * receive, so a list shared with other code is changed through either holder.
     */
    private List<ResponsiblePersonBean> list = new ArrayList<ResponsiblePersonBean>();
    private List<MerchantsRecordBean> recordList = new ArrayList<MerchantsRecordBean>();
    private String forword_desc;
    /**
     * This count is text like the other fields; parse it before arithmetic, so "3" becomes 3, and
     * a null value makes Integer.parseInt throw.
     */
    private String pageNumFound;
    private String remark;
    private String status;
    private String task_desc;
    private String zhaoshang_process;
    private String remove_username;//负责人
    /**
     * Held as a String, so compare with string literals such as "6".equals(getEnter_status())
     * rather than with the int 6.
     */
    private String enter_status;//企业完成状态值 1已排期\r\n2已通知\r\n3已评审\r\n4已接收\r\n5已驻场\r\n6已合作\r\n7未成功
    private String enterprise_id;
    private String charge_dept_id;

    public String getCharge_dept_id() {
        return charge_dept_id;
    }

    public void setCharge_dept_id(String charge_dept_id) {
        this.charge_dept_id = charge_dept_id;
    }

    public String getEnterprise_id() {
        return enterprise_id;
    }

    public void setEnterprise_id(String enterprise_id) {
        this.enterprise_id = enterprise_id;
    }

    public List<ResponsiblePersonBean> getList() {
        return list;
    }

    public void setList(List<ResponsiblePersonBean> list) {
        this.list = list;
    }

    public List<MerchantsRecordBean> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<MerchantsRecordBean> recordList) {
        this.recordList = recordList;
    }

    public String getForword_desc() {
        return forword_desc;
    }

    public void setForword_desc(String forword_desc) {
        this.forword_desc = forword_desc;
    }

    public String getPageNumFound() {
        return pageNumFound;
    }

    public void setPageNumFound(String pageNumFound) {
        this.pageNumFound = pageNumFound;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTask_desc() {
        return task_desc;
    }

    public void setTask_desc(String task_desc) {
        this.task_desc = task_desc;
    }

    public String getZhaoshang_process() {
        return zhaoshang_process;
    }

    public void setZhaoshang_process(String zhaoshang_process) {
        this.zhaoshang_process = zhaoshang_process;
    }

    public String getEnter_status() {
        return enter_status;
    }

    public void setEnter_status(String enter_status) {
        this.enter_status = enter_status;
    }

    public String getRemove_username() {
        return remove_username;
    }

    public void setRemove_username(String remove_username) {
        this.remove_username = remove_username;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation and calls each list's toString, so the output grows
        // with every entry in list and recordList.
        return "MerchantsTaskDetailsBean [list=" + list + ", recordList=" + recordList + ", forword_desc=" + forword_desc + ", pageNumFound=" + pageNumFound + ", remark=" + remark + ", status=" + status + ", task_desc=" + task_desc + ", zhaoshang_process=" + zhaoshang_process + ", remove_username=" + remove_username + ", enter_status=" + enter_status + ", enterprise_id=" + enterprise_id + ", charge_dept_id=" + charge_dept_id + "]";
    }

}
