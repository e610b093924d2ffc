/*
 * Holds a reply in three nested levels: the top object has meta and data, data wraps a single vo,
 * and vo carries the profile fields. No class here has a constructor or setter, so values are
 * filled from outside and only read through getters that return them unchanged. A caller goes
 * getData().getVo() and then the field getter. An unfilled level is null, so a missing data or vo
 * makes that chain throw.
 */
package com.ralronix.qdgj.Bean;

/** Reply of user/one (or user/one/{id}) read by the profile screens: data.vo. */
public class BeanUserXinXi {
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
            private String headPicUrl;
            private String username;
            private String sex;
            private String personalProfile;
            /**
             * age is an int, so an absent value reads as 0 rather than null.
             */
            private int age;
            private String phone;
            private String address;
            private int auditState;
            private String authType;

            public String getHeadPicUrl() {
                return headPicUrl;
            }

            public String getUsername() {
                return username;
            }

            public String getSex() {
                return sex;
            }

            public String getPersonalProfile() {
                return personalProfile;
            }

            public int getAge() {
                return age;
            }

            public String getPhone() {
                return phone;
            }

            public String getAddress() {
                return address;
            }

            public int getAuditState() {
                return auditState;
            }

            public String getAuthType() {
                return authType;
            }
        }
    }
}
