/*
 * One selectable enterprise source option. The name comes from the response, and the checked flag
 * records the on-screen choice.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.io.Serializable;

/**
 * @description: 企业来源bean类(EnterpriseSourceBean.data的元素)
 */
public class EnterpriseSourceListBean implements Serializable {

    private String name;
    /**
     * 是否被选中(界面单选状态)
     */
    private boolean checked;

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Only the flag has a setter. checked is false on every new item until this is called.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
