/*
 * Holds the same counts and scores as BeanSta, reached as getData().getVo(). Int counts read as 0
 * and doubles as 0.0 when their keys are absent, so a real zero can't be told apart from a missing
 * value.
 */
package com.ralronix.qdgj.Bean;

/** Reply of statistical/{userId}, read by the publisher page. */
public class BeanCharSta {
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
             * The fields have no setters, so values arrive only by matching the reply's keys to
             * these names. getOrderNum and averageSorce must keep their spelling as it stands, or
             * they stop filling.
             */
            private int getOrderNum;
            private int monthGetOrderNum;
            private int monthFinshOrderNum;
            private int monthCancelOrder;
            /**
             * A double, so a score such as 4.5 keeps its fraction. Any rounding for display must
             * be done by the reader.
             */
            private double averageSorce;
            private double reputation;

            public int getGetOrderNum() {
                return getOrderNum;
            }

            public int getMonthGetOrderNum() {
                return monthGetOrderNum;
            }

            public int getMonthFinshOrderNum() {
                return monthFinshOrderNum;
            }

            public int getMonthCancelOrder() {
                return monthCancelOrder;
            }

            public double getAverageSorce() {
                return averageSorce;
            }

            public double getReputation() {
                return reputation;
            }
        }
    }
}
