/*
 * Adapts the banner library's ImageLoader so each banner slide loads through ImageUtils.setImage.
 * The scale mode is fixed when the loader is constructed.
 */
package com.ixronix.MerchantEdition.widget;

import android.content.Context;
import android.widget.ImageView;

import com.ixronix.MerchantEdition.entry.BannerBean;
import com.ixronix.MerchantEdition.utils.ImageUtils;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    /**
     * Set once per loader: true crops the image to fill the view, false stretches it to the view's
     * bounds.
     */
    private boolean isCenterCrop;

    public GlideImageLoader(boolean isCenterCrop) {
        this.isCenterCrop = isCenterCrop;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        // The scale type is reapplied on every call, before the image is loaded.
        if(isCenterCrop){
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }else{
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        String imageUrl = "";

        // A String path is used as the URL, and a BannerBean supplies its polling picture. Any
        // other type leaves imageUrl empty, and that empty value is still passed to ImageUtils.
        if (path instanceof String) {
            imageUrl = (String) path;
        } else if (path instanceof BannerBean) {
            BannerBean bannerInfo = (BannerBean) path;
            imageUrl = bannerInfo.getPollingPicture();
        }
        ImageUtils.setImage(context, imageUrl, imageView);

    }
}
