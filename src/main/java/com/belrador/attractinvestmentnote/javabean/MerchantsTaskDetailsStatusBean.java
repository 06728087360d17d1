/*
 * Pairs a boolean success flag with a MerchantsTaskDetailsBean payload. Success defaults to false
 * and data to null, so a caller should check both before reading data's fields.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.io.Serializable;

/**
 * @Description: 招商任务详情接口
 */
public class MerchantsTaskDetailsStatusBean implements Serializable {

    private boolean success;
    private MerchantsTaskDetailsBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public MerchantsTaskDetailsBean getData() {
        return data;
    }

    public void setData(MerchantsTaskDetailsBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "MerchantsTaskDetailsStatusBean [success=" + success + ", data=" + data + "]";
    }

}
