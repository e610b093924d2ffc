package com.ralronix.qdgj.Bean;

/** One menu entry of the Me page: its name and drawable id. */
public class BeanMe {
    private String name;
    private int img;

    public BeanMe(String name, int img) {
        this.name = name;
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public int getImg() {
        return img;
    }
}
