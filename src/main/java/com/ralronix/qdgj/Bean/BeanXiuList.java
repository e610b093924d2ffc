/*
 * Holds one task's stored values: data wraps a single vo with the picture URL list, title,
 * description, pay, industry, count, end time, addressEhco and phone. Getters return the stored
 * values unchanged, including the list reference.
 */
package com.ralronix.qdgj.Bean;

import java.util.List;

/** Reply of publish/task/echo, read to fill the task edit form. */
public class BeanXiuList {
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
             * Null when the reply has no pictures, so callers must not assume an empty list.
             */
            private List<String> taskPicsUrl;
            private String taskTitle;
            private String taskDescription;
            private String salaryAmountManage;
            private String industryName;
            /**
             * An int, so a missing count reads as 0; the feed rows in BeanXinRen keep this field
             * as a String.
             */
            private int multiTaskSum;
            /**
             * endTime stays as text; nothing here parses or checks its format.
             */
            private String endTime;
            private String addressEhco;
            private String phone;

            public List<String> getTaskPicsUrl() {
                return taskPicsUrl;
            }

            public String getTaskTitle() {
                return taskTitle;
            }

            public String getTaskDescription() {
                return taskDescription;
            }

            public String getSalaryAmountManage() {
                return salaryAmountManage;
            }

            public String getIndustryName() {
                return industryName;
            }

            public int getMultiTaskSum() {
                return multiTaskSum;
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
