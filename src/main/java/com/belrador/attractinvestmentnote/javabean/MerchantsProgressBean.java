/*
 * Result of submitting progress; success is false unless it is set.
 */
package com.belrador.attractinvestmentnote.javabean;

/**
 * @description: 提交招商进度接口的返回bean类
 */
public class MerchantsProgressBean {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
