/*
 * One hot keyword: a display name and keyword_url, which is used as the company id when the
 * keyword is tapped. It is Serializable so the list can be put in a Bundle.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.io.Serializable;

/**
 * @description: 热搜关键词bean类；列表放进Bundle传给HotKeywordsFargment
 */
public class KeyWordBean implements Serializable {

    private String keyword_name;
    /**
     * 点击后作为companyid打开企业详情
     */
    private String keyword_url;

    public String getKeyword_name() {
        return keyword_name;
    }

    public String getKeyword_url() {
        return keyword_url;
    }

    @Override
    public String toString() {
        // Prints both fields for logging.
        return "KeyWordBean [keyword_name=" + keyword_name + ", keyword_url=" + keyword_url + "]";
    }
}
