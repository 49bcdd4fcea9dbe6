/*
 * Holds one image source (a bitmap, a resource id or a file path) plus optional target dimensions,
 * and turns it into a Bitmap on demand. Each setter stores its source and clears the other two, so
 * only one is active after any setter call. createBitmap checks the bitmap first, then the
 * resource, then the path, and dimensions from setDimensions override the size the caller passes.
 */
package com.qiniu.droid.rtc.model;

import android.content.Context;
import android.graphics.Bitmap;

import rtc.util.SdkUtils;

public class QNImage {
    private static final String TAG = "QNImage";

    public Bitmap bitmap = null;
    /**
     * -1 means no resource id; setResId rejects negative ids, so a stored id can never be mistaken
     * for this marker.
     */
    public int resId = -1;
    public String path = null;
    public Context context;
    /**
     * Zero means unset, so createBitmap falls back to the caller's size.
     */
    public int width = 0, height = 0;

    public QNImage(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Illegal context.");
        }
        // Only the application context is kept, so the image does not hold on to a shorter-lived
        // context.
        this.context = context.getApplicationContext();
    }

    public Bitmap createBitmap(final int width, final int height) {
        //modify with setDimensions if needed.
        int w = this.width > 0 ? this.width : width;
        // Each axis falls back on its own: after setDimensions(100, 0), createBitmap(320, 240)
        // decodes at 100x240.
        int h = this.height > 0 ? this.height : height;
        // The fields are public and can be set directly, which is when this bitmap, resource, path
        // precedence matters.
        if (this.bitmap != null) {
            return SdkUtils.scaleBitmap(this.bitmap, w, h);
        }

        if (resId != -1) {
            return SdkUtils.decodeResource(context.getResources(), resId, w, h);
        }

        if (path != null) {
            return SdkUtils.decodeFile(path, w, h);
        }
        // Reached exactly when hasSource() would return false.
        return null;
    }

    public int getHeight() {
        return this.height;
    }

    public int getWidth() {
        return this.width;
    }

    public boolean hasSource() {
        return this.bitmap != null || this.path != null || this.resId != -1;
    }

    /**
     * No validation: zero or negative values simply make createBitmap use the caller's size.
     */
    public QNImage setDimensions(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public QNImage setBitmap(final Bitmap bitmap) {
        if (bitmap == null) {
            throw new IllegalArgumentException("Illegal resource bitmap");
        }
        this.bitmap = bitmap;
        this.resId = -1;
        this.path = null;
        return this;
    }

    public QNImage setResId(final int resId) {
        if (resId < 0) {
            throw new IllegalArgumentException("Illegal resource id.");
        }
        this.resId = resId;
        this.path = null;
        this.bitmap = null;
        return this;
    }

    public QNImage setPath(final String path) {
        if (path == null) {
            throw new IllegalArgumentException("Illegal resource path.");
        }
        this.path = path;
        this.resId = -1;
        this.bitmap = null;
        return this;
    }
}
