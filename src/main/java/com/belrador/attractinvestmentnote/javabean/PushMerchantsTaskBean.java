/*
 * Wraps a single MerchantsTaskListBean as data, which is null until setData runs, and prints it
 * through its own toString.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.io.Serializable;

public class PushMerchantsTaskBean implements Serializable {

    private MerchantsTaskListBean data;

    public MerchantsTaskListBean getData() {
        return data;
    }

    public void setData(MerchantsTaskListBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "PushMerchantsTaskBean [data=" + data + "]";
    }

}
