// Stand-in for GDCompress (com.wgd.gdcp.gdcplibrary): the image path, before and after compression.
package com.wgd.gdcp.gdcplibrary;

public class GDConfig {
    private String mPath;

    public GDConfig setmPath(String mPath) {
        this.mPath = mPath;
        return this;
    }

    public String getmPath() {
        return mPath;
    }
}
