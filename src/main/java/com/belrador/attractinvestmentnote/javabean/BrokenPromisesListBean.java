/*
 * Holds one broken-promise person row with plain accessors, with unpromise_person_refer_code
 * stored beside the case number, filing time and court; BrokenPromisesBean keeps a list of these.
 */
package com.belrador.attractinvestmentnote.javabean;

public class BrokenPromisesListBean {

    /**
     * Every field is a raw String; no format, length or null check is made here.
     */
    private String unpromise_person_case_number;
    private String unpromise_person_filing_time;
    private String unpromise_person_refer_code;
    private String unpromise_person_court;

    public String getUnpromise_person_case_number() {
        return unpromise_person_case_number;
    }

    public void setUnpromise_person_case_number(String unpromise_person_case_number) {
        this.unpromise_person_case_number = unpromise_person_case_number;
    }

    public String getUnpromise_person_filing_time() {
        return unpromise_person_filing_time;
    }

    public void setUnpromise_person_filing_time(String unpromise_person_filing_time) {
        this.unpromise_person_filing_time = unpromise_person_filing_time;
    }

    public String getUnpromise_person_refer_code() {
        return unpromise_person_refer_code;
    }

    public void setUnpromise_person_refer_code(String unpromise_person_refer_code) {
        this.unpromise_person_refer_code = unpromise_person_refer_code;
    }

    public String getUnpromise_person_court() {
        return unpromise_person_court;
    }

    public void setUnpromise_person_court(String unpromise_person_court) {
        this.unpromise_person_court = unpromise_person_court;
    }

    @Override
    public String toString() {
        // The printed label is BrokenPromisesBean, the same label the list-holding bean uses, so
        // log lines from the two classes start alike and are told apart only by their field names.
        return "BrokenPromisesBean [unpromise_person_case_number=" + unpromise_person_case_number + ", unpromise_person_filing_time=" + unpromise_person_filing_time + ", unpromise_person_refer_code=" + unpromise_person_refer_code + ", unpromise_person_court=" + unpromise_person_court + "]";
    }


}
