/*
 * One attachment picture: name and address. It has setters so it can be made locally as well as
 * filled from a response. It is Serializable so it can be stored in a Bundle or inside other
 * Serializable objects.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.io.Serializable;

/**
 * @description: 附件(图片)bean类(NotesDetailsBean.Datadetails.photo的元素)，也在本地创建
 */
public class Photo implements Serializable {

    private String photoName;
    private String photoUrl;

    public String getPhotoName() {
        return photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    @Override
    public String toString() {
        // Prints both fields for logging.
        return "Photo [photoName=" + photoName + ", photoUrl=" + photoUrl + "]";
    }
}
