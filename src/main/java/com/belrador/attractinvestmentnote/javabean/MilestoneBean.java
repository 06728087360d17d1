/*
 * Holds one milestone as five strings, its own id, a startup id, and a title, time and type, each
 * with a pass-through getter and setter. Unlike most neighbouring beans, it does not implement
 * Serializable.
 */
package com.belrador.attractinvestmentnote.javabean;

/**
 * @Description: 里程碑事件
 */
public class MilestoneBean {

    private String id;
    private String startup_id;
    private String milepost_title;
    /**
     * Kept as text, so sorting by it compares characters, which matches time order only when the
     * format is fixed-width.
     */
    private String milepost_time;
    private String milepost_type;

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

    public String getMilepost_title() {
        return milepost_title;
    }

    public void setMilepost_title(String milepost_title) {
        this.milepost_title = milepost_title;
    }

    public String getMilepost_time() {
        return milepost_time;
    }

    public void setMilepost_time(String milepost_time) {
        this.milepost_time = milepost_time;
    }

    public String getMilepost_type() {
        return milepost_type;
    }

    public void setMilepost_type(String milepost_type) {
        this.milepost_type = milepost_type;
    }

    @Override
    public String toString() {
        return "MilestoneBean [id=" + id + ", startup_id=" + startup_id + ", milepost_title=" + milepost_title + ", milepost_time=" + milepost_time + ", milepost_type=" + milepost_type + "]";
    }

}
