/*
 * Response of the password recovery steps, sending the code and saving: status and message.
 */
package com.belrador.attractinvestmentnote.javabean;

/**
 * @description: 找回密码(验证码/保存)接口的返回bean类
 */
public class RetrievePasswordBean {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
