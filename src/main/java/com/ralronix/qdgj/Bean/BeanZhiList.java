/*
 * Holds a resource list reply nested as data, one vo, then datalist; each DatalistBean is one row
 * with id, title, release time, industry, description, pay and state. It parallels BeanWeiTask
 * with personal-prefixed fields in place of task ones.
 */
package com.ralronix.qdgj.Bean;

import java.util.List;

/** Reply of the resource lists (publish/personal/list, list/ed, list/ing): data.vo.datalist. */
public class BeanZhiList {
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
             * Null rather than empty when the reply has no list, and handed out as the same
             * object.
             */
            private List<DatalistBean> datalist;

            public List<DatalistBean> getDatalist() {
                return datalist;
            }

            public static class DatalistBean {
                /**
                 * id is an int, so a row without it reads as 0.
                 */
                private int id;
                private String personalTitle;
                private String releaseTime;
                private String industryName;
                private String personalDescription;
                private String salaryAmountManage;
                /**
                 * state is free text here; this class neither limits nor maps its values.
                 */
                private String state;

                public int getId() {
                    return id;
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

                public String getPersonalDescription() {
                    return personalDescription;
                }

                public String getSalaryAmountManage() {
                    return salaryAmountManage;
                }

                public String getState() {
                    return state;
                }
            }
        }
    }
}
