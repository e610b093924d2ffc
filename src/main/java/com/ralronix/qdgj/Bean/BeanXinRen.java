/*
 * Holds the feed reply nested as data, one vo, then datalist, where each DatalistBean is one task
 * card with id, title, count, release time, industry, description and pay. Compared with the rows
 * in BeanWeiTask it carries multiTaskSum but no state field.
 */
package com.ralronix.qdgj.Bean;

import java.util.List;

/** Reply of publish/task/list (the public task feed): data.vo.datalist. */
public class BeanXinRen {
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
             * Null rather than empty when no list came back, and returned as the same list object.
             */
            private List<DatalistBean> datalist;

            public List<DatalistBean> getDatalist() {
                return datalist;
            }

            public static class DatalistBean {
                private int id;
                private String taskTitle;
                /**
                 * multiTaskSum is a String here, while BeanXiuList holds it as an int, so moving
                 * the value between them needs a conversion.
                 */
                private String multiTaskSum;
                private String releaseTime;
                private String industryName;
                private String taskDescription;
                private String salaryAmountManage;

                public int getId() {
                    return id;
                }

                public String getTaskTitle() {
                    return taskTitle;
                }

                public String getMultiTaskSum() {
                    return multiTaskSum;
                }

                public String getReleaseTime() {
                    return releaseTime;
                }

                public String getIndustryName() {
                    return industryName;
                }

                public String getTaskDescription() {
                    return taskDescription;
                }

                public String getSalaryAmountManage() {
                    return salaryAmountManage;
                }
            }
        }
    }
}
