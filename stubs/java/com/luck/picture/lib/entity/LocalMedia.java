// Stand-in for PictureSelector (com.luck.picture.lib, 2.2.x API): one chosen (or echoed) picture.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;
    private final String pictureType;

    /** duration and mimeType are only carried by the library's media list; nothing here reads them. */
    public LocalMedia(String path, long duration, int mimeType, String pictureType) {
        this.path = path;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public String getPictureType() {
        return pictureType;
    }

    /** Nothing is compressed or cropped by the picker, so there is no such path. */
    public String getCompressPath() {
        return null;
    }

    public String getCutPath() {
        return null;
    }
}
