/*
 * Holds one lawsuit-subject row as four String fields with plain getters and setters, and a
 * toString that prints every field; BrokenPromisesBean keeps a list of these. It does not
 * implement Serializable, so Java serialization of an instance throws NotSerializableException.
 */
package com.belrador.attractinvestmentnote.javabean;

public class BePerformedPersonBean {

    /**
     * The filing time is kept as text; no date parsing or format check happens in this class, so
     * any string, empty or null, is accepted.
     */
    private String lawsuit_subject_person_filing_time;
    private String lawsuit_subject_person_court;
    private String lawsuit_subject_person_object;
    private String lawsuit_subject_person_case_code;

    public String getLawsuit_subject_person_filing_time() {
        return lawsuit_subject_person_filing_time;
    }

    public void setLawsuit_subject_person_filing_time(String lawsuit_subject_person_filing_time) {
        this.lawsuit_subject_person_filing_time = lawsuit_subject_person_filing_time;
    }

    public String getLawsuit_subject_person_court() {
        return lawsuit_subject_person_court;
    }

    public void setLawsuit_subject_person_court(String lawsuit_subject_person_court) {
        this.lawsuit_subject_person_court = lawsuit_subject_person_court;
    }

    public String getLawsuit_subject_person_object() {
        return lawsuit_subject_person_object;
    }

    public void setLawsuit_subject_person_object(String lawsuit_subject_person_object) {
        this.lawsuit_subject_person_object = lawsuit_subject_person_object;
    }

    public String getLawsuit_subject_person_case_code() {
        return lawsuit_subject_person_case_code;
    }

    public void setLawsuit_subject_person_case_code(String lawsuit_subject_person_case_code) {
        this.lawsuit_subject_person_case_code = lawsuit_subject_person_case_code;
    }

    @Override
    public String toString() {
        // Fields that were never set print as null instead of causing a failure.
        return "BePerformedPersonBean [lawsuit_subject_person_filing_time=" + lawsuit_subject_person_filing_time + ", lawsuit_subject_person_court=" + lawsuit_subject_person_court + ", lawsuit_subject_person_object=" + lawsuit_subject_person_object + ", lawsuit_subject_person_case_code=" + lawsuit_subject_person_case_code + "]";
    }

}
