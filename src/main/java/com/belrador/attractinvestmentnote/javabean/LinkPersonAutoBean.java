/*
 * Wraps a single result list of LinkPersonInfoBean entries; the list starts empty, so getResult
 * returns an empty list rather than null until setResult replaces it.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 大咖列表
 */

public class LinkPersonAutoBean {

    private List<LinkPersonInfoBean> result = new ArrayList<LinkPersonInfoBean>();

    public List<LinkPersonInfoBean> getResult() {
        return result;
    }

    public void setResult(List<LinkPersonInfoBean> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "LinkPersonAutoBean [result=" + result + "]";
    }

}
