/*
 * Wraps a list of EnterpriseSourceListBean entries under data. The list starts empty and is handed
 * out by reference, so callers can fill it in place or replace it with setData.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @className: EnterpriseSourceBean
 * @description: 企业来源bean类
 */
public class EnterpriseSourceBean implements Serializable {
    private List<EnterpriseSourceListBean> data = new ArrayList<>();

    public List<EnterpriseSourceListBean> getData() {
        return data;
    }

    public void setData(List<EnterpriseSourceListBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "EnterpriseSourceBean [data=" + data + "]";
    }

}
