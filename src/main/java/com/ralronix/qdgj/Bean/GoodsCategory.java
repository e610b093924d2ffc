package com.ralronix.qdgj.Bean;

/** One picker entry: an id and the label shown, getName(). */
public class GoodsCategory {
    private int id;
    private String name;

    public GoodsCategory(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
