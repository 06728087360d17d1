package com.belrador.attractinvestmentnote.javabean;

/**
 * @description: 二级行业bean类(IndustrualFirstBean.childList的元素)
 */
public class ChildList {

    private String name;
    /**
     * 是否被选中(界面单选状态)
     */
    private boolean ischecked;

    public String getName() {
        return name;
    }

    public boolean isIschecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }
}
