/*
 * Holds the industry list as getData().getVo(), with each entry made of an id and a display name.
 * There is no meta field, so the reply's status code is not kept.
 */
package com.ralronix.qdgj.Bean;

import java.util.List;

/** Reply of publish/trade/list: data.vo is the list of industries. */
public class BeanHangList {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<VoBean> vo;

        public List<VoBean> getVo() {
            return vo;
        }

        public static class VoBean {
            /**
             * An int, so a missing id reads as 0.
             */
            private int id;
            private String industryName;

            public int getId() {
                return id;
            }

            public String getIndustryName() {
                return industryName;
            }
        }
    }
}
