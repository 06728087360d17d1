/*
 * Personal info response: status and the info block. PersonInfo carries the user name, department
 * text, position, phone and the avatar address in headUrl. info is null when it was never
 * assigned, so check it before reading any of these fields.
 */
package com.belrador.attractinvestmentnote.javabean;

/**
 * @description: 个人信息接口的返回bean类
 */
public class PersonInfoBean {

    private String status;
    private PersonInfo info;

    public String getStatus() {
        return status;
    }

    public PersonInfo getInfo() {
        return info;
    }

    /**
     * info层：用户资料
     */
    public static class PersonInfo {
        private String username;
        /**
         * "公司/部门"
         */
        private String departmentName;
        private String position;
        private String phone;
        private String headUrl;

        public String getUsername() {
            return username;
        }

        /**
         * Company and department come as one string such as "X/Y"; split on "/" to get them
         * separately.
         */
        public String getDepartmentName() {
            return departmentName;
        }

        public String getPosition() {
            return position;
        }

        public String getPhone() {
            return phone;
        }

        public String getHeadUrl() {
            return headUrl;
        }
    }
}
