/*
 * One topic article: id, sequence, title, logo and address in url, all read-only strings.
 */
package com.belrador.attractinvestmentnote.javabean;

/**
 * @description: 专题文章bean类
 */
public class SubjectEssayBean {

    private String id;
    private String sequence;
    private String title;
    private String logo;
    private String url;

    public String getId() {
        return id;
    }

    public String getSequence() {
        return sequence;
    }

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public String getUrl() {
        return url;
    }
}
