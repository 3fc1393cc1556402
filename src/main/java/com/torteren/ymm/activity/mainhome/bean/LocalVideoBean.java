/*
 * Record of one local video that keeps its file path, length and optional thumbnail exactly as
 * given to the constructor.
 */
package com.torteren.ymm.activity.mainhome.bean;

import android.graphics.Bitmap;

/**
 * A video file found on the device.
 */
public class LocalVideoBean {

    private String path;
    /**
     * Milliseconds.
     */
    private long duration;
    /**
     * Thumbnail; may be null.
     */
    private Bitmap bitmap;

    /**
     * Values are stored unchecked, so a null path or a negative duration is kept as is.
     */
    public LocalVideoBean(String path, long duration, Bitmap bitmap) {
        this.path = path;
        this.duration = duration;
        this.bitmap = bitmap;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
