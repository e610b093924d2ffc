/*
 * Holds a list reply nested four levels deep: data wraps one vo, vo holds datalist, and each
 * DatalistBean is one task row with id, release time, pay, title, industry, description and state.
 * Getters hand back stored references, so getDatalist() returns the list object itself and changes
 * made through it show in this bean.
 */
package com.ralronix.qdgj.Bean;

import java.util.List;

/** Reply of publish/task/list/ed and list/ing (my tasks): data.vo.datalist. */
public class BeanWeiTask {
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
             * Null rather than empty when the reply carries no list, so callers must check before
             * iterating.
             */
            private List<DatalistBean> datalist;

            public List<DatalistBean> getDatalist() {
                return datalist;
            }

            public static class DatalistBean {
                private int id;
                private String releaseTime;
                /**
                 * Pay and times are kept as Strings, so no number or date parsing happens here.
                 */
                private String salaryAmountManage;
                private String taskTitle;
                private String industryName;
                private String taskDescription;
                private String state;

                public int getId() {
                    return id;
                }

                public String getReleaseTime() {
                    return releaseTime;
                }

                public String getSalaryAmountManage() {
                    return salaryAmountManage;
                }

                public String getTaskTitle() {
                    return taskTitle;
                }

                public String getIndustryName() {
                    return industryName;
                }

                public String getTaskDescription() {
                    return taskDescription;
                }

                public String getState() {
                    return state;
                }
            }
        }
    }
}
