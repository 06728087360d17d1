/*
 * Avatar upload response; headUrl holds the new avatar's address.
 */
package com.belrador.attractinvestmentnote.javabean;

/**
 * @description: 上传头像接口的返回bean类
 */
public class UploadHeadIconBean {

    private String headUrl;

    public String getHeadUrl() {
        return headUrl;
    }
}
