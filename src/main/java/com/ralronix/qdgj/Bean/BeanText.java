package com.ralronix.qdgj.Bean;

/** One row of text for the simple lists. */
public class BeanText {
    private String text;

    public BeanText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
