/*
 * Models one task's detail, with the publisher embedded as a whole user/one reply. Reaching the
 * publisher's name therefore takes
 * getData().getVo().getUser().getVo().getData().getVo().getUsername(). Any link in that chain can
 * be null if the reply omits it, and no step here guards against that. Task fields are plain
 * strings and a picture list, taken as sent.
 */
package com.ralronix.qdgj.Bean;

import java.util.List;

/** Reply of publish/task/one: data.vo = {task, user}; user.vo is the publisher's user/one reply. */
public class BeanDeTask {
    private MetaBean meta;
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class MetaBean {
        private int code;
        private String msg;
    }

    /**
     * Called DataBeanX because a deeper nested class is called DataBean, and Java forbids a nested
     * class sharing its simple name with a class that encloses it.
     */
    public static class DataBeanX {
        private VoBeanXX vo;

        public VoBeanXX getVo() {
            return vo;
        }

        /**
         * The XX suffix keeps it apart from VoBeanX and VoBean, which it encloses, for the same
         * naming rule.
         */
        public static class VoBeanXX {
            private UserBean user;
            private TaskBean task;

            public UserBean getUser() {
                return user;
            }

            public TaskBean getTask() {
                return task;
            }

            /**
             * Wraps a complete user/one reply rather than a flat user, so the publisher's fields
             * sit three levels further down.
             */
            public static class UserBean {
                private VoBeanX vo;

                public VoBeanX getVo() {
                    return vo;
                }

                public static class VoBeanX {
                    private DataBean data;

                    public DataBean getData() {
                        return data;
                    }

                    public static class DataBean {
                        private VoBean vo;

                        public VoBean getVo() {
                            return vo;
                        }

                        public static class VoBean {
                            private String headPicUrl;
                            private String authType;
                            private String username;
                            /**
                             * Primitive, so it reads as 0 when the embedded reply carries no id.
                             */
                            private int id;

                            public String getHeadPicUrl() {
                                return headPicUrl;
                            }

                            public String getAuthType() {
                                return authType;
                            }

                            public String getUsername() {
                                return username;
                            }

                            public int getId() {
                                return id;
                            }
                        }
                    }
                }
            }

            public static class TaskBean {
                private String taskTitle;
                /**
                 * Kept in whatever text format the server sends; nothing here parses it into a
                 * date.
                 */
                private String releaseTime;
                private String industryName;
                /**
                 * Text, so the amount is shown as sent; no arithmetic is done on it here.
                 */
                private String salaryAmountManage;
                private String address;
                private String phone;
                private String taskDescription;
                /**
                 * Null when the key is missing and empty when the task has no pictures. The getter
                 * hands back this same list object, not a copy.
                 */
                private List<String> taskPicsUrl;

                public String getTaskTitle() {
                    return taskTitle;
                }

                public String getReleaseTime() {
                    return releaseTime;
                }

                public String getIndustryName() {
                    return industryName;
                }

                public String getSalaryAmountManage() {
                    return salaryAmountManage;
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
        }
    }
}
