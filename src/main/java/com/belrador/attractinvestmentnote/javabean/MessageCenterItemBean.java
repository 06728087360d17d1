/*
 * One message: id, title, content, time and read flag. It is Serializable so it can be put into an
 * Intent extra for the details screen.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.io.Serializable;

/**
 * @description: 一条消息；通过Intent传给MessageDetailsActivity
 */
public class MessageCenterItemBean implements Serializable {

    private String id;
    private String title;
    private String content;
    private String createtime;
    /**
     * "0"未读 "1"已读
     */
    private String isRead;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    /**
     * The flag is the string "0" or "1", not a boolean. "1".equals(getIsRead()) tests for read and
     * returns false on null.
     */
    public String getIsRead() {
        return isRead;
    }
}
