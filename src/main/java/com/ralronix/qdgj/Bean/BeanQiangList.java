/*
 * Holds the order summaries for one phase and side as getData().getVo(). Each entry is flat and
 * carries the task's title, trade and pay text beside the order's own number, time and state, so
 * one entry is enough to draw a list row.
 */
package com.ralronix.qdgj.Bean;

import java.util.List;

/** Reply of order/task/list/{phase}/{side}: data.vo is the list of orders. */
public class BeanQiangList {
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
        private List<VoBean> vo;

        public List<VoBean> getVo() {
            return vo;
        }

        public static class VoBean {
            /**
             * An int, so a missing id reads as 0, and no check here rejects that.
             */
            private int id;
            private String orderNumber;
            private String orderTime;
            /**
             * Text, so the amount keeps the server's format and is never rounded here.
             */
            private String salaryAmount;
            private String taskTitle;
            private String tradeName;
            private String taskDescription;
            /**
             * A text state, so any comparison must match the server's exact spelling.
             */
            private String state;

            public int getId() {
                return id;
            }

            public String getOrderNumber() {
                return orderNumber;
            }

            public String getOrderTime() {
                return orderTime;
            }

            public String getSalaryAmount() {
                return salaryAmount;
            }

            public String getTaskTitle() {
                return taskTitle;
            }

            public String getTradeName() {
                return tradeName;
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
