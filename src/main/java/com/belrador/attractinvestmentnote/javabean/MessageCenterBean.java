/*
 * Data block of the message list: totalCount as an int, which stays 0 when never assigned, and the
 * messages, which start as an empty list.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 消息列表(MessageCenterStatusBean.data)
 */
public class MessageCenterBean {

    private int totalCount;
    private List<MessageCenterItemBean> messageList = new ArrayList<MessageCenterItemBean>();

    public int getTotalCount() {
        return totalCount;
    }

    public List<MessageCenterItemBean> getMessageList() {
        return messageList;
    }
}
