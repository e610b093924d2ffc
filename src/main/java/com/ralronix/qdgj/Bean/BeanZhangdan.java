/*
 * Holds one transaction record: data wraps a vo with a type code, incoming and outgoing amounts, a
 * note and the exchange time as text.
 */
package com.ralronix.qdgj.Bean;

/** Reply of pay/transaction/detail/{id}: data.vo. */
public class BeanZhangdan {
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
             * type is an int, so an absent value reads as 0.
             */
            private int type;
            /**
             * enterMoney and outMoney are separate doubles, each 0.0 when absent; nothing in this
             * class ties either one to type.
             */
            private double enterMoney;
            private double outMoney;
            private String note;
            private String exchangeTime;

            public int getType() {
                return type;
            }

            public double getEnterMoney() {
                return enterMoney;
            }

            public double getOutMoney() {
                return outMoney;
            }

            public String getNote() {
                return note;
            }

            public String getExchangeTime() {
                return exchangeTime;
            }
        }
    }
}
