/*
 * Image loading engine handed to the picture selector, backed by Glide. One instance is created
 * lazily and every factory method returns it. Full images load at their natural size, while folder
 * covers and grid thumbnails are center-cropped to fixed pixel sizes.
 */
package app.helper;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * 相册选择器（PictureSelector）用的Glide图片加载引擎
 */
public class ImageEngineProvider implements ImageEngine {

    private static ImageEngineProvider instance;

    private ImageEngineProvider() {
    }

    public static ImageEngineProvider getEngine() {
        // Created on the first call; getInstance, create and get all delegate here, so every
        // caller shares one object.
        if (instance == null) {
            instance = new ImageEngineProvider();
        }
        return instance;
    }

    public static ImageEngineProvider getInstance() {
        return getEngine();
    }

    public static ImageEngineProvider create() {
        return getEngine();
    }

    public static ImageEngineProvider get() {
        return getEngine();
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // Loads into imageView the same way as the three-argument overload.
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Decoded as a bitmap and cropped to 180 by 180 pixels for folder covers.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Grid thumbnails are cropped to 200 by 200 pixels.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
