/*
 * Latest-version response: status, message and an appVersion block whose app_version string is the
 * version number. appVersion is null when it was never assigned, so check it before reading the
 * version.
 */
package com.belrador.attractinvestmentnote.javabean;

/**
 * @description: 最新版本接口的返回bean类
 */
public class VersionBean {

    private String status;
    private String message;
    private AppVersionBean appVersion;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public AppVersionBean getAppVersion() {
        return appVersion;
    }

    /**
     * appVersion层：版本号
     */
    public static class AppVersionBean {
        private String app_version;

        public String getApp_version() {
            return app_version;
        }
    }
}
