/*
 * Holds one person's id, name and title as three strings with pass-through accessors. It
 * implements Serializable, and since all its fields are Strings, which are serializable, an
 * instance can be written whole with Java object streams.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.io.Serializable;

/**
 * @Description: 主要人员的实体类
 */
public class MainPersonBean implements Serializable {

    private String person_id;
    private String key_person_name;
    private String key_person_title;

    public String getPerson_id() {
        return person_id;
    }

    public void setPerson_id(String person_id) {
        this.person_id = person_id;
    }

    public String getKey_person_name() {
        return key_person_name;
    }

    public void setKey_person_name(String key_person_name) {
        this.key_person_name = key_person_name;
    }

    public String getKey_person_title() {
        return key_person_title;
    }

    public void setKey_person_title(String key_person_title) {
        this.key_person_title = key_person_title;
    }

    @Override
    public String toString() {
        // Null fields appear as the word null in the output.
        return "MainPersonBean [person_id=" + person_id + ", key_person_name=" + key_person_name + ", key_person_title=" + key_person_title + "]";
    }

}
