/*
 * The constructor sets all three fields and only getters follow, so an entry never changes after
 * it is built and a list of these can be filled once.
 */
package com.ralronix.qdgj.Bean;

/** One customer-service entry: icon drawable id, title and number. */
public class BeanKeFu {
    private int img;
    private String title;
    private String tel;

    public BeanKeFu(int img, String title, String tel) {
        this.img = img;
        this.title = title;
        this.tel = tel;
    }

    public int getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getTel() {
        return tel;
    }
}
