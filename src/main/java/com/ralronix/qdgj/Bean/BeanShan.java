/*
 * Holds one personal posting under getData().getVo(), with both the posting's id and the poster's
 * userId. Its fields mirror BeanDeTask's task part but use personal-prefixed keys, so only replies
 * with those key names fill them. Strings read as null and ints as 0 when their keys are missing.
 */
package com.ralronix.qdgj.Bean;

import java.util.List;

/** Reply of publish/personal/one, the detail screens' second reading of it. */
public class BeanShan {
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
            private int id;
            /**
             * Separate from id: id names the posting, and userId names the account that made it.
             */
            private int userId;
            private String personalTitle;
            private String releaseTime;
            private String industryName;
            private String salaryAmountManage;
            private String address;
            private String phone;
            private String personalDescription;
            /**
             * Null when missing. The getter returns the held list, so adding to it changes what
             * later readers see.
             */
            private List<String> personalPicsUrl;

            public int getId() {
                return id;
            }

            public int getUserId() {
                return userId;
            }

            public String getPersonalTitle() {
                return personalTitle;
            }

            public String getReleaseTime() {
                return releaseTime;
            }

            public String getIndustryName() {
                return industryName;
            }

            public String getSalaryAmountManage() {
                return salaryAmountManage;
            }

            public String getAddress() {
                return address;
            }

            public String getPhone() {
                return phone;
            }

            public String getPersonalDescription() {
                return personalDescription;
            }

            public List<String> getPersonalPicsUrl() {
                return personalPicsUrl;
            }
        }
    }
}
