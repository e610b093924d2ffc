/*
 * Holds one grabbed order in three parts: the order's own facts, a copy of the task it came from,
 * and the grabbing user. A caller goes through getData().getVo() and then getOrder(),
 * getTaskInfoOrderDesc() or getUser(). Any of these is null if the reply left it out. Every value
 * is text or a list, so nothing here is parsed or converted.
 */
package com.ralronix.qdgj.Bean;

import java.util.List;

/** Reply of order/task/one: data.vo = {order, taskInfoOrderDesc, user (the grabber)}. */
public class BeanOrderDe {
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
            private OrderBean order;
            private TaskInfoOrderDescBean taskInfoOrderDesc;
            private UserBean user;

            public OrderBean getOrder() {
                return order;
            }

            public TaskInfoOrderDescBean getTaskInfoOrderDesc() {
                return taskInfoOrderDesc;
            }

            public UserBean getUser() {
                return user;
            }

            public static class OrderBean {
                /**
                 * Text rather than an int code, so any comparison must match the server's exact
                 * string.
                 */
                private String state;
                private String orderTime;
                /**
                 * Text, so long numbers are not cut to the int or long range.
                 */
                private String orderNumber;

                public String getState() {
                    return state;
                }

                public String getOrderTime() {
                    return orderTime;
                }

                public String getOrderNumber() {
                    return orderNumber;
                }
            }

            public static class TaskInfoOrderDescBean {
                private String taskTitle;
                /**
                 * Called tradeName here but industryName in BeanDeTask and BeanShan, so each class
                 * fills only from the key of its own spelling.
                 */
                private String tradeName;
                /**
                 * Called salaryAmount here but salaryAmountManage in BeanDeTask, so the two
                 * classes fill from different keys.
                 */
                private String salaryAmount;
                private String address;
                private String phone;
                private String taskDescription;
                /**
                 * Null when absent. The getter returns the held list, not a copy.
                 */
                private List<String> taskPicsUrl;

                public String getTaskTitle() {
                    return taskTitle;
                }

                public String getTradeName() {
                    return tradeName;
                }

                public String getSalaryAmount() {
                    return salaryAmount;
                }

                public String getAddress() {
                    return address;
                }

                public String getPhone() {
                    return phone;
                }

                public String getTaskDescription() {
                    return taskDescription;
                }

                public List<String> getTaskPicsUrl() {
                    return taskPicsUrl;
                }
            }

            /**
             * A flat holder of name, phone and avatar, unlike the nested user wrapper in
             * BeanDeTask, so it takes one getter call fewer to reach each field.
             */
            public static class UserBean {
                private String username;
                private String phone;
                private String headPicUrl;

                public String getUsername() {
                    return username;
                }

                public String getPhone() {
                    return phone;
                }

                public String getHeadPicUrl() {
                    return headPicUrl;
                }
            }
        }
    }
}
