/*
 * Upload response that gives the stored file twice, with different separators: fileInfo as
 * name&&&address and url as name;address. Split each one on its own separator.
 */
package com.belrador.attractinvestmentnote.javabean;

/**
 * @description: 上传附件接口的返回bean类
 */
public class PhotoBean {

    private String status;
    /**
     * "文件名&&&地址"
     */
    private String fileInfo;
    /**
     * "文件名;地址"
     */
    private String url;

    public String getStatus() {
        return status;
    }

    public String getFileInfo() {
        return fileInfo;
    }

    public String getUrl() {
        return url;
    }
}
