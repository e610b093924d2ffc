// Stand-in for GDCompress (com.wgd.gdcp.gdcplibrary): one image to compress.
package com.wgd.gdcp.gdcplibrary;

public class GDImageBean {
    private GDConfig mGDConfig;

    public void setmGDConfig(GDConfig mGDConfig) {
        this.mGDConfig = mGDConfig;
    }

    public GDConfig getmGDConfig() {
        return mGDConfig;
    }
}
