/*
 * Launches the PictureSelector gallery or camera with fixed settings for three uses: multi-image
 * selection from an activity or a fragment, a single square-cropped avatar, and a one-shot camera
 * capture with a square crop. Every launch uses request code PictureConfig.CHOOSE_REQUEST. The
 * calling screen therefore gets its media in the result callback under that one code and must tell
 * the uses apart itself. All launches load thumbnails through ImageEngineProvider's engine and
 * compress the chosen images.
 */
package app.helper;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixronix.MerchantEdition.R;

import java.util.List;

/**
 * openImagePicker asks for between 1 and maxSelectNum images, with the camera button shown and
 * cropping off. selectionMedia hands the caller's current list back as pre-selected items, so the
 * caller should pass the list it got from the previous result.
 */
public class PicturePicker {
    /**
     * 多张图片
     */
    public static void openImagePicker(Activity activity, List<LocalMedia> selectList, int maxSelectNum) {
        // 进入相册
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)// 主题样式
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .loadImageEngine(ImageEngineProvider.getEngine())// 图片加载引擎 必传项
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(false)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片点击 放大/缩小动画
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .hideBottomControls(true)// 是否显示uCrop工具栏(底部控制栏)
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .selectionMedia(selectList)// 是否传入已选图片
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Same settings as openImagePicker, but started from a Fragment, so the result is routed
     * through that fragment. The parameter is a Fragment despite its name.
     */
    public static void openImagePickerFromFragment(Fragment activity, List<LocalMedia> selectList, int maxSelectNum) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)// 主题样式
                .loadImageEngine(ImageEngineProvider.getEngine())// 图片加载引擎 必传项
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(false)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片点击 放大/缩小动画
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .hideBottomControls(true)// 是否显示uCrop工具栏(底部控制栏)
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .selectionMedia(selectList)// 是否传入已选图片
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Single selection with cropping on and a 1:1 aspect ratio, so the result is a square image.
     * No pre-selected list or count limit is passed.
     */
    public static void openAvatarPicker(Activity mContext) {
        PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)// 主题样式
                .loadImageEngine(ImageEngineProvider.getEngine())// 图片加载引擎 必传项
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(false)// 是否可预览图片
                .imageSpanCount(3)// 每行显示个数
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片点击 放大/缩小动画
                .enableCrop(true)// 是否裁剪
                .withAspectRatio(1, 1)
                .compress(true)// 是否压缩
                .hideBottomControls(true)// 是否显示uCrop工具栏(底部控制栏)
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 单张打开相机
     */
    public static void openCameraCapture(Activity activity) {
        // Opens the camera directly instead of the gallery. The captured photo goes through the
        // same 1:1 crop and compression as the avatar picker.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .loadImageEngine(ImageEngineProvider.getEngine())// 图片加载引擎 必传项
                .enableCrop(true)
                .showCropFrame(true)
                .compress(true)
                .freeStyleCropEnabled(true)
                .withAspectRatio(1, 1)
                .showCropGrid(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
