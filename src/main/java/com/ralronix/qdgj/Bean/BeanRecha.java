package com.ralronix.qdgj.Bean;

/** A WeChat withdrawal way's info3 JSON text. */
public class BeanRecha {
    private String nickname;
    private String headimgurl;

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
