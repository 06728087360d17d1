/*
 * Wraps a NotesDetailsBean payload with a success flag. Success is false and data is null until
 * their setters run, and toString prints both, with data rendered by its own toString.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.io.Serializable;

public class NewNotesDetailsBean implements Serializable {

    private boolean success;
    private NotesDetailsBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public NotesDetailsBean getData() {
        return data;
    }

    public void setData(NotesDetailsBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "NewNotesDetailsBean [success=" + success + ", data=" + data + "]";
    }

}
