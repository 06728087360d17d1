/*
 * Names of the keys under which user, login, home page, location and search data are stored and
 * read back.
 */
package com.belrador.attractinvestmentnote.config;

/**
 *
 * 说明：该类主要指定了缓存使用的键名。
 */
public class CacheKey {
    /**
     * These fields are public static but not final, so any code can reassign them; writing and
     * reading must use the same value, and changing a value leaves data saved under the old key
     * unreachable.
     */
    public static String phonenumoreml ="PHONENUMOREML";
    public static String userid ="USERID";
    public static String username ="USERNAME";
    public static String departmentName ="DEPARTMENTNAME";
    public static String islogin ="ISLOGIN";
    public static String password ="PASSWORD";
    public static String istaskredpointshow ="ISTASKREDPOINTSHOW";
    public static String homepagecustomlistcode ="HOMEPAGECUSTOMLISTCODE";
    public static String homepagecustomlisttitle ="HOMEPAGECUSTOMLISTTITLE";
    public static String headImg ="HEADIMG";
    public static String alias ="ALIAS";
    public static String isfrist ="ISFRIST";
    public static String investorName ="INVESTORNAME";
    public static String phoneNum ="PHONENUM";
    public static String companyPosition ="COMPANYPOSITION";
    public static String companyName ="COMPANYNAME";
    public static String email ="EMAIL";
    public static String isrefresh ="ISREFRESH";
    public static String nickname ="NICKNAME";
    public static String startPagepic ="STARTPAGEPIC";
    public static String thirdPartLogin ="THIRDPARTLOGIN";
    /**
     * Unlike the rest this value is mixed case; keys match exactly, so it must stay spelled this
     * way.
     */
    public static String HomepageData ="HomepageData";
    public static String timestamp ="TIMESTAMP";
    public static String loccityname ="LOCCITYNAME";
    public static String loccitycode ="LOCCITYCODE";
    public static String ishomepageRefresh ="ISHOMEPAGEREFRESH";
    public static String departmentId ="DEPARTMENTID";
    public static String getDeptListByDeptId ="GETDEPTLISTBYDEPTID";
    public static String getUserListByDeptId ="GETUSERLISTBYDEPTID";
    /**
     * Only these two keys are final and cannot be reassigned.
     */
    public static final String SEARCH_RECENTLY = "search_recently";// 最近查询的公司
    public static final String SEARCH_HISTORY = "search_history";// 历史查询的关键字
}
