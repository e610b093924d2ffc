/*
 * Holds another user's profile, with company fields and personal fields side by side, all as
 * strings under getData().getVo(). Every field is an object type, so any key missing from the
 * reply leaves null, and display code must guard each one before use.
 */
package com.ralronix.qdgj.Bean;

/** Reply of user/one/{userId} read by the publisher page: data.vo. */
public class BeanCharXinXi {
    private MetaBean meta;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class MetaBean {
        private int code;
        private String msg;
    }

    public static class DataBean {
        private VoBean vo;

        public VoBean getVo() {
            return vo;
        }

        public static class VoBean {
            private String companyIntroduce;
            private String address;
            private String phone;
            private String legalPersonName;
            private String companyName;
            private String headPicUrl;
            /**
             * Kept as the text the server sends rather than as an enum. Callers therefore compare
             * strings, and any new account kind passes through unchanged.
             */
            private String authType;
            private String personalProfile;
            private String username;

            public String getCompanyIntroduce() {
                return companyIntroduce;
            }

            public String getAddress() {
                return address;
            }

            public String getPhone() {
                return phone;
            }

            public String getLegalPersonName() {
                return legalPersonName;
            }

            public String getCompanyName() {
                return companyName;
            }

            public String getHeadPicUrl() {
                return headPicUrl;
            }

            public String getAuthType() {
                return authType;
            }

            public String getPersonalProfile() {
                return personalProfile;
            }

            public String getUsername() {
                return username;
            }
        }
    }
}
