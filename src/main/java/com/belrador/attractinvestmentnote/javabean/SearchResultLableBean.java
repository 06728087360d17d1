/*
 * One search-condition tag built locally from one key/value pair of a map, plus an ischecked flag
 * for its choice state. The flag starts false.
 */
package com.belrador.attractinvestmentnote.javabean;

/**
 * @description: 搜索条件标签bean类，由JsonUtils.getMap的键值对在本地创建
 */
public class SearchResultLableBean {

    private String key;
    private String value;
    private boolean ischecked;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isIschecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }
}
