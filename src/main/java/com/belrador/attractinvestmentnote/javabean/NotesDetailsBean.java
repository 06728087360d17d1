/*
 * Wraps one Datadetails record, an inner class holding text fields, three integer scores and a
 * list of Photo entries. The outer bean only stores and returns the Datadetails reference.
 * Datadetails is a non-static inner class, so each instance is tied to a NotesDetailsBean and is
 * created through one, as in outer.new Datadetails(). Both classes implement Serializable, and
 * serializing a Datadetails also writes the enclosing NotesDetailsBean it refers to. The outer
 * toString delegates to Datadetails.toString, which prints every field.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NotesDetailsBean implements Serializable {

    /**
     * Null until setDetail is called; getDetail returns the stored reference without copying, so
     * edits made through it change this bean's content.
     */
    private Datadetails detail;

    @Override
    public String toString() {
        return "NotesDetailsBean [detail=" + detail + "]";
    }

    public Datadetails getDetail() {
        return detail;
    }

    public void setDetail(Datadetails detail) {
        this.detail = detail;
    }

    /**
     * The hidden reference to the enclosing NotesDetailsBean is not set by setDetail, so a
     * Datadetails made from one outer bean and stored in another still points at the first.
     */
    public class Datadetails implements Serializable {

        private String id;
        /**
         * company_name and company_id are set separately; nothing here keeps them consistent.
         */
        private String company_name;
        private String company_id;
        private String company_from;
        private String contact;
        /**
         * contact_tel is a String, so leading zeros and symbols such as + are kept exactly as set.
         */
        private String contact_tel;
        private String content;
        private String createtime;
        private String demand;
        private String description;
        private String enterprise_one_label;
        private String enterprise_two_label;
        private String meet_address;
        /**
         * meet_time, like createtime, is kept as raw text with no parsing or format check.
         */
        private String meet_time;
        private String my_person;
        private String fu_file;
        private String other_person;
        private String plate;
        private String subject;
        /**
         * The three scores are primitive ints, so an unset score reads as 0 and cannot be told
         * apart from a real score of 0.
         */
        private int shangye_score;
        private int team_score;
        private int yewu_score;
        /**
         * Starts as an empty list, so getPhoto is non-null unless setPhoto(null) is called. Photo
         * entries must themselves be serializable, or writing a Datadetails that holds them to an
         * object stream throws NotSerializableException.
         */
        private List<Photo> photo = new ArrayList<Photo>();
        private String notepad_status;

        /**
         * notepad_status is text; compare it with string values, not numbers.
         */
        public String getNotepad_status() {
            return notepad_status;
        }

        public void setNotepad_status(String notepad_status) {
            this.notepad_status = notepad_status;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCompany_from() {
            return company_from;
        }

        public void setCompany_from(String company_from) {
            this.company_from = company_from;
        }

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public String getFu_file() {
            return fu_file;
        }

        public void setFu_file(String fu_file) {
            this.fu_file = fu_file;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getContact_tel() {
            return contact_tel;
        }

        public void setContact_tel(String contact_tel) {
            this.contact_tel = contact_tel;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getDemand() {
            return demand;
        }

        public void setDemand(String demand) {
            this.demand = demand;
        }

        public String getEnterprise_one_label() {
            return enterprise_one_label;
        }

        public void setEnterprise_one_label(String enterprise_one_label) {
            this.enterprise_one_label = enterprise_one_label;
        }

        public String getEnterprise_two_label() {
            return enterprise_two_label;
        }

        public void setEnterprise_two_label(String enterprise_two_label) {
            this.enterprise_two_label = enterprise_two_label;
        }

        public String getMeet_address() {
            return meet_address;
        }

        public void setMeet_address(String meet_address) {
            this.meet_address = meet_address;
        }

        public String getMeet_time() {
            return meet_time;
        }

        public void setMeet_time(String meet_time) {
            this.meet_time = meet_time;
        }

        public String getMy_person() {
            return my_person;
        }

        public void setMy_person(String my_person) {
            this.my_person = my_person;
        }

        public String getOther_person() {
            return other_person;
        }

        public void setOther_person(String other_person) {
            this.other_person = other_person;
        }

        public String getPlate() {
            return plate;
        }

        public void setPlate(String plate) {
            this.plate = plate;
        }

        public int getShangye_score() {
            return shangye_score;
        }

        /**
         * Accepts any int, including negative values; no range is enforced here or in the other
         * score setters.
         */
        public void setShangye_score(int shangye_score) {
            this.shangye_score = shangye_score;
        }

        public int getTeam_score() {
            return team_score;
        }

        public void setTeam_score(int team_score) {
            this.team_score = team_score;
        }

        public int getYewu_score() {
            return yewu_score;
        }

        public void setYewu_score(int yewu_score) {
            this.yewu_score = yewu_score;
        }

        public List<Photo> getPhoto() {
            return photo;
        }

        /**
         * Stores the given list reference as is, so passing null makes getPhoto return null.
         */
        public void setPhoto(List<Photo> photo) {
            this.photo = photo;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        @Override
        public String toString() {
            // Concatenates all 24 fields, with the photo list last through its own toString. Null
            // strings print as null and unset scores as 0.
            return "Datadetails [id=" + id + ", company_name=" + company_name + ", contact=" + contact + ", contact_tel=" + contact_tel + ", content=" + content + ", createtime=" + createtime + ", company_id=" + company_id + ", demand=" + demand + ", enterprise_one_label=" + enterprise_one_label + ", enterprise_two_label=" + enterprise_two_label + ", meet_address=" + meet_address + ", meet_time=" + meet_time + ", my_person=" + my_person + ", other_person=" + other_person + ", plate=" + plate + ", fu_file=" + fu_file + ", subject=" + subject + ", shangye_score=" + shangye_score + ", team_score=" + team_score + ", yewu_score=" + yewu_score + ", description=" + description + ", company_from=" + company_from + ", notepad_status=" + notepad_status + ", photo=" + photo + "]";
        }
    }
}
