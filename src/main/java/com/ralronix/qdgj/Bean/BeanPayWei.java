/*
 * Carries the signed parameters that a WeChat app payment needs, reached as
 * getData().getSign().getData(). Each value must be passed on exactly as received, because the
 * signature covers them and any change makes the payment call fail.
 */
package com.ralronix.qdgj.Bean;

/** Reply of order/task/confirme: data.sign.data holds the WeChat pay request. */
public class BeanPayWei {
    private MetaBean meta;
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class MetaBean {
        private int code;
        private String msg;
    }

    public static class DataBeanX {
        private SignBean sign;

        public SignBean getSign() {
            return sign;
        }

        /**
         * Holds the payment parameters one level deeper. The outer class is named DataBeanX so
         * that this inner DataBean does not share a name with a class enclosing it.
         */
        public static class SignBean {
            private DataBean data;

            public DataBean getData() {
                return data;
            }

            public static class DataBean {
                private String appId;
                private String partnerId;
                private String prepayId;
                /**
                 * Named packageValue because package is a Java keyword and cannot be a field name,
                 * so only a reply key with this spelling fills it.
                 */
                private String packageValue;
                private String nonceStr;
                /**
                 * Held as a long, so a value past 2147483647 still fits; a missing key reads as 0.
                 */
                private long timeStamp;
                private String sign;

                public String getAppId() {
                    return appId;
                }

                public String getPartnerId() {
                    return partnerId;
                }

                public String getPrepayId() {
                    return prepayId;
                }

                public String getPackageValue() {
                    return packageValue;
                }

                public String getNonceStr() {
                    return nonceStr;
                }

                public long getTimeStamp() {
                    return timeStamp;
                }

                public String getSign() {
                    return sign;
                }
            }
        }
    }
}
