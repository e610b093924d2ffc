/*
 * Carries the session token and the bound account's basic profile. A caller reads
 * getData().getToken() and getData().getUserVo(), and a reply without data leaves both out of
 * reach until data is checked for null.
 */
package com.ralronix.qdgj.Bean;

/** Reply of binding a phone to a WeChat account: data = {token, userVo}. */
public class BeanBingShouji {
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
        /**
         * Stays null when the reply has no token key, and nothing in this class checks it.
         */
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
             * A primitive, so a missing id reads as 0 rather than null.
             */
            private int id;
            private String phone;
            private String headPicUrl;
            private String username;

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
        }
    }
}
