/*
 * Holds the evaluations a user has received, reached as getData().getVo().getOrderEvaluations().
 * Each entry has the rater's name, the time, the task title and a numeric score. A missing list
 * reads as null while an empty array gives an empty list, so callers must tell the two apart
 * before counting.
 */
package com.ralronix.qdgj.Bean;

import java.util.List;

/** Reply of order/their/evaluation/list: data.vo.orderEvaluations. */
public class BeanListPing {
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
            private List<OrderEvaluationsBean> orderEvaluations;

            public List<OrderEvaluationsBean> getOrderEvaluations() {
                return orderEvaluations;
            }

            public static class OrderEvaluationsBean {
                private String username;
                private String evaluationTime;
                private String taskTitle;
                /**
                 * A double, so a half score such as 3.5 survives; a missing score reads as 0.0.
                 */
                private double score;

                public String getUsername() {
                    return username;
                }

                public String getEvaluationTime() {
                    return evaluationTime;
                }

                public String getTaskTitle() {
                    return taskTitle;
                }

                public double getScore() {
                    return score;
                }
            }
        }
    }
}
