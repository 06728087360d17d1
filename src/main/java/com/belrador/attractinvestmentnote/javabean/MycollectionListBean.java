/*
 * One favourite, which is either an investment event or an article. sequence decides which group
 * of getters applies, so read it first. The investment fields cover source, brief, time, logo and
 * keywords; the article fields cover title, logo, url and the read and favourite counts.
 */
package com.belrador.attractinvestmentnote.javabean;

/**
 * @description: 一条收藏(FindcollectionBean.collectList的元素)。sequence为"1"时是投资事件(investment_*字段)，
 * 否则是文章(title、logo、url等字段)
 */
public class MycollectionListBean {

    private String id;
    /**
     * "1" selects the investment_* fields, and any other value selects the article fields. Test
     * with "1".equals(sequence) so a null sequence counts as an article.
     */
    private String sequence;
    private String investment_source;
    private String investment_brief;
    private String investment_time;
    private String investment_company_logo;
    /**
     * 关键词，用"、"分隔
     */
    private String investment_keyword;
    private String title;
    private String logo;
    private String url;
    /**
     * The read and favourite counts are strings such as "25" and must be parsed before any
     * arithmetic.
     */
    private String read_num;
    private String collect_num;

    public String getId() {
        return id;
    }

    public String getSequence() {
        return sequence;
    }

    public String getInvestment_source() {
        return investment_source;
    }

    public String getInvestment_brief() {
        return investment_brief;
    }

    public String getInvestment_time() {
        return investment_time;
    }

    public String getInvestment_company_logo() {
        return investment_company_logo;
    }

    /**
     * Returns the joined text as received. Splitting "a、b" on "、" gives "a" and "b".
     */
    public String getInvestment_keyword() {
        return investment_keyword;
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

    public String getRead_num() {
        return read_num;
    }

    public String getCollect_num() {
        return collect_num;
    }
}
