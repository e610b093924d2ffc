/*
 * Holds a reply whose data wraps one vo describing a withdrawal way by id, type and info3, reached
 * by getData().getVo().
 */
package com.ralronix.qdgj.Bean;

/** Reply of pay/withdrawWayAdd: data.vo is the new withdrawal way. */
public class BeanWeiDe {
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
             * id and type are ints, so a reply lacking them reads as 0, while info3 reads as null.
             */
            private int id;
            private int type;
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
