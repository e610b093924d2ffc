/*
 * Holds one page of transaction records as getData().getVo().getRecords(). Each record carries
 * both an incoming and an outgoing amount plus a type code, and the caller decides which one to
 * show. The amounts are doubles, so sums of them can pick up binary rounding, for example 0.1 +
 * 0.2 giving 0.30000000000000004.
 */
package com.ralronix.qdgj.Bean;

import java.util.List;

/** Reply of pay/transaction/list: data.vo.records. */
public class BeanJiaoyiList {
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
            private List<RecordsBean> records;

            public List<RecordsBean> getRecords() {
                return records;
            }

            public static class RecordsBean {
                private int id;
                /**
                 * Kept as text, so a long order number keeps any leading zeros and any digits past
                 * the int range.
                 */
                private String orderId;
                private String note;
                private String exchangeTime;
                /**
                 * An int code whose values come from the server; it reads as 0 when absent.
                 */
                private int type;
                /**
                 * Both amounts are present on each record. A missing one reads as 0.0, so the side
                 * that does not apply can show 0.0.
                 */
                private double enterMoney;
                private double outMoney;

                public int getId() {
                    return id;
                }

                public String getOrderId() {
                    return orderId;
                }

                public String getNote() {
                    return note;
                }

                public String getExchangeTime() {
                    return exchangeTime;
                }

                public int getType() {
                    return type;
                }

                public double getEnterMoney() {
                    return enterMoney;
                }

                public double getOutMoney() {
                    return outMoney;
                }
            }
        }
    }
}
