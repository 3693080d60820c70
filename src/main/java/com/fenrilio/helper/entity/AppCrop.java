/*
 * A fluent holder of a single flag, crop, which is false until set; setCrop returns this for
 * chaining.
 */
package com.fenrilio.helper.entity;

/**
 * How a picture picked from the album is cropped before its path is handed on.
 */
public class AppCrop {
    private boolean crop;

    public AppCrop setCrop(boolean crop) {
        this.crop = crop;
        return this;
    }

    public boolean isCrop() {
        return crop;
    }
}
