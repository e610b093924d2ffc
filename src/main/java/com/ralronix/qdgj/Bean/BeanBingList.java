/*
 * A caller walks getData(), then getVo(), then each entry's id, type and info3. Any step can be
 * null when the reply lacks that key, since no field is given a default value.
 */
package com.ralronix.qdgj.Bean;

import java.util.List;

/** Reply of pay/listWithdrawWay: data.vo is the list of bound withdrawal ways. */
public class BeanBingList {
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
         * Returned as held, not copied. An empty JSON array gives an empty list, while a missing
         * key leaves null, so callers must check for null before iterating.
         */
        private List<VoBean> vo;

        public List<VoBean> getVo() {
            return vo;
        }

        public static class VoBean {
            private int id;
            private int type;
            /**
             * Kept as raw text. BeanRecha is the shape that a WeChat way's text is read into.
             */
            private String info3;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getInfo3() {
                return info3;
            }
        }
    }
}
