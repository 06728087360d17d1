/*
 * Response of resetting or changing a password: status and a message.
 */
package com.belrador.attractinvestmentnote.javabean;

/**
 * @description: 重置/修改密码接口的返回bean类
 */
public class ResetPasswordBean {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
