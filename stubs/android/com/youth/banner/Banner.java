// Stand-in for banner 1.4.x (com.youth.banner.Banner): a plain (ViewPager-less) view that keeps
// its image list and shows the current image through its ImageLoader; with auto play it moves to
// the next image every delay while attached to a window.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public class Banner extends FrameLayout {

    private final List<Object> imageUrls = new ArrayList<>();
    private ImageLoaderInterface imageLoader;
    private View imageView;
    private int bannerStyle = BannerConfig.CIRCLE_INDICATOR;
    private int indicatorGravity = BannerConfig.CENTER;
    private Class<? extends ViewPager.PageTransformer> animation;
    private boolean isAutoPlay = true;
    private int delayTime = 2000;
    private int currentItem;
    private boolean started;

    private final Runnable autoTask = new Runnable() {
        @Override
        public void run() {
            if (imageUrls.size() > 1 && isAutoPlay) {
                currentItem = (currentItem + 1) % imageUrls.size();
                showCurrent();
                postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    // This stub only stores the style and never reads it, so it draws no indicator. The banner
    // library instead hides the indicator or draws circle or number indicators according to this
    // style.
    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    // The gravity is stored but never read here. The banner library uses it to place its
    // indicator.
    public Banner setIndicatorGravity(int type) {
        this.indicatorGravity = type;
        return this;
    }

    // This stub only stores the transformer class and has no ViewPager, so no page animation ever
    // plays. The banner library builds the transformer and sets it on its ViewPager.
    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        this.animation = transformer;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /** Replaces the images and shows the first one again. */
    public void update(List<?> imageUrls) {
        this.imageUrls.clear();
        if (imageUrls != null) this.imageUrls.addAll(imageUrls);
        currentItem = 0;
        start();
    }

    public Banner start() {
        started = true;
        currentItem = imageUrls.isEmpty() ? 0 : currentItem % imageUrls.size();
        showCurrent();
        restartAutoPlay();
        return this;
    }

    private void showCurrent() {
        if (imageLoader == null) return;
        if (imageView == null) {
            imageView = imageLoader.createImageView(getContext());
            if (imageView == null) return;
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (imageUrls.isEmpty()) {
            imageView.setVisibility(GONE);
            return;
        }
        imageView.setVisibility(VISIBLE);
        imageLoader.displayImage(getContext(), imageUrls.get(currentItem), imageView);
    }

    private void restartAutoPlay() {
        removeCallbacks(autoTask);
        if (started && isAutoPlay && imageUrls.size() > 1 && isAttachedToWindow()) {
            postDelayed(autoTask, delayTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoTask);
        super.onDetachedFromWindow();
    }
}
