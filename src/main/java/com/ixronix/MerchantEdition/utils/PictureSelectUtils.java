/*
 * Starts the PictureSelector gallery or camera using the app's picker style and the shared image
 * engine. It supports picking several images, picking one image with a square crop, or taking a
 * photo with a square crop. Each method only launches the picker and returns nothing; the chosen
 * media are delivered later to the Activity or Fragment passed in. Compression is enabled in all
 * four methods.
 */
package com.ixronix.MerchantEdition.utils;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixronix.MerchantEdition.R;
import app.helper.ImageEngineProvider;

import java.util.List;

public class PictureSelectUtils {
    /**
     * Lets the user pick images only, from 1 up to maxSize, in a three-column grid with a camera
     * tile. selectionList marks items that are already chosen, so reopening the picker keeps them
     * checked. Cropping is off in this mode.
     */
    public static void multipleSelect(Activity activity, List<LocalMedia> selectionList, int maxSize) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(maxSize)
                .minSelectNum(1)
                .imageSpanCount(3)
                .loadImageEngine(ImageEngineProvider.getEngine())
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(false)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .hideBottomControls(true)
                .freeStyleCropEnabled(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .selectionMedia(selectionList)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Fragment version with the same settings, so the fragment rather than its host activity is
     * the result target.
     */
    public static void multipleSelect(Fragment fragment, List<LocalMedia> selectionList, int maxSize) {
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(ImageEngineProvider.getEngine())
                .maxSelectNum(maxSize)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(false)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .hideBottomControls(true)
                .freeStyleCropEnabled(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .selectionMedia(selectionList)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }

    /**
     * Single pick with no pre-selected items. The crop is forced to a 1:1 ratio and both the crop
     * frame and grid are shown.
     */
    public static void singleSelect(Activity activity) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(ImageEngineProvider.getEngine())
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .imageSpanCount(3)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(true)
                .withAspectRatio(1, 1)
                .compress(true)
                .hideBottomControls(true)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .showCropGrid(true)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Camera capture with a square crop. The result arrives with request code
     * PictureConfig.CHOOSE_REQUEST (188), so callers must check for that value.
     */
    public static void takePhoto(Activity activity) {
        // Opens the camera directly instead of the gallery, so no style, grid or selection limits
        // are set. The crop is 1:1, as in singleSelect.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .loadImageEngine(ImageEngineProvider.getEngine())
                .enableCrop(true)
                .showCropFrame(true)
                .compress(true)
                .freeStyleCropEnabled(true)
                .withAspectRatio(1, 1)
                .showCropGrid(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }
}
