/*
 * Holds one configuration entry whose value is itself JSON text, so a caller parses
 * getData().getSysConfigVo().getCode() a second time, for example into BeanDevelopersInfo.
 */
package com.ralronix.qdgj.Bean;

/** Reply of user/getSysConfigInfo/{key}: data.sysConfigVo.code is JSON text. */
public class BeanPeizhi {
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
        private SysConfigVoBean sysConfigVo;

        public SysConfigVoBean getSysConfigVo() {
            return sysConfigVo;
        }

        public static class SysConfigVoBean {
            /**
             * Stays a string, and an absent key leaves null, which the second parse must guard
             * against.
             */
            private String code;

            public String getCode() {
                return code;
            }
        }
    }
}
