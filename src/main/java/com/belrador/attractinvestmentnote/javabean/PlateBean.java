/*
 * Holds one name string; its package-access field can bypass the accessors.
 */
package com.belrador.attractinvestmentnote.javabean;

/**
 * @Description: 板块列表
 */

public class PlateBean {

    String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
