// Stand-in for BigImageViewPager (cc.shinichi.library.view.ImagePreviewActivity): the full-screen
// preview ImagePreview.start() opens. A ViewPager of the images starting at the chosen index, an
// "n/total" indicator and a close button, as ImagePreview's options say. Web images are downloaded
// through OkGo's OkHttpClient (so the app's server setting applies) into the cache folder, with the
// progress shown in the chosen progress layout; local paths and content URIs are read directly. A
// failed image shows the error placeholder.
package cc.shinichi.library.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.view.listener.OnBigImagePageChangeListener;
import cc.shinichi.library.view.listener.OnOriginProgressListener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ImagePreviewActivity extends Activity {

    private final Handler main = new Handler(Looper.getMainLooper());
    private ImagePreview preview;
    private List<String> images;
    private TextView indicator;
    private boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preview = ImagePreview.getInstance();
        images = preview.getImageList();

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new ImagePagerAdapter());
        root.addView(pager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        int pad = dp(12);
        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        indicator.setPadding(pad, pad, pad, pad);
        indicator.setVisibility(preview.isShowIndicator() && images.size() > 1 ? View.VISIBLE : View.GONE);
        root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));

        // Only a close button is added here; the library's preview also offers a download button
        // for saving the current image, which this stub never shows.
        if (preview.isShowCloseButton()) {
            ImageView close = new ImageView(this);
            if (preview.getCloseIconResId() != 0) close.setImageResource(preview.getCloseIconResId());
            close.setPadding(pad, pad, pad, pad);
            close.setOnClickListener(v -> finish());
            root.addView(close, new FrameLayout.LayoutParams(dp(48), dp(48), Gravity.BOTTOM | Gravity.START));
        }
        setContentView(root);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                OnBigImagePageChangeListener l = preview.getBigImagePageChangeListener();
                if (l != null) l.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
                OnBigImagePageChangeListener l = preview.getBigImagePageChangeListener();
                if (l != null) l.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                OnBigImagePageChangeListener l = preview.getBigImagePageChangeListener();
                if (l != null) l.onPageScrollStateChanged(state);
            }
        });
        pager.setCurrentItem(preview.getIndex(), false);
        showIndicator(preview.getIndex());
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        main.removeCallbacksAndMessages(null);
        preview.reset();
        super.onDestroy();
    }

    private void showIndicator(int position) {
        indicator.setText((position + 1) + "/" + images.size());
    }

    private int dp(int v) {
        return Math.round(v * getResources().getDisplayMetrics().density);
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            FrameLayout page = new FrameLayout(ImagePreviewActivity.this);
            ImageView image = new ImageView(ImagePreviewActivity.this);
            // A plain ImageView is used, so the image cannot be pinched or double-tapped to zoom
            // and a GIF shows only one frame, unlike the library, which shows images in zoomable
            // views and plays GIFs.
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            page.addView(image, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            View progress = preview.getProgressLayoutId() != 0
                    ? LayoutInflater.from(ImagePreviewActivity.this).inflate(preview.getProgressLayoutId(), page, false)
                    : new ProgressBar(ImagePreviewActivity.this);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            page.addView(progress, lp);

            image.setOnClickListener(v -> {
                if (preview.getBigImageClickListener() != null) {
                    preview.getBigImageClickListener().onClick(ImagePreviewActivity.this, v, position);
                }
                if (preview.isEnableClickClose()) finish();
            });
            image.setOnLongClickListener(v -> preview.getBigImageLongClickListener() != null
                    && preview.getBigImageLongClickListener().onLongClick(ImagePreviewActivity.this, v, position));

            load(images.get(position), image, progress);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    private void load(String path, ImageView image, View progress) {
        if (path != null && (path.startsWith("http://") || path.startsWith("https://"))) {
            download(path, image, progress);
            return;
        }
        Bitmap bitmap = null;
        try {
            Uri uri = path == null ? null : Uri.parse(path);
            if (uri != null && uri.getScheme() != null && !"file".equals(uri.getScheme())) {
                try (InputStream in = getContentResolver().openInputStream(uri)) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } else if (path != null) {
                bitmap = decode(new File(uri != null && uri.getPath() != null ? uri.getPath() : path));
            }
        } catch (IOException | RuntimeException e) {
            bitmap = null;
        }
        show(bitmap, image, progress);
    }

    /** Downloads into the cache folder (an image already there is used as it is), reporting percent. */
    private void download(String url, ImageView image, View progress) {
        File dir = new File(getCacheDir(), "ImagePreview");
        final File file = new File(dir, Integer.toHexString(url.hashCode()) + "_" + url.length());
        if (file.isFile()) {
            show(decode(file), image, progress);
            return;
        }
        Request request = new Request.Builder().url(url).build();
        // Web images are fetched with OkGo's OkHttpClient and decoded here, unlike the library,
        // which loads them through Glide.
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> show(null, image, progress));
            }

            @Override
            public void onResponse(Call call, Response response) {
                File part = new File(dir, file.getName() + ".part");
                boolean ok = false;
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null) {
                        dir.mkdirs();
                        long total = body.contentLength();
                        long done = 0;
                        int lastPercent = -1;
                        byte[] buf = new byte[8192];
                        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                            for (int n; (n = in.read(buf)) != -1; ) {
                                out.write(buf, 0, n);
                                done += n;
                                int percent = total > 0 ? (int) (done * 100 / total) : 0;
                                if (total > 0 && percent != lastPercent) {
                                    lastPercent = percent;
                                    main.post(() -> reportProgress(progress, percent));
                                }
                            }
                        }
                        ok = part.renameTo(file);
                    }
                } catch (IOException e) {
                    ok = false;
                }
                part.delete();
                final boolean loaded = ok;
                main.post(() -> show(loaded ? decode(file) : null, image, progress));
            }
        });
    }

    private void reportProgress(View progress, int percent) {
        if (destroyed) return;
        OnOriginProgressListener l = preview.getOnOriginProgressListener();
        if (l != null) l.progress(progress, percent);
    }

    /** Decodes scaled down to about the screen size. */
    private Bitmap decode(File file) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Large images are downsampled here to about screen size, so fine detail is lost, unlike
        // the library, which shows large and long images at full resolution with tiled decoding.
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= dm.widthPixels && bounds.outHeight / (sample * 2) >= dm.heightPixels) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    private void show(Bitmap bitmap, ImageView image, View progress) {
        if (destroyed) return;
        progress.setVisibility(View.GONE);
        OnOriginProgressListener l = preview.getOnOriginProgressListener();
        if (l != null) l.finish(progress);
        if (bitmap != null) {
            image.setImageBitmap(bitmap);
            return;
        }
        if (preview.getErrorPlaceHolder() != 0) image.setImageResource(preview.getErrorPlaceHolder());
        if (preview.isShowErrorToast()) Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
    }
}
