package com.ralronix.qdgj.Bean;

/** Envelope of a withdrawal reply; nothing of it is read. */
public class BeanQuList {
    private MetaBean meta;
    private DataBean data;

    public static class MetaBean {
        private int code;
        private String msg;
    }

    public static class DataBean {
    }
}
