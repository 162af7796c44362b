// Stand-in for PictureSelector 2.x (not served by any registry): one picked file, given by its local path.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
