/*
 * One label, a single title string that callers may set as well as read.
 */
package com.belrador.attractinvestmentnote.javabean;

/**
 * @description: 标签bean类(LableInfo.label的元素)
 */
public class InfoBean {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
