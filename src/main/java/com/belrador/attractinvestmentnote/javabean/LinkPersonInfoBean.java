/*
 * One contact person of a company: name and phone, both strings with getters only. toString prints
 * both fields for logging.
 */
package com.belrador.attractinvestmentnote.javabean;

/**
 * @description: 企业联系人bean类(LinkPersonAutoBean.result的元素)
 */
public class LinkPersonInfoBean {

    private String contact;
    private String contact_tel;

    public String getContact() {
        return contact;
    }

    public String getContact_tel() {
        return contact_tel;
    }

    @Override
    public String toString() {
        return "LinkPersonInfoBean [contact=" + contact + ", contact_tel=" + contact_tel + "]";
    }
}
