/*
 * Login response: status, message and the logged-in user's details. user stays null when it is
 * never assigned.
 */
package com.belrador.attractinvestmentnote.javabean;

/**
 * @description: 登录接口的返回bean类
 */
public class LoginBean {

    private String status;
    private String message;
    private UserInfoBean user;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public UserInfoBean getUser() {
        return user;
    }
}
