/*
 * Holds one company news item: its id, headline, source and time, all as strings. There are only
 * getters, so an instance is read-only once filled, and toString lists all four fields for
 * logging.
 */
package com.belrador.attractinvestmentnote.javabean;

/**
 * @description: 企业新闻bean类
 */
public class EnterNewsBean {

    private String id;
    private String news_title;
    private String news_source;
    private String news_time;

    public String getId() {
        return id;
    }

    public String getNews_title() {
        return news_title;
    }

    public String getNews_source() {
        return news_source;
    }

    public String getNews_time() {
        return news_time;
    }

    @Override
    public String toString() {
        return "EnterNewsBean [id=" + id + ", news_title=" + news_title + ", news_source=" + news_source + ", news_time=" + news_time + "]";
    }
}
