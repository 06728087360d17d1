/*
 * Describes one company this enterprise invests in: an investment id and a company id, name, logo,
 * legal representative, registered capital, registration date and address, all kept as unparsed
 * text. It is Serializable with no declared serialVersionUID, so adding, removing or renaming a
 * field changes the computed version, and older serialized copies stop deserializing.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.io.Serializable;

/**
 * @className: ForeignInvestmentBean
 * @description: 对外投资bean类
 */
public class ForeignInvestmentBean implements Serializable {

    /**
     * foreign_investment_id and foreign_investment_company_id are separate strings; nothing here
     * requires either one to be set or ties one to the other.
     */
    private String foreign_investment_id;
    private String foreign_investment_company_name;
    private String foreign_investment_company_logo;
    private String legal_representative;
    /**
     * register_capital is free text with no currency field beside it, so the caller has to parse
     * any number or unit in it.
     */
    private String register_capital;
    /**
     * registerDate is text, not a date type, so invalid or empty values are stored as given.
     */
    private String registerDate;
    private String registration_address;
    private String foreign_investment_company_id;

    /**
     * The company-id accessors come first in the class even though the field is declared last;
     * toString follows field order and prints it last.
     */
    public String getForeign_investment_company_id() {
        return foreign_investment_company_id;
    }

    public void setForeign_investment_company_id(String foreign_investment_company_id) {
        this.foreign_investment_company_id = foreign_investment_company_id;
    }

    public String getForeign_investment_id() {
        return foreign_investment_id;
    }

    public void setForeign_investment_id(String foreign_investment_id) {
        this.foreign_investment_id = foreign_investment_id;
    }

    public String getForeign_investment_company_name() {
        return foreign_investment_company_name;
    }

    public void setForeign_investment_company_name(String foreign_investment_company_name) {
        this.foreign_investment_company_name = foreign_investment_company_name;
    }

    public String getForeign_investment_company_logo() {
        return foreign_investment_company_logo;
    }

    public void setForeign_investment_company_logo(String foreign_investment_company_logo) {
        this.foreign_investment_company_logo = foreign_investment_company_logo;
    }

    public String getLegal_representative() {
        return legal_representative;
    }

    public void setLegal_representative(String legal_representative) {
        this.legal_representative = legal_representative;
    }

    public String getRegister_capital() {
        return register_capital;
    }

    public void setRegister_capital(String register_capital) {
        this.register_capital = register_capital;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public String getRegistration_address() {
        return registration_address;
    }

    public void setRegistration_address(String registration_address) {
        this.registration_address = registration_address;
    }

    @Override
    public String toString() {
        // A bean with only foreign_investment_company_name set to B prints ForeignInvestmentBean
        // [foreign_investment_id=null, foreign_investment_company_name=B, ...].
        return "ForeignInvestmentBean [foreign_investment_id=" + foreign_investment_id + ", foreign_investment_company_name=" + foreign_investment_company_name + ", foreign_investment_company_logo=" + foreign_investment_company_logo + ", legal_representative=" + legal_representative + ", register_capital=" + register_capital + ", registerDate=" + registerDate + ", registration_address=" + registration_address + ", foreign_investment_company_id=" + foreign_investment_company_id + "]";
    }
}
