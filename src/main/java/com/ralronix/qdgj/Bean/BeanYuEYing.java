/*
 * Holds the balance reply, read as getData().getVo().getBalance().
 */
package com.ralronix.qdgj.Bean;

/** Reply of pay/bank/balance: data.vo. */
public class BeanYuEYing {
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
             * A double, so an absent value reads as 0.0 and amounts carry binary floating-point
             * rounding.
             */
            private double balance;

            public double getBalance() {
                return balance;
            }
        }
    }
}
