/*
 * Response of a headline (investment event) detail: status, title and the favourite flag in
 * handle.
 */
package com.belrador.attractinvestmentnote.javabean;

/**
 * @description: 头条(投资事件)详情接口的返回bean类
 */
public class HeadlineInfoBean {

    private String status;
    /**
     * 标题
     */
    private String name;
    /**
     * "0"为未收藏
     */
    private String handle;

    public String getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    /**
     * Test with "0".equals(getHandle()): the value is a string, and it is null if never assigned.
     */
    public String getHandle() {
        return handle;
    }
}
