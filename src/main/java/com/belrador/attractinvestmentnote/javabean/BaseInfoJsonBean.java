package com.belrador.attractinvestmentnote.javabean;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 企业附加信息bean类，由EnterPriseDetailsNewBean.getBaseInfoJson()里的JSON文本解析而来：
 * {"response":{"docs":[{...}]}}
 */
public class BaseInfoJsonBean {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    /**
     * response层：docs列表，调用方取第0个
     */
    public static class ResponseBean {
        private List<DocsBean> docs = new ArrayList<DocsBean>();

        public List<DocsBean> getDocs() {
            return docs;
        }
    }

    /**
     * 一条企业附加信息
     */
    public static class DocsBean {
        private String company_id;
        private String company_logo;
        /**
         * 标签，用"&&"、"/"或"&"分隔
         */
        private String tag;
        private String phone_number;
        private String email;
        private String registration_address;
        /**
         * 网址，多个用逗号分隔
         */
        private String website;

        public String getCompany_id() {
            return company_id;
        }

        public String getCompany_logo() {
            return company_logo;
        }

        public String getTag() {
            return tag;
        }

        public String getPhone_number() {
            return phone_number;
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
    }
}
