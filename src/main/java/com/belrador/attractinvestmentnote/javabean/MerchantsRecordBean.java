/*
 * One record of the task's investment work: subject, content, author, time and an attachment in
 * fu_file. It is Serializable because it sits inside the Serializable task details. Writing the
 * outer object throws NotSerializableException if any element is not serializable.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.io.Serializable;

/**
 * @description: 招商记录bean类(MerchantsTaskDetailsBean.recordList的元素)
 */
public class MerchantsRecordBean implements Serializable {

    private String id;
    private String subject;
    private String content;
    private String username;
    private String createtime;
    /**
     * 附件
     */
    private String fu_file;

    public String getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getContent() {
        return content;
    }

    public String getUsername() {
        return username;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getFu_file() {
        return fu_file;
    }
}
