/*
 * Response of the hot-search list: status and the terms. Each hotSearchInfo wraps one
 * input_condition string. The list starts empty, so an unassigned field iterates to nothing.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 热门搜索接口的返回bean类
 */
public class HotSearchBean {

    private String status;
    private List<hotSearchInfo> hotSearch = new ArrayList<hotSearchInfo>();

    public String getStatus() {
        return status;
    }

    public List<hotSearchInfo> getHotSearch() {
        return hotSearch;
    }

    /**
     * 一条热搜词(类名小写开头，调用方就是这样写的)
     */
    public static class hotSearchInfo {
        private String input_condition;

        public String getInput_condition() {
            return input_condition;
        }
    }
}
