/*
 * One person responsible for a task, holding only the username. It is Serializable because it sits
 * in a list inside the Serializable task details.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.io.Serializable;

/**
 * @description: 招商任务的责任人bean类(MerchantsTaskDetailsBean.list的元素)，
 * 随MerchantsTaskDetailsBean一起序列化，所以要可序列化
 */
public class ResponsiblePersonBean implements Serializable {

    /**
     * 责任人姓名(ResponsiblePersonAdapter显示)
     */
    private String username;

    public String getUsername() {
        return username;
    }
}
