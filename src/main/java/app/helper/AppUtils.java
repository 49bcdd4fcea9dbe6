/*
 * Groups unrelated static helpers for the app: hex and number formatting, date comparison, fixed
 * option lists for filter pickers, QR code and video thumbnail bitmaps, image loading, view
 * sizing, banner setup, and small dialog, toast and dialer shortcuts. No method calls another, and
 * none keeps state between calls. The only outside state read is the saved user info in
 * preferences, which the menu lookup takes through the application context. Bitmap-producing
 * methods return null when input is empty or generation fails, so callers must check the result.
 */
package app.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixronix.MerchantEdition.MyApp;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.DistInfoBean;
import com.ixronix.MerchantEdition.entry.MenuBean;
import com.ixronix.MerchantEdition.entry.UserInfo;
import com.ixronix.MerchantEdition.utils.PrefNormalUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import app.ui.dialog.BannerImageLoader;
import app.qrcode.StringUtils;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

/**
 * Has no fields and only static methods, so callers never need an instance.
 */
public class AppUtils {

    /**
     * Turns each byte into two lowercase hex digits, high nibble first, so n bytes give 2n
     * characters. The mask after the unsigned shift keeps only four bits even for negative bytes:
     * byte -81 (0xAF) gives digits 'a' and 'f', so "af". Null or empty input returns null rather
     * than an empty string.
     */
    public static String bytesToHex(byte hash[]){

        StringBuilder hexString=new StringBuilder();
        if(hash!=null && hash.length > 0){
            // Reused for every byte; both slots are overwritten before each append.
            char buf[] = new char[2];
        for (int j = 0; j < hash.length; j++) {
            buf[0] = Character.forDigit((hash[j] >>> 4) & 0x0f, 16);
            buf[1] = Character.forDigit(hash[j] & 0x0f, 16);
            System.out.println(buf);
            hexString.append(buf);

        }
            return hexString.toString();
        }
        return null;
    }
    /**
     * Walks the saved menu tree exactly three levels deep (top menus, their children, their
     * grandchildren) and returns true on the first grandchild whose menu URL equals url. URLs on
     * the top two levels are never compared. The user info must already be stored under
     * "user_info" with a home list.
     */
    public static boolean containsMenuUrl(String url) {
        UserInfo userInfo = PrefNormalUtils.getInstance(MyApp.appContext).getObject("user_info",
                UserInfo.class);
        List<MenuBean> menuBeanList = userInfo.getHomeList();
        for (int i = 0; i < menuBeanList.size(); i++) {
            MenuBean menuBean = menuBeanList.get(i);
            for (int j = 0; j < menuBean.getChildren().size(); j++) {
                MenuBean menuBean1 = menuBean.getChildren().get(j);
                List<MenuBean> children = menuBean1.getChildren();

                for (int k = 0; k < children.size(); k++) {

                    // Calling equals on url means the search key must be non-null, while a null
                    // menu URL simply fails to match.
                    if (url.equals(children.get(k).getMenuUrl())) {
                        return true;
                    }

                }
            }
        }
        return false;
    }
    /**
     * 判断日期不晚于
     *
     * @param beginTime 起始日期
     * @param endTime   结束日期
     * @param formatStr 格式
     */
    public static boolean isDateOnOrBefore(String beginTime, String endTime,
                                            String formatStr) {
        // Built on every call with the caller's pattern, so both strings must use that same
        // pattern.
        SimpleDateFormat df = new SimpleDateFormat(formatStr);
        // Identical strings short-circuit to true without parsing, even if they would not parse.
        if (beginTime.equals(endTime)) return true;
        Date endDate = null;
        Date beginDate = null;
        try {
            endDate = df.parse(endTime);
            beginDate = df.parse(beginTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        // before is strict, so two different strings that parse to the same instant return false;
        // only the string-equality check above covers the equal case.
        if (beginDate.before(endDate)) {
            return true;
        } else {
            return false;
        }

    }
    /**
     * 生成二维码
     *
     * @param content 二维码内容
     * @param width   宽度
     * @param height  高度
     * @return 二维码图片，内容为空或生成失败时为null
     */
    public static Bitmap createQrCode(String content, int width,int height) {
        Bitmap bitmap = null;
        try {
            // 判断内容合法性
            if (content == null || "".equals(content) || content.length() < 1) {
                return null;
            }
            Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8"); //the character set
            // Zero margin means the matrix has no quiet zone and the code fills the whole width by
            // height area.
            hst.put(EncodeHintType.MARGIN, 0);//the margin
            // 图像数据转换，使用了矩阵转换

            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE,
                    width, height, hst);
            // Row-major pixel buffer: the module at (x, y) lands at index y * width + x, so with
            // width 200 the module at x 5, y 2 is index 405.
            int[] pixels = new int[width * height];
            // 按照二维码的算法，逐个生成二维码的图片，两个for循环是图片横列扫描的结果
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Set modules become opaque black and clear modules opaque white, matching
                        // the ARGB_8888 bitmap created below.
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            // 生成二维码图片的格式，使用ARGB_8888
            bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width,
                    height);

        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * Grabs one frame from a local path or a network URL and optionally shrinks it according to
     * kind. Extraction errors are logged and give null; the retriever is released in every case.
     */
    public static Bitmap createVideoThumbnail(String url,int kind) throws IOException {

        int maxSize = 512;

        int microSize = 96;

        Bitmap bitmap = null;

        android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever();

        try {

            // 网络地址需要使用带请求头的数据源
            if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("widevine://")) {

                // Network sources go through the overload that takes headers, here an empty map.
                retriever.setDataSource(url, new Hashtable<String, String>());

            } else {

                retriever.setDataSource(url);

            }

            // A negative time lets the retriever choose a representative frame instead of a
            // specific position.
            bitmap = retriever.getFrameAtTime(-1);

        } catch (IllegalArgumentException ex) {

            ex.printStackTrace();

        } catch (RuntimeException ex) {

            ex.printStackTrace();

        } finally {

            try {

                // Release can itself throw, so it is wrapped to keep the finally block from
                // replacing the result.
                retriever.release();

            } catch (RuntimeException ex) {

                ex.printStackTrace();

            }

        }

        if (bitmap == null) return null;

        if (kind == MediaStore.Images.Thumbnails.MINI_KIND) {

            // Scale down the bitmap if it's too large.

            int w = bitmap.getWidth();

            int h = bitmap.getHeight();

            int max = Math.max(w, h);

            // Keeps the aspect ratio while capping the longer side at 512: a 1920x1080 frame gives
            // scale 512/1920, about 0.267, so it becomes 512x288. Frames already within 512 are
            // returned as they are.
            if (max > maxSize) {

                float scale = (float) maxSize / max;

                int w1 = Math.round(scale * w);

                int h1 = Math.round(scale * h);

                bitmap = Bitmap.createScaledBitmap(bitmap, w1, h1, true);

            }

        } else if (kind == MediaStore.Images.Thumbnails.MICRO_KIND) {

            // Center-crops to a 96x96 square and recycles the full frame, so the original bitmap
            // must not be used afterwards. Any other kind returns the full frame unscaled.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, microSize, microSize,

                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

        }

        return bitmap;

    }


    /**
     * Whole values drop the decimals: 3.0 gives "3". Other values keep exactly two decimals with
     * no grouping: 3.456 gives "3.46" and 2.5 gives "2.50".
     */
    public static String formatNumber(double num){
        DecimalFormat decimalFormat=new DecimalFormat("######0.00");//格式化设置
        String res= decimalFormat.format(num);
        if((Double.valueOf(num) % 1) == 0){
            // The cast to long also means whole values beyond the long range are clamped.
            return String.valueOf((long)num);
        }
        return res;
    }

    /**
     * Returns a new fixed list of five sample image URLs each call; entries four and five repeat
     * entries one and two.
     */
    public static List<String> getSampleImageUrls() {
        List<String> imageList = new ArrayList<>();
        imageList.add("http://203.0.113.10:8092/mclz/myimage/2020/11/17/0ef66e1656774e128109816d3bdac2de.jpg");
        imageList.add("http://203.0.113.10:8092/mclz/myimage/2020/05/28/14e0b1803206494ca0959cfd448d9f46.png");
        imageList.add("http://203.0.113.10:8092/mclz/myimage/1578274083029/chufang.jpg");
        imageList.add("http://203.0.113.10:8092/mclz/myimage/2020/11/17/0ef66e1656774e128109816d3bdac2de.jpg");
        imageList.add("http://203.0.113.10:8092/mclz/myimage/2020/05/28/14e0b1803206494ca0959cfd448d9f46.png");
        return imageList;
    }
    /**
     * Two choices in display order, with dict ids "1" and "2"; a new list is built on each call,
     * so callers may modify it.
     */
    public static List<DistInfoBean> getRectifyOptions() {
        List<DistInfoBean> rectifyOptions = new ArrayList<>();
        DistInfoBean defaultOption = new DistInfoBean();
        defaultOption.setValue("整改");
        defaultOption.setDictId("1");

        DistInfoBean noRectifyOption = new DistInfoBean();
        noRectifyOption.setValue("无需整改");
        noRectifyOption.setDictId("2");

        rectifyOptions.add(defaultOption);
        rectifyOptions.add(noRectifyOption);

        return rectifyOptions;
    }

    public static Spanned getColoredText(String firstPart, Object secondPart, String color) {
        // Only the first part is wrapped in a font tag with the given color; the second part
        // follows uncolored, and String.valueOf makes a null second part show as the text "null".
        return Html.fromHtml("<font color='"+ color +"'>"+ firstPart +"</font>"+ String.valueOf(secondPart));
    }

    /**
     * Five choices in display order: the first carries an empty dictId, and the rest run "1" to
     * "4".
     */
    public static List<DistInfoBean> getStatusOptions() {
        List<DistInfoBean> statusOptions = new ArrayList<>();
        DistInfoBean defaultOption = new DistInfoBean();
        defaultOption.setValue("所有状态");
        defaultOption.setDictId("");

        DistInfoBean normalOption = new DistInfoBean();
        normalOption.setValue("正常");
        normalOption.setDictId("1");

        DistInfoBean problemOption = new DistInfoBean();
        problemOption.setValue("有问题");
        problemOption.setDictId("2");

        DistInfoBean pendingRectifyOption = new DistInfoBean();
        pendingRectifyOption.setValue("待整改");
        pendingRectifyOption.setDictId("3");

        DistInfoBean rectifiedOption = new DistInfoBean();
        rectifiedOption.setValue("已整改");
        rectifiedOption.setDictId("4");
        statusOptions.add(defaultOption);
        statusOptions.add(normalOption);
        statusOptions.add(problemOption);
        statusOptions.add(pendingRectifyOption);
        statusOptions.add(rectifiedOption);
        return statusOptions;
    }
    /**
     * Four choices in display order: the first carries an empty dictId, and the others cover the
     * last 3, 7 and 30 days with ids "1" to "3".
     */
    public static List<DistInfoBean> getTimeRangeOptions() {
        List<DistInfoBean> timeRangeOptions = new ArrayList<>();
        DistInfoBean defaultOption = new DistInfoBean();
        defaultOption.setValue("所有时间");
        defaultOption.setDictId("");

        DistInfoBean last3Days = new DistInfoBean();
        last3Days.setValue("最近3天");
        last3Days.setDictId("1");

        DistInfoBean last7Days = new DistInfoBean();
        last7Days.setValue("最近7天");
        last7Days.setDictId("2");

        DistInfoBean last30Days = new DistInfoBean();
        last30Days.setValue("最近30天");
        last30Days.setDictId("3");
        timeRangeOptions.add(defaultOption);
        timeRangeOptions.add(last3Days);
        timeRangeOptions.add(last7Days);
        timeRangeOptions.add(last30Days);
        return timeRangeOptions;
    }
    public static void loadImage(ImageView imageView, String stringUrl, Context context) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // frame takes microseconds, so for a video URL Glide shows the frame at the two-second
        // mark. Still images load normally, and a failed load shows the line_bg color.
        Glide.with(context)
                .load(stringUrl).apply(
                new RequestOptions()

                        .frame(2000000)
                        .centerCrop()
                        .error(R.color.line_bg)
        ).into(
                imageView);
    }

    public static View createEmptyView(Activity activity, String prompt,int resource) {
        // Inflated without a parent, so the caller must attach the returned view or hand it to an
        // adapter as its empty view.
        View view = View.inflate(activity, R.layout.item_empty, null);
        TextView textView = view.findViewById(R.id.tv_title);
        ImageView imageView = view.findViewById(R.id.iv_image);
        imageView.setImageResource(resource);
        textView.setText(prompt);
        return view;
    }
    public static View createEmptyAltView(Activity activity, String prompt,int resource) {
        // Same as createEmptyView but inflates the item_empty1 layout.
        View view = View.inflate(activity, R.layout.item_empty1, null);
        TextView textView = view.findViewById(R.id.tv_title);
        ImageView imageView = view.findViewById(R.id.iv_image);
        imageView.setImageResource(resource);
        textView.setText(prompt);
        return view;
    }
    /**
     * Sizes the image as one of three equal square cells across the screen. With a 1080 px display
     * and margin_10 at 30 px: padding 60, space 30 (integer halving, then doubled), leaving 990,
     * so each side is 330. The image's context must be an Activity and its layout params must be
     * RelativeLayout params, or the casts throw.
     */
    public static void setThirdWidthSquare(Context context, ImageView imageView) {
        int padding = context.getResources().getDimensionPixelOffset(R.dimen.margin_10) * 2;
        int space = context.getResources().getDimensionPixelOffset(R.dimen.margin_10) / 2 * 2;
        int width = ((Activity) imageView.getContext()).getWindowManager().getDefaultDisplay().getWidth() - padding - space;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = width / 3;
        layoutParams.height = layoutParams.width;
        imageView.setLayoutParams(layoutParams);
    }
    public static void setGridItemSize(View view, int width, int columnCount) {
        int pxWidth = width;
        // Gaps exist only between columns, so one column keeps the full width. With width 1000,
        // margin_4 at 12 px and three columns: 1000 - 24 = 976, and 976 / 3 = 325 per square item.
        if (columnCount != 1) {
            int space = MyApp.appContext.getResources().getDimensionPixelOffset(R.dimen.margin_4);
            pxWidth = width - space * (columnCount - 1);
        }

        // The view's layout params must be RelativeLayout params; height is copied from width to
        // keep the item square.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = pxWidth / columnCount;
        layoutParams.height = layoutParams.width;
        view.setLayoutParams(layoutParams);
    }
    public static void setupBanner(Banner banner, List<? extends Object> imageList,boolean isAutoPlay) {
        // Null is treated as an empty list, so the placeholder background is shown instead of
        // crashing.
        if (imageList == null) imageList = new ArrayList<>();
        if (imageList.size() > 0) {
            //设置banner样式
            banner.setBannerStyle(1);
            //设置图片加载器

            banner.setImageLoader(new BannerImageLoader(isAutoPlay));
            // Images are handed over before start so the banner begins with the new list.
            banner.update(imageList);

            //设置切换动画
            banner.setBannerAnimation(Transformer.DepthPage);
//设置是否自动轮播
            banner.isAutoPlay(true);
//设置轮播时间
            banner.setDelayTime(3500);
//设置指示器位置（当banner模式中有指示器时）
            banner.setIndicatorGravity(6);
            banner.start();
        }else{
            // Nothing is configured or started in this branch; only the placeholder background is
            // set.
            banner.setBackgroundResource(R.drawable.no_banner);
        }
    }

    public static String emptyIfBlank(String str) {
        // Turns whatever StringUtils.isEmpty accepts, such as null, into "", so the result can be
        // shown in a view directly.
        return StringUtils.isEmpty(str) ? "" : str;
    }

    public static void showMessageDialog(Context context, String info) {
        // Not cancelable by back or outside touch, so the OK button is the only way to close it.
        new AlertDialog.Builder(context).setMessage(info).setCancelable(false).setPositiveButton("确定", (dialog, which) -> {
            dialog.dismiss();
        }).create().show();
    }
    public static void showErrorToast(String error) {
        // Null or empty messages are ignored silently, with no toast.
        if (TextUtils.isEmpty(error)) return;
        // Messages containing "404" or a connection failure are replaced with a generic network
        // message; all other messages are shown word for word.
        if (error.contains("404") || error.contains("Failed to connect to")) {
            ToastUtils.showShort("网络异常，请稍后");
        } else {
            ToastUtils.showShort(error);
        }
    }
    public static void dialPhone(Activity activity, String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL   );
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        activity.startActivity(intent);
    }
    /**
     * Compares two yyyy-MM-dd strings and encodes the result: 1 if the second is earlier than the
     * first, 2 if they are the same day, 0 if the second is later, and 3 if either fails to parse.
     * If the second string is the day before the first, the result is 1.
     */
    public static int compareDates(String firstDate,String secondDate){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        int res;
        try {
            Date dateOne = sdf.parse(firstDate);
            Date datetwo = sdf.parse(secondDate);
            if (datetwo.getTime() <dateOne.getTime()) {
                res= 1;
            } else if (datetwo.getTime() == dateOne.getTime()) {
                res= 2;
            }  else {
                if(datetwo.getTime() > dateOne.getTime()){
                    res= 0;
                }else{
                    res= 3;
                }

            }
        } catch (Exception e) {
            res= 3;
        }
        return res;
    }
}
