/*
 * One communication record: company, demand, user, score and creation time, all as read-only
 * strings. It is Serializable so records can be put into a Bundle for another screen.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.io.Serializable;

/**
 * @description: 交流记录bean类(CommunicationrecordBean.history的元素)，放进Bundle传给HistoryFragment
 */
public class HistoryBean implements Serializable {

    private String id;
    private String company_name;
    private String demand;
    private String user_name;
    /**
     * 综合评分；必须是String，当int传给setText会被当成资源id
     */
    private String all_score;
    private String createtime;

    public String getId() {
        return id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getDemand() {
        return demand;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getAll_score() {
        return all_score;
    }

    public String getCreatetime() {
        return createtime;
    }
}
