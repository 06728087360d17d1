/*
 * Response of the my-favourites list: status, message, the total count as a string, and the
 * favourite entries.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 我的收藏列表接口的返回bean类
 */
public class FindcollectionBean {

    private String status;
    private String message;
    /**
     * 收藏总数
     */
    private String numFound;
    /**
     * The initializer gives an empty list when collectList is never assigned, so a loop over it
     * runs zero times instead of hitting null.
     */
    private List<MycollectionListBean> collectList = new ArrayList<MycollectionListBean>();

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getNumFound() {
        return numFound;
    }

    public List<MycollectionListBean> getCollectList() {
        return collectList;
    }
}
