/*
 * Response of the task count: status, and size holding the count as a string such as "3".
 */
package com.belrador.attractinvestmentnote.javabean;

/**
 * @description: 招商任务数接口的返回bean类
 */
public class MerchantsTaskCountBean {

    private String status;
    private String size;

    public String getStatus() {
        return status;
    }

    public String getSize() {
        return size;
    }
}
