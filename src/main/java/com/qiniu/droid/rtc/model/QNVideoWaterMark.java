package com.qiniu.droid.rtc.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

import rtc.util.SdkUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class QNVideoWaterMark extends QNImage {
    private static final String TAG2 = "QNVideoWaterMark";
    /**
     * 255 is fully opaque, the default.
     */
    private int alpha = 255;//0-255
    /**
     * A size of zero means unset, since setSize rejects zero.
     */
    private float size = 0, positionX = 0, positionY = 0;//0-1.0f

    public QNVideoWaterMark(Context context) {
        super(context);
    }

    // Resolves the source size, then clamps it to the filter bounds.
    private void fitToBounds(final int filterWidth, final int filterHeight) {
        int finalWidth = 0, finalHeight = 0;
        // Explicit dimensions win over the source's own size. With no source and no dimensions the
        // result is 0x0.
        if (this.width > 0 && this.height > 0) {
            finalWidth = this.width;
            finalHeight = this.height;
        } else if (this.bitmap != null) {
            finalWidth = this.bitmap.getWidth();
            finalHeight = this.bitmap.getHeight();
        } else if (resId != -1) {
            Point size = SdkUtils.getResourceSize(context.getResources(), resId);
            finalWidth = size.x;
            finalHeight = size.y;
        } else if (path != null) {
            final Point size = SdkUtils.getFileSize(path);
            finalWidth = size.x;
            finalHeight = size.y;
        }

        // Example: a 300x500 source in a 640x360 filter gets width 360 / 500 * 300 = 216 and
        // height clamped to 360, giving 216x360. Nothing changes when both sides already fit.
        if (finalWidth > filterWidth || finalHeight > filterHeight) {
            final int sourceWidth = finalWidth;
            if (finalWidth > filterWidth) {
                finalWidth = filterWidth;
            } else {
                finalWidth = (int) ((float) (filterHeight) / finalHeight * finalWidth);
            }

            if (finalHeight > filterHeight) {
                finalHeight = filterHeight;
            } else {
                finalHeight = (int) ((float) (filterWidth) / sourceWidth * finalHeight);
            }
        }
        // Because the result is written back, later calls start from this fitted size, which the
        // first branch picks up.
        this.width = finalWidth;
        this.height = finalHeight;
    }

    public int getAlpha() {
        return alpha;
    }

    public float getSize() {
        return size;
    }

    public float getPositionX() {
        return positionX;
    }

    public float getPositionY() {
        return positionY;
    }

    public Bitmap createScaledBitmap(final int maxWidth, final int maxHeight) {
        // This overwrites width and height, so the fitted size stays on this object and is also
        // what createBitmap uses afterwards.
        fitToBounds(maxWidth, maxHeight);
        if (bitmap != null) {
            return SdkUtils.scaleBitmap(bitmap, width, height);
        } else if (resId != -1) {
            return SdkUtils.decodeResource(context.getResources(), resId, width, height);
        } else if (path != null) {
            return SdkUtils.decodeFile(path, width, height);
        }
        return null;
    }

    /**
     * set alpha of water mark.
     *
     * @param alpha transparent value of water mark. [0..255], full transparent - completed opaque
     * @return modified water mark
     * @throws IllegalArgumentException alpha not between 0 and 255.
     */
    public QNVideoWaterMark setAlpha(int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha value should be [0...255]:" + alpha);
        }
        this.alpha = alpha;
        return this;
    }

    @Override
    public QNVideoWaterMark setBitmap(final Bitmap bitmap) {
        if (bitmap == null) {
            throw new IllegalArgumentException("Illegal resource bitmap");
        }
        this.bitmap = bitmap;
        this.resId = -1;
        this.path = null;
        return this;
    }

    @Override
    public QNVideoWaterMark setResId(final int resId) {
        if (resId < 0) {
            throw new IllegalArgumentException("Illegal resource id.");
        }
        this.resId = resId;
        this.path = null;
        this.bitmap = null;
        return this;
    }

    @Override
    public QNVideoWaterMark setPath(final String path) {
        if (path == null) {
            throw new IllegalArgumentException("Illegal resource path.");
        }
        this.path = path;
        this.resId = -1;
        this.bitmap = null;
        return this;
    }

    /**
     * set position of water mark.
     *
     * @param positionX horizontal position of water Mark. [0.0f..1.0f]
     * @param positionY vertical position of water Mark. [0.0f..1.0f]
     * @return modified water mark
     * @throws IllegalArgumentException values not between 0 and 1.0f.
     */
    public QNVideoWaterMark setPosition(float positionX, float positionY) {
        if (positionX < 0 || positionX > 1.0f || positionY < 0 || positionY > 1.0f) {
            throw new IllegalArgumentException("position values MUST be [0.0f-1.0f]");
        }
        this.positionX = positionX;
        this.positionY = positionY;
        return this;
    }

    /**
     * set size of water mark
     *
     * @param size size of water mark. (0.0..1.0f]
     * @return modified water mark
     * @throws IllegalArgumentException size not above 0 or above 1.0f.
     */
    public QNVideoWaterMark setSize(float size) {
        if (size <= 0 || size > 1.0f) {
            throw new IllegalArgumentException("size values MUST be [0.0f-1.0f]");
        }
        this.size = size;
        return this;
    }


    @Override
    public String toString() {
        // Size is not included in this output.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PositionX", positionX);
            jsonObject.put("PositionY", positionY);
            jsonObject.put("Alpha", alpha);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return e.toString();
        }
    }

    /**
     * Updates the water mark size according to the size level.
     *
     * @param sizeLevel The watermark size level: {@link SizeLevel}
     * @return modified water mark
     */
    public QNVideoWaterMark applySizeLevel(SizeLevel sizeLevel) {
        // All levels fall within (0, 1], so setSize never throws here.
        setSize(sizeLevel.getValue());
        return this;
    }

    public enum SizeLevel {
        LARGE(0.4f),
        MEDIUM(0.3f),
        SMALL(0.2f);

        private float mValue;

        SizeLevel(float value) {
            mValue = value;
        }

        public float getValue() {
            return mValue;
        }
    }
}
