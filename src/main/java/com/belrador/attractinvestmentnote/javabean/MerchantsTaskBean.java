/*
 * One page of investment tasks: the total count and page count as strings, plus the task list. It
 * is Serializable, and every element of list must be serializable as well for the page to be
 * written out.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @description: 招商任务列表(MerchantsTaskStatusBean.data)
 */
public class MerchantsTaskBean implements Serializable {

    private String totalCount;
    private String pageNumFound;
    /**
     * Empty by default, so an unassigned list gives zero tasks instead of null.
     */
    private List<MerchantsTaskListBean> list = new ArrayList<MerchantsTaskListBean>();

    public String getTotalCount() {
        return totalCount;
    }

    public String getPageNumFound() {
        return pageNumFound;
    }

    public List<MerchantsTaskListBean> getList() {
        return list;
    }
}
