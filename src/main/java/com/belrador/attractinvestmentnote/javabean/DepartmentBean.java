package com.belrador.attractinvestmentnote.javabean;

/**
 * @description: 部门统计接口的返回bean类，data层就是DepartmentdataBean
 */
public class DepartmentBean {

    private DepartmentdataBean data;

    public DepartmentdataBean getData() {
        return data;
    }
}
