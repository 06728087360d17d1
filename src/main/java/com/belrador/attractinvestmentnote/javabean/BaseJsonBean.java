package com.belrador.attractinvestmentnote.javabean;

/**
 * @description: 企业基本信息bean类(EnterPriseDetailsBean.baseJson的元素)
 */
public class BaseJsonBean {

    private String company_id;
    private String company_name;
    private String company_logo;
    private String operating_status;
    /**
     * 标签，用"&&"、"/"或"&"分隔
     */
    private String tag;
    private String updatetime;
    private String legal_representative;
    private String register_capital;
    private String registerDate;
    private String phone_number;
    private String industry;
    private String company_type;
    private String business_scope;
    private String email;
    private String registration_address;
    /**
     * 网址，多个用逗号分隔
     */
    private String website;

    public String getCompany_id() {
        return company_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getCompany_logo() {
        return company_logo;
    }

    public String getOperating_status() {
        return operating_status;
    }

    public String getTag() {
        return tag;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public String getLegal_representative() {
        return legal_representative;
    }

    public String getRegister_capital() {
        return register_capital;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public String getIndustry() {
        return industry;
    }

    public String getCompany_type() {
        return company_type;
    }

    public String getBusiness_scope() {
        return business_scope;
    }

    public String getEmail() {
        return email;
    }

    public String getRegistration_address() {
        return registration_address;
    }

    public String getWebsite() {
        return website;
    }

    @Override
    public String toString() {
        return "BaseJsonBean [company_id=" + company_id + ", company_name=" + company_name + ", company_logo=" + company_logo + ", operating_status=" + operating_status + ", tag=" + tag + ", updatetime=" + updatetime + ", legal_representative=" + legal_representative + ", register_capital=" + register_capital + ", registerDate=" + registerDate + ", phone_number=" + phone_number + ", industry=" + industry + ", company_type=" + company_type + ", business_scope=" + business_scope + ", email=" + email + ", registration_address=" + registration_address + ", website=" + website + "]";
    }
}
