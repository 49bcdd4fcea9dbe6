/*
 * Banner-library image loader: each call sets the view's scale type from the constructor flag
 * (center-crop or stretch to fit), takes the URL from a String item or a BannerBean's polling
 * picture, and passes it to ImageLoader2.loadCenterCropImage.
 */
package app.ui.dialog;

import android.content.Context;
import android.widget.ImageView;

import com.ixronix.MerchantEdition.entry.BannerBean;
import com.youth.banner.loader.ImageLoader;

import app.helper.ImageLoader2;

public class BannerImageLoader extends ImageLoader {

    private boolean isCenterCrop;

    public BannerImageLoader(boolean isCenterCrop){
        this.isCenterCrop = isCenterCrop;
    }

    @Override
    public void displayImage(Context context, Object o, ImageView imageView) {

        if(isCenterCrop){
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }else {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        // Any other item type leaves the URL empty, and it is still passed to the loader.
        String url = "";
        if (o instanceof String) {
            url = (String) o;
        } else if (o instanceof BannerBean) {
            url = ((BannerBean) o).getPollingPicture();
        }

        ImageLoader2.loadCenterCropImage(context, url, imageView);
    }
}
