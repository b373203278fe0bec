package com.luck.picture.lib.entity;

/**
 * Stand-in for PictureSelector's LocalMedia (androidx-only library): one picked picture, its
 * original path and, when the picker compressed it, its compressed copy's path.
 */
public class LocalMedia {
    private String path;
    private String compressPath;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * With no setter, this stays null in this stub; PictureSelector's LocalMedia can set it.
     */
    public String getCompressPath() {
        return compressPath;
    }
}
