/*
 * Pairs a success flag with a MerchantsTaskBean payload. The flag is false until set and the data
 * reference is null until set, and both are read and written without checks.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.io.Serializable;

/**
 * @Description: 招商任务根据id接口
 */
public class MerchantsTaskStatusBean implements Serializable {

    private boolean success;
    private MerchantsTaskBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public MerchantsTaskBean getData() {
        return data;
    }

    public void setData(MerchantsTaskBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "MerchantsTaskStatusBean [success=" + success + ", data=" + data + "]";
    }

}
