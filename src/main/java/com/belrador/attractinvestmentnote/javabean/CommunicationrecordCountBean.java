package com.belrador.attractinvestmentnote.javabean;

/**
 * @description: 企业评分(交流记录统计)接口的返回bean类
 */
public class CommunicationrecordCountBean {

    private String score;

    public String getScore() {
        return score;
    }
}
