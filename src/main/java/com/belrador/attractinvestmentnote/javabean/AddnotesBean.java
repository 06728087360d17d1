package com.belrador.attractinvestmentnote.javabean;

/**
 * @description: 新增/修改笔记接口的返回bean类，只带状态码("1"为成功)
 */
public class AddnotesBean {

    private String status;

    public String getStatus() {
        return status;
    }
}
