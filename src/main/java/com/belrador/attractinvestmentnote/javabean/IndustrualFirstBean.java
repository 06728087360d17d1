/*
 * One first-level industry, its second-level children in childList, and a local ischecked flag for
 * the single choice on screen. name only has a getter; the flag can be set.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 一级行业bean类(SearchresultBean.industryChainFirstDict的元素)，带其下的二级行业
 */
public class IndustrualFirstBean {

    private String name;
    /**
     * 是否被选中(界面单选状态)
     */
    private boolean ischecked;
    /**
     * An industry whose children are never assigned gives an empty list rather than null.
     */
    private List<ChildList> childList = new ArrayList<ChildList>();

    public String getName() {
        return name;
    }

    public boolean isIschecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }

    public List<ChildList> getChildList() {
        return childList;
    }
}
