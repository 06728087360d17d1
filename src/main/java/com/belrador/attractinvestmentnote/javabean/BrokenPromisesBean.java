/*
 * Groups two lists, broken-promise person rows and lawsuit-subject person rows, together with a
 * status string. They are exposed through plain getters and setters, and a toString that includes
 * both lists.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.util.ArrayList;
import java.util.List;

public class BrokenPromisesBean {

    /**
     * Lists start empty, not null. The setters store the reference itself, so after a set the bean
     * and the caller share one list object, and a change made through either shows in both.
     */
    private List<BrokenPromisesListBean> enterprise_unpromise_person = new ArrayList<BrokenPromisesListBean>();
    private List<BePerformedPersonBean> enterprise_lawsuit_subject_person = new ArrayList<BePerformedPersonBean>();
    private String status;

    public List<BrokenPromisesListBean> getEnterprise_unpromise_person() {
        return enterprise_unpromise_person;
    }

    public void setEnterprise_unpromise_person(
            List<BrokenPromisesListBean> enterprise_unpromise_person) {
        this.enterprise_unpromise_person = enterprise_unpromise_person;
    }

    public List<BePerformedPersonBean> getEnterprise_lawsuit_subject_person() {
        return enterprise_lawsuit_subject_person;
    }

    public void setEnterprise_lawsuit_subject_person(
            List<BePerformedPersonBean> enterprise_lawsuit_subject_person) {
        this.enterprise_lawsuit_subject_person = enterprise_lawsuit_subject_person;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    @Override
    public String toString() {
        // Printing this bean also prints every element through the element classes' own toString.
        return "BrokenPromisesBean [enterprise_unpromise_person=" + enterprise_unpromise_person
                + ", enterprise_lawsuit_subject_person=" + enterprise_lawsuit_subject_person
                + ", status=" + status + "]";
    }


}
