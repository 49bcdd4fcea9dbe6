/*
 * Opens the ImagePreview full-screen viewer by configuring the shared ImagePreview.getInstance()
 * builder and ending with start(). It opens either on a list of image addresses at a chosen
 * position or on a single image. Both entry points set the same options: originals are always
 * loaded, a tap closes the viewer but a drag does not, the close button and page indicator are
 * shown, and the download button stays hidden. The click, long-click and page listeners only write
 * debug logs under the tag "BIG_IMAGE". The progress listener copies the loading percentage into
 * the circle-and-text progress layout.
 */
package app.helper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cc.shinichi.library.R;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.view.listener.OnBigImageClickListener;
import cc.shinichi.library.view.listener.OnBigImagePageChangeListener;
import cc.shinichi.library.view.listener.OnOriginProgressListener;

import java.util.List;

/**
 * 全屏查看图片, 大图下载到 "BigImageView/Download" 文件夹
 */
public class BigImageViewer {

    /**
     * @param index 点击的项
     */
    public static void showBigImages(Context ctx, List<String> ls, int index){

        // Opens the viewer on ls, where index is the clicked item. The option chain matches
        // showBigImage except for setIndex(index) and setImageList(ls), so change both together.
        ImagePreview.getInstance().setContext(ctx).setIndex(index).setImageList(ls)
                .setLoadStrategy(ImagePreview.LoadStrategy.AlwaysOrigin)
                .setFolderName("BigImageView/Download")
                .setZoomTransitionDuration(300)
                .setShowErrorToast(false)
                .setEnableClickClose(true)
                .setEnableDragClose(false)
                .setShowCloseButton(true)
                .setCloseIconResId(com.ixronix.MerchantEdition.R.mipmap.icon_fanhui)
                .setShowDownButton(false)
                .setDownIconResId(com.ixronix.MerchantEdition.R.drawable.icon_download_new) //  大图下载按钮
                .setShowIndicator(true)
                .setErrorPlaceHolder(com.ixronix.MerchantEdition.R.mipmap.pic_zw)
                .setBigImageClickListener(new OnBigImageClickListener() {
                    // Tap on the shown image; this handler only logs, and closing on tap is
                    // requested separately through setEnableClickClose(true).
                    @Override
                    public void onClick(Activity activity, View view, int position) {
                        Log.d("BIG_IMAGE", "onClick: ");
                    }
                })
                .setBigImageLongClickListener(new cc.shinichi.library.view.listener.OnBigImageLongClickListener() {
                    @Override
                    public boolean onLongClick(Activity activity, View view, int position) {
                        Log.d("BIG_IMAGE", "onLongClick: ");
                        // Returns false, so this listener does not report the long press as
                        // handled.
                        return false;
                    }
                })
                .setBigImagePageChangeListener(new OnBigImagePageChangeListener() {
                    // Pager callbacks; all three only log, so nothing here changes how pages move
                    // or which one is shown.
                    @Override
                    public void onPageScrollStateChanged(int state) {
                        Log.d("BIG_IMAGE", "onPageScrollStateChanged: ");
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        Log.d("BIG_IMAGE", "onPageScrolled: ");
                    }

                    @Override
                    public void onPageSelected(int position) {
                        Log.d("BIG_IMAGE", "onPageSelected: ");
                    }
                }).setProgressLayoutId(ImagePreview.PROGRESS_THEME_CIRCLE_TEXT, new OnOriginProgressListener() {
            // Nothing is done on finish, so the progress view is not hidden or reset by this code.
            @Override
            public void finish(View progressView) {
            }

            // Receives the load percentage of the original image; progressView must contain both
            // ids looked up below.
            @Override
            public void progress(View progressView, int progress) {
                // R here is the library's cc.shinichi.library.R from the import, while the app
                // icons above spell out their own R in full. If the layout lacked either id,
                // findViewById would return null and the next calls would throw.
                ProgressBar pb = progressView.findViewById(R.id.sh_progress_view);
                TextView tv = progressView.findViewById(R.id.sh_progress_text);
                pb.setProgress(progress);
                // For progress 42 the bar is set to 42 and the text reads "42%".
                tv.setText(progress+"%");
            }
        }).start();
    }


    /**
     * 仅仅一张图片时候调用
     */
    public static void showBigImage(Context ctx, String uri){
        // Single-image form of showBigImages: the index is fixed at 0 and uri is passed to setImage
        // instead of a list. Keep the rest of the chain, including the download folder, in step
        // with showBigImages.
        ImagePreview.getInstance().setContext(ctx).setIndex(0).setImage(uri)
                .setLoadStrategy(ImagePreview.LoadStrategy.AlwaysOrigin)
                .setFolderName("BigImageView/Download")
                .setZoomTransitionDuration(300)
                .setShowErrorToast(false)
                .setEnableClickClose(true)
                .setEnableDragClose(false)
                .setShowCloseButton(true)
                .setCloseIconResId(com.ixronix.MerchantEdition.R.mipmap.icon_fanhui)
                .setShowDownButton(false)
                .setDownIconResId(com.ixronix.MerchantEdition.R.drawable.icon_download_new) //  大图下载按钮
                .setShowIndicator(true)
                .setErrorPlaceHolder(com.ixronix.MerchantEdition.R.mipmap.pic_zw)
                .setBigImageClickListener(new OnBigImageClickListener() {
                    // Same logging-only tap handler as in showBigImages; closing still comes from
                    // setEnableClickClose(true).
                    @Override
                    public void onClick(Activity activity, View view, int position) {
                        Log.d("BIG_IMAGE", "onClick: ");
                    }
                })
                .setBigImageLongClickListener(new cc.shinichi.library.view.listener.OnBigImageLongClickListener() {
                    @Override
                    public boolean onLongClick(Activity activity, View view, int position) {
                        Log.d("BIG_IMAGE", "onLongClick: ");
                        // Returns false, as in showBigImages, so the long press is not reported as
                        // handled here.
                        return false;
                    }
                })
                .setBigImagePageChangeListener(new OnBigImagePageChangeListener() {
                    // Logging-only pager callbacks. With one image there is normally no second
                    // page to move to.
                    @Override
                    public void onPageScrollStateChanged(int state) {
                        Log.d("BIG_IMAGE", "onPageScrollStateChanged: ");
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        Log.d("BIG_IMAGE", "onPageScrolled: ");
                    }

                    @Override
                    public void onPageSelected(int position) {
                        Log.d("BIG_IMAGE", "onPageSelected: ");
                    }
                }).setProgressLayoutId(ImagePreview.PROGRESS_THEME_CIRCLE_TEXT, new OnOriginProgressListener() {
            // No work on finish, matching showBigImages.
            @Override
            public void finish(View progressView) {
            }

            @Override
            public void progress(View progressView, int progress) {
               // Uses the same library ids as showBigImages, so the same progress layout is
               // required.
               ProgressBar pb = progressView.findViewById(R.id.sh_progress_view);
               TextView tv = progressView.findViewById(R.id.sh_progress_text);
               pb.setProgress(progress);
               // Shows the percentage, e.g. "75%" for progress 75.
               tv.setText(progress+"%");
            }
        }).start();
    }
}
