/*
 * Opens a full-screen image viewer from the ImagePreview library. It can show a list of image
 * paths starting at a chosen index, or a single image, and both cases look the same. Each method
 * sets up the shared ImagePreview instance in one builder chain and calls start() last, so every
 * setting has to be chained before start(). Originals are always loaded, a tap closes the viewer,
 * drag-to-close and the download button are turned off, and failed loads show a placeholder. The
 * page and click listeners only log under the BIG_IMAGE tag, while the progress listener drives
 * the circle-and-text progress layout.
 */
package com.ixronix.MerchantEdition.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.view.listener.OnBigImageClickListener;
import cc.shinichi.library.view.listener.OnBigImageLongClickListener;
import cc.shinichi.library.view.listener.OnBigImagePageChangeListener;
import cc.shinichi.library.view.listener.OnOriginProgressListener;

import com.ixronix.MerchantEdition.R;

import java.util.List;

public class BigImageUtils {

    /**
     * Shows imagePaths starting at position. The value goes straight to setIndex, so callers are
     * expected to pass an index inside the list.
     */
    public static void showBigImage(Context context, List<String> imagePaths, int position){

        // getInstance() returns one shared object, so each call overwrites the settings and
        // listeners left by the previous preview.
        ImagePreview.getInstance()
                .setContext(context)
                .setIndex(position)
                .setImageList(imagePaths)
                .setLoadStrategy(ImagePreview.LoadStrategy.AlwaysOrigin)
                .setFolderName("BigImageView/Download")
                .setZoomTransitionDuration(300)
                .setShowErrorToast(false)
                .setEnableClickClose(true)  // 单击关闭
                .setEnableDragClose(false)   // 下滑关闭
                .setShowCloseButton(true)   // 设置关闭按钮是否显示
                .setCloseIconResId(R.mipmap.icon_fanhui)  // 设置关闭按钮图标
                .setShowDownButton(false)   // 设置下载按钮是否显示
                .setDownIconResId(R.drawable.icon_download_new)  // 设置下载按钮图标
                .setShowIndicator(true)     // 设置是否显示索引器
                .setErrorPlaceHolder(R.mipmap.pic_zw)  // 加载失败时占位图
                .setBigImageClickListener(new OnBigImageClickListener() {  // 单击事件监听
                        @Override
                        public void onClick(Activity activity, View view, int position) {
                            Log.d("BIG_IMAGE","onClick: ");
                        }
                    }
                )
                .setBigImageLongClickListener(new OnBigImageLongClickListener() {   // 长按事件监听
                    @Override
                    public boolean onLongClick(Activity activity, View view, int position) {
                        Log.d("BIG_IMAGE","onLongClick: ");
                        // Returns false, so this listener does not mark the long press as handled.
                        return false;
                    }
                })
                .setBigImagePageChangeListener(new OnBigImagePageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        Log.d("BIG_IMAGE","onPageScrolled: ");
                    }

                    @Override
                    public void onPageSelected(int position) {
                        Log.d("BIG_IMAGE","onPageSelected: ");

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        Log.d("BIG_IMAGE","onPageScrollStateChanged: ");
                    }
                })
                .setProgressLayoutId(ImagePreview.PROGRESS_THEME_CIRCLE_TEXT, new OnOriginProgressListener() {  // 自定义进度加载样式
                    @Override
                    public void progress(View view, int progress) {
                        // Both views are looked up inside the view given for the
                        // PROGRESS_THEME_CIRCLE_TEXT layout. The text is the raw value with a
                        // percent sign added, so 42 shows as 42%.
                        ProgressBar progressBar = view.findViewById(R.id.sh_progress_view);
                        TextView textView = view.findViewById(R.id.sh_progress_text);
                        progressBar.setProgress(progress);
                        textView.setText(progress + "%");
                    }

                    @Override
                    public void finish(View view) {

                    }
                })
                .start();
    }

    /**
     * Single-image version that uses setImage and fixes the index at 0. Every other setting and
     * listener is copied from showBigImage, so a change to one should be made in the other too, or
     * the two viewers will behave differently.
     */
    public static void showSingleBigImage(Context context, String imagePath){
        ImagePreview.getInstance()
                .setContext(context)
                .setIndex(0)
                .setImage(imagePath)
                .setLoadStrategy(ImagePreview.LoadStrategy.AlwaysOrigin)
                .setFolderName("BigImageView/Download")
                .setZoomTransitionDuration(300)
                .setShowErrorToast(false)
                .setEnableClickClose(true)  // 单击关闭
                .setEnableDragClose(false)   // 下滑关闭
                .setShowCloseButton(true)   // 设置关闭按钮是否显示
                .setCloseIconResId(R.mipmap.icon_fanhui)  // 设置关闭按钮图标
                .setShowDownButton(false)   // 设置下载按钮是否显示
                .setDownIconResId(R.drawable.icon_download_new)  // 设置下载按钮图标
                .setShowIndicator(true)     // 设置是否显示索引器
                .setErrorPlaceHolder(R.mipmap.pic_zw)  // 加载失败时占位图
                .setBigImageClickListener(new OnBigImageClickListener() {  // 单击事件监听
                            @Override
                            public void onClick(Activity activity, View view, int position) {
                                Log.d("BIG_IMAGE","onClick: ");
                            }
                        }
                )
                .setBigImageLongClickListener(new OnBigImageLongClickListener() {   // 长按事件监听
                    @Override
                    public boolean onLongClick(Activity activity, View view, int position) {
                        Log.d("BIG_IMAGE","onLongClick: ");
                        // Same meaning as in showBigImage: the long press is not marked as
                        // handled.
                        return false;
                    }
                })
                .setBigImagePageChangeListener(new OnBigImagePageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        Log.d("BIG_IMAGE","onPageScrolled: ");
                    }

                    @Override
                    public void onPageSelected(int position) {
                        Log.d("BIG_IMAGE","onPageSelected: ");

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        Log.d("BIG_IMAGE","onPageScrollStateChanged: ");
                    }
                })
                .setProgressLayoutId(ImagePreview.PROGRESS_THEME_CIRCLE_TEXT, new OnOriginProgressListener() {  // 自定义进度加载样式
                    @Override
                    public void progress(View view, int progress) {
                        // Same percent display as the list viewer, for example a value of 7 shows
                        // as 7%.
                        ProgressBar progressBar = view.findViewById(R.id.sh_progress_view);
                        TextView textView = view.findViewById(R.id.sh_progress_text);
                        progressBar.setProgress(progress);
                        textView.setText(progress + "%");
                    }

                    @Override
                    public void finish(View view) {

                    }
                })
                .start();
    }
}
