/*
 * Adapts an Android Bitmap to ZXing's LuminanceSource so the decoder can read one byte per pixel.
 * The constructor reads every pixel once into a row-major array of width times height bytes.
 * getMatrix and getRow then serve that array without touching the bitmap again.
 */
package com.ixronix.MerchantEdition.widget.scaner;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

public class BitmapLuminanceSource extends LuminanceSource {

    private byte bitmapPixels[];

    public BitmapLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(),bitmap.getHeight());
        // 取每个像素的低 8 位作为亮度数据
        int[] data = new int[bitmap.getWidth() * bitmap.getHeight()];
        this.bitmapPixels = new byte[bitmap.getWidth() * bitmap.getHeight()];
        // The stride equals the width, so pixel (x, y) lands at index y * width + x.
        bitmap.getPixels(data,0,getWidth(),0,0,getWidth(),getHeight());
        for(int i =0;i<data.length;i++){
            this.bitmapPixels[i] = (byte)data[i];
        }
    }

    @Override
    public byte[] getMatrix() {
        // Returns the internal array itself, so any change a caller makes alters later reads.
        return this.bitmapPixels;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        // Row y starts at y * width, so row 2 of a 100-pixel-wide bitmap starts at 200. The row
        // argument must be non-null and hold at least width bytes. A y outside 0 to height minus 1
        // throws.
        System.arraycopy(this.bitmapPixels, y * getWidth(), row, 0, getWidth());
        return row;
    }

}
