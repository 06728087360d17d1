/*
 * Message list response that only wraps the data block; getData returns null if it was never
 * assigned.
 */
package com.belrador.attractinvestmentnote.javabean;

/**
 * @description: 消息列表接口的返回bean类
 */
public class MessageCenterStatusBean {

    private MessageCenterBean data;

    public MessageCenterBean getData() {
        return data;
    }
}
