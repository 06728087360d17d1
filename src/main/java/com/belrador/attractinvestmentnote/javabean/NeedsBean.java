/*
 * One demand or service option with a name, a code and a checked flag. Every field has a setter,
 * so options can be built locally as well as received. The flag starts false.
 */
package com.belrador.attractinvestmentnote.javabean;

/**
 * @description: 需求服务bean类(DemandBean.needs的元素)，也在本地创建
 */
public class NeedsBean {

    private String name;
    private String code;
    private boolean ischecked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isIschecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }
}
