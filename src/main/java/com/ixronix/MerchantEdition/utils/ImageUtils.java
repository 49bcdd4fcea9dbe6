/*
 * Loads images into ImageViews with Glide. Each method builds fresh RequestOptions that pair a
 * transform with a default image: a circular avatar that uses pic_tx28, or a center-cropped,
 * optionally rounded picture that uses pic_zw, shown while loading and on failure.
 */
package com.ixronix.MerchantEdition.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ixronix.MerchantEdition.R;

public class ImageUtils {

    /**
     * The image is cropped to a circle, and pic_tx28 serves as both the loading image and the
     * error image.
     */
    public static void setCircleImage(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.pic_tx28);
        options.placeholder(R.mipmap.pic_tx28);
        options.transform(new CircleCrop());
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void setImage(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions();
        // Center-crop only, with no rounding, so the image fills the view and any overflow is
        // trimmed.
        options.centerCrop();
        options.placeholder(R.mipmap.pic_zw);
        options.error(R.mipmap.pic_zw);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void setRadiusImage(Context context, String url, ImageView imageView, int radius) {
        RequestOptions options = new RequestOptions();
        // CenterCrop runs before RoundedCorners, so the corners are rounded on the already cropped
        // bitmap. radius is in pixels.
        options.transform(new CenterCrop(), new RoundedCorners(radius));
        options.placeholder(R.mipmap.pic_zw);
        options.error(R.mipmap.pic_zw);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * Overload that takes a drawable resource id instead of a URL. It applies the same crop,
     * corners and default images as the String version.
     */
    public static void setRadiusImage(Context context, int url, ImageView imageView, int radius) {
        RequestOptions options = new RequestOptions();
        options.transform(new CenterCrop(), new RoundedCorners(radius));
        options.placeholder(R.mipmap.pic_zw);
        options.error(R.mipmap.pic_zw);
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
