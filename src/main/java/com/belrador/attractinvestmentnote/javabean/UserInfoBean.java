/*
 * The logged-in user from the login response: user id, name and department id as strings. toString
 * prints all three for logging.
 */
package com.belrador.attractinvestmentnote.javabean;

/**
 * @description: 登录用户信息(LoginBean.user)
 */
public class UserInfoBean {

    private String userId;
    private String username;
    private String departmentId;

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    @Override
    public String toString() {
        return "UserInfoBean [userId=" + userId + ", username=" + username + ", departmentId=" + departmentId + "]";
    }
}
