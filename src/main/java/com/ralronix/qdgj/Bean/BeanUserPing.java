/*
 * Holds only the avatar URL and name of the person being rated, under getData().getVo(). Both read
 * as null if the reply lacks them, and vo itself is null when data has no vo key.
 */
package com.ralronix.qdgj.Bean;

/** Reply of order/task/evaluation/evad/name: data.vo is the person being rated. */
public class BeanUserPing {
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

            public String getHeadPicUrl() {
                return headPicUrl;
            }

            public String getUsername() {
                return username;
            }
        }
    }
}
