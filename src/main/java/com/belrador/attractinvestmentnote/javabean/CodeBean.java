package com.belrador.attractinvestmentnote.javabean;

/**
 * @description: 通用状态码bean类。有两种返回格式：{"status","progress"}和
 * {"success","data":{"message","unreadCount"}}，调用方各取所需
 */
public class CodeBean {

    private String status;
    /**
     * 招商进度(百分数)
     */
    private String progress;
    private boolean success;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getProgress() {
        return progress;
    }

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * data层：提示信息和未读消息数
     */
    public static class DataBean {
        private String message;
        private String unreadCount;

        public String getMessage() {
            return message;
        }

        public String getUnreadCount() {
            return unreadCount;
        }
    }
}
