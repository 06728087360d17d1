/*
 * Response of a company's projects under negotiation: size holds the total as a string, and the
 * list starts empty until it is assigned.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 企业在谈项目列表接口的返回bean类
 */
public class NowProjectBean {

    /**
     * 项目总数
     */
    private String size;
    private List<NowProjectListBean> list = new ArrayList<NowProjectListBean>();

    public String getSize() {
        return size;
    }

    public List<NowProjectListBean> getList() {
        return list;
    }
}
