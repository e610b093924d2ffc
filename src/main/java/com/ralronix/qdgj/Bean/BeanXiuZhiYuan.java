/*
 * Holds one resource entry's stored values: data wraps a single vo with the picture URL list,
 * title, description, pay, industry, end time, addressEhco and phone. It mirrors BeanXiuList
 * without a count field and with personal-prefixed names.
 */
package com.ralronix.qdgj.Bean;

import java.util.List;

/** Reply of publish/personal/one, read to fill the resource edit form. */
public class BeanXiuZhiYuan {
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
            /**
             * Returned as the same list reference, and null rather than empty when the reply has
             * no pictures.
             */
            private List<String> personalPicsUrl;
            private String personalTitle;
            private String personalDescription;
            private String salaryAmountManage;
            private String industryName;
            /**
             * endTime is text; no date parsing happens in this class.
             */
            private String endTime;
            private String addressEhco;
            private String phone;

            public List<String> getPersonalPicsUrl() {
                return personalPicsUrl;
            }

            public String getPersonalTitle() {
                return personalTitle;
            }

            public String getPersonalDescription() {
                return personalDescription;
            }

            public String getSalaryAmountManage() {
                return salaryAmountManage;
            }

            public String getIndustryName() {
                return industryName;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getAddressEhco() {
                return addressEhco;
            }

            public String getPhone() {
                return phone;
            }
        }
    }
}
