package com.ralronix.qdgj.Bean;

/** One row of text for the simple lists. */
public class listString {
    private String img;

    public listString(String img) {
        this.img = img;
    }

    public String getImg() {
        return img;
    }
}
