/*
 * One investment task: its enterprise, project, creator, departments, creation time and status
 * code. It is Serializable so a single task can be passed between the list, details and progress
 * screens in a Bundle.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.io.Serializable;

/**
 * @description: 一条招商任务；放进Bundle在任务列表、详情和进度页面之间传递
 */
public class MerchantsTaskListBean implements Serializable {

    private String id;
    private String enterprise_id;
    private String enterprise_name;
    private String investment_project;
    private String username;
    private String deptname;
    private String charge_dept;
    private String createtime;
    /**
     * "1"对接中 "2"未对接 "3"已完成 "4"已撤销
     */
    private String status;

    public String getId() {
        return id;
    }

    public String getEnterprise_id() {
        return enterprise_id;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public String getInvestment_project() {
        return investment_project;
    }

    public String getUsername() {
        return username;
    }

    public String getDeptname() {
        return deptname;
    }

    public String getCharge_dept() {
        return charge_dept;
    }

    public String getCreatetime() {
        return createtime;
    }

    /**
     * Returns a code string from "1" to "4". Compare with "3".equals(getStatus()) rather than ==,
     * because == compares object identity and the value may be null.
     */
    public String getStatus() {
        return status;
    }
}
