/*
 * Pairs a title string with a list of InfoBean entries, both exposed through plain getters and
 * setters.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.util.ArrayList;
import java.util.List;

public class LableInfo {
    private String title;
    private List<InfoBean> label = new ArrayList<InfoBean>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<InfoBean> getLabel() {
        return label;
    }

    public void setLabel(List<InfoBean> label) {
        this.label = label;
    }

    @Override
    public String toString() {
        // Prints the label list before the title, the reverse of field order.
        return "LableInfo [label=" + label + ", title=" + title + "]";
    }

}
