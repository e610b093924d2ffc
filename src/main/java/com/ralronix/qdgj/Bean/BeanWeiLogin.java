/*
 * Holds the login reply: data carries the token next to a nested userVo for the account, read by
 * getData().getToken() and getData().getUserVo(). Fields have no setters and are filled from
 * outside.
 */
package com.ralronix.qdgj.Bean;

/** Reply of the WeChat login: data = {token, userVo}. */
public class BeanWeiLogin {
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
        private String token;
        private UserVoBean userVo;

        public String getToken() {
            return token;
        }

        public UserVoBean getUserVo() {
            return userVo;
        }

        public static class UserVoBean {
            /**
             * id is an int, so a reply without it reads as 0, while the String fields read as
             * null.
             */
            private int id;
            private String phone;
            private String headPicUrl;
            private String username;
            private String personalProfile;

            public int getId() {
                return id;
            }

            public String getPhone() {
                return phone;
            }

            public String getHeadPicUrl() {
                return headPicUrl;
            }

            public String getUsername() {
                return username;
            }

            public String getPersonalProfile() {
                return personalProfile;
            }
        }
    }
}
