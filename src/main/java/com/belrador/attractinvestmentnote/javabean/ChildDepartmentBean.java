package com.belrador.attractinvestmentnote.javabean;

/**
 * @description: 子部门bean类(DepartmentdataBean.childDepartment的元素)
 */
public class ChildDepartmentBean {

    private String departmentId;
    private String departmentName;
    /**
     * 该部门的笔记数
     */
    private String count;

    public String getDepartmentId() {
        return departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getCount() {
        return count;
    }
}
