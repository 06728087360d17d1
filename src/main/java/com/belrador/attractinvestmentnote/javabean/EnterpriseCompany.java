/*
 * Carries the company block of an enterprise's note details: legal person, registered capital,
 * registration date, origin and office address. It is Serializable so it can be written out
 * together with the details object that holds it. All fields are strings with getters only.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.io.Serializable;

/**
 * @description: 笔记企业详情里的企业信息(EnterpriseDetalsBean.company)
 */
public class EnterpriseCompany implements Serializable {

    private String legal_person;
    private String register_capital;
    private String registerDate;
    private String company_from;
    private String office_address;

    public String getLegal_person() {
        return legal_person;
    }

    public String getRegister_capital() {
        return register_capital;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public String getCompany_from() {
        return company_from;
    }

    public String getOffice_address() {
        return office_address;
    }

    @Override
    public String toString() {
        // Fields that were never assigned print as the text "null".
        return "EnterpriseCompany [legal_person=" + legal_person + ", register_capital=" + register_capital + ", registerDate=" + registerDate + ", company_from=" + company_from + ", office_address=" + office_address + "]";
    }
}
