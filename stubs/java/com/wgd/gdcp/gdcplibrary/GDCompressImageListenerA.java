// Stand-in for GDCompress (com.wgd.gdcp.gdcplibrary): result of a compression, called on a worker thread.
package com.wgd.gdcp.gdcplibrary;

public interface GDCompressImageListenerA {
    void OnSuccess(GDImageBean imageBean);

    void OnError(GDImageBean imageBean);
}
