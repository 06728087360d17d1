/*
 * Holds one financing record as eight strings, from a version marker and ids to amount,
 * organization, stage and times, each with a pass-through accessor. Unlike several neighbouring
 * beans, it is not Serializable.
 */
package com.belrador.attractinvestmentnote.javabean;

/**
 * @Description: 融资记录
 */

public class RecordsFinancingBean {

    /**
     * Its accessors keep the underscores as get_version_ and set_version_, and the value is opaque
     * text here.
     */
    private String _version_;
    /**
     * 融资金额
     */
    private String financing_amount;
    /**
     * Stored as one string, so several organizations, if present, stay in whatever joined form the
     * setter received.
     */
    private String financing_invest_organization;
    private String financing_stage;
    /**
     * financing_time and updatetime are raw text with no parsing, so comparing them as strings
     * orders by characters.
     */
    private String financing_time;
    private String id;
    /**
     * startup_id is a plain string, like the same-named field in MilestoneBean, and nothing here
     * checks that it matches any record.
     */
    private String startup_id;
    private String updatetime;

    public String get_version_() {
        return _version_;
    }

    public void set_version_(String _version_) {
        this._version_ = _version_;
    }

    public String getFinancing_amount() {
        return financing_amount;
    }

    public void setFinancing_amount(String financing_amount) {
        // The amount is text, so arithmetic needs parsing first; a value with a unit suffix, for
        // example, makes Double.parseDouble throw.
        this.financing_amount = financing_amount;
    }

    public String getFinancing_invest_organization() {
        return financing_invest_organization;
    }

    public void setFinancing_invest_organization(String financing_invest_organization) {
        this.financing_invest_organization = financing_invest_organization;
    }

    public String getFinancing_stage() {
        return financing_stage;
    }

    public void setFinancing_stage(String financing_stage) {
        this.financing_stage = financing_stage;
    }

    public String getFinancing_time() {
        return financing_time;
    }

    public void setFinancing_time(String financing_time) {
        this.financing_time = financing_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStartup_id() {
        return startup_id;
    }

    public void setStartup_id(String startup_id) {
        this.startup_id = startup_id;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    @Override
    public String toString() {
        return "RecordsFinancingBean [_version_=" + _version_ + ", financing_amount=" + financing_amount + ", financing_invest_organization=" + financing_invest_organization + ", financing_stage=" + financing_stage + ", financing_time=" + financing_time + ", id=" + id + ", startup_id=" + startup_id + ", updatetime=" + updatetime + "]";
    }


}
