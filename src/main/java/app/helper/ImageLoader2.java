/*
 * Loads images into ImageViews through Glide. Each method builds a fresh RequestOptions with a
 * placeholder, an error image and any crop or rounding, then runs
 * Glide.with(ctx).load(...).apply(options).into(view). The circle loader uses pic_tx28 for both
 * images; the other still-image loaders use pic_zw. The GIF loader also reads each frame's delay
 * through reflection, sets the animation to play once and schedules a task for the end of that
 * single play.
 */
package app.helper;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ixronix.MerchantEdition.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 使用 GLIDE 加载一些图片
 */
public class ImageLoader2 {

    /**
     * 加载 圆形图
     */
    public static void loadCircleImage(Context ctx, String uri, ImageView view) {
        RequestOptions options = new RequestOptions();
        // pic_tx28 appears both while loading and after a failed load.
        options.error(R.mipmap.pic_tx28);
        options.placeholder(R.mipmap.pic_tx28);
        // CircleCrop cuts a centred circle, so the corners of non-square pictures are lost.
        options.transform(new CircleCrop());
        Glide.with(ctx).load(uri).apply(options).into(view);
    }


    /**
     * Res 加载 全图, 可选圆角度
     */
    public static void loadRoundedResImage(Context ctx, int res, ImageView view, int r) {
        RequestOptions options = new RequestOptions();
        // CenterCrop first fills the view's bounds, then RoundedCorners rounds the corners of that
        // cropped result. r is the radius in pixels, e.g. 8 gives 8 px corners and 0 gives square
        // ones.
        options.transform(new CenterCrop(), new RoundedCorners(r));
        options.placeholder(R.mipmap.pic_zw);
        options.error(R.mipmap.pic_zw);
        // load(int) takes a drawable resource id here, unlike the uri-string loaders.
        Glide.with(ctx).load(res).apply(options).into(view);
    }


    /**
     * 加载 居中 图
     */
    public static void loadCenterCropImage(Context ctx, String uri, ImageView view) {
        RequestOptions options = new RequestOptions();
        options.centerCrop();
        options.placeholder(R.mipmap.pic_zw);
        options.error(R.mipmap.pic_zw);
        Glide.with(ctx).load(uri).apply(options).into(view);
    }


    /**
     * 加载 图, 居中或完整
     */
    public static void loadImage(Context ctx, String uri, ImageView view, boolean center) {
        RequestOptions options = new RequestOptions();
        // With center false no crop is added, so only the placeholder and error image are set.
        if (center) {
            options.centerCrop();
        }
        options.placeholder(R.mipmap.pic_zw);
        options.error(R.mipmap.pic_zw);
        Glide.with(ctx).load(uri).apply(options).into(view);
    }


    /**
     * 加载 图, 可选圆角度
     */
    public static void loadRoundedImage(Context ctx, String uri, ImageView view, int r) {
        RequestOptions options = new RequestOptions();
        // Same CenterCrop-then-RoundedCorners order as loadRoundedResImage, but the source is a
        // uri string.
        options.transform(new CenterCrop(), new RoundedCorners(r));
        options.placeholder(R.mipmap.pic_zw);
        options.error(R.mipmap.pic_zw);
        Glide.with(ctx).load(uri).apply(options).into(view);
    }

    /**
     * 加载 gif
     */
    public static void loadGif(Context ctx, int resId, ImageView view) {
        RequestOptions options = new RequestOptions();
        // asGif() makes the request produce a GifDrawable, which the listener needs so it can read
        // the frame count and delays.
        Glide.with(ctx).asGif().listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                // Returning false lets Glide continue with the target's usual failure handling.
                return false;
            }

            @Override
            public boolean onResourceReady(final GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                // The lookups walk GifDrawable.state, then GifState.frameLoader, then
                // GifFrameLoader.gifDecoder by name. If any name is not found, a caught exception
                // is thrown and neither the loop count nor the timer is set.
                try {
                    // 通过反射取得 GifDecoder, 累加各帧时长
                    Field stateField = GifDrawable.class.getDeclaredField("state");
                    stateField.setAccessible(true);
                    Class gifStateClass = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState");
                    Field frameLoaderField = gifStateClass.getDeclaredField("frameLoader");
                    frameLoaderField.setAccessible(true);
                    Class gifFrameLoaderClass = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader");
                    Field decoderField = gifFrameLoaderClass.getDeclaredField("gifDecoder");
                    decoderField.setAccessible(true);
                    Class gifDecoderClass = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");
                    Object gifState = stateField.get(resource);
                    Object gifFrameLoader = frameLoaderField.get(gifState);
                    Object gifDecoder = decoderField.get(gifFrameLoader);
                    Method getDelay = gifDecoderClass.getDeclaredMethod("getDelay", int.class);
                    getDelay.setAccessible(true);
                    // Plays once; this line runs only after every reflective lookup above has
                    // succeeded.
                    resource.setLoopCount(1); // 设置播放次数
                    int delay = 0;
                    int frameCount = resource.getFrameCount();
                    // Sums getDelay(i) over all frames to get the length of one play in
                    // milliseconds, e.g. frames of 100, 100 and 200 give 400.
                    for (int i = 0; i < frameCount; i++) {
                        delay += (int) getDelay.invoke(gifDecoder, i);
                    }
                    // Fires when the single play should end; the posted task only writes a log
                    // entry.
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("","");
                        }
                    }, delay);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
                // Returning false lets Glide still set the GIF into the view.
                return false;
            }
        }).load(resId).apply(options).into(view);
    }

}
