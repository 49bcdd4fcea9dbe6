/*
 * Stateless static helpers shared by screens. They cover page-count arithmetic, fixed menu labels
 * and sample image URLs, a bottom-anchored date/time picker, banner carousel setup, empty-state
 * views, square icon sizing, HTML-colored text, error toasts, Glide cover loading and string date
 * comparison. No method keeps state between calls. Each one works only on its arguments and
 * Android resources, and one icon-sizing overload reads resources through MyApp.sAppContext.
 */
package com.ixronix.MerchantEdition.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixronix.MerchantEdition.MyApp;
import com.ixronix.MerchantEdition.R;
import app.qrcode.StringUtils;
import com.ixronix.MerchantEdition.widget.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Utils {

    /**
     * 根据总数和每页显示条数 计算页数
     *
     * @param count     总数
     * @param page_size 每页显示条数
     */
    public static int getPageCount(int count, int page_size) {
        // Rounds up. For 25 items at 10 per page, 25 / 10 = 2, plus 1 for the remainder of 5,
        // gives 3 pages. Exactly 20 items gives 2, and 0 items gives 0. A page_size of 0 throws
        // ArithmeticException.
        return count / page_size + (count % page_size > 0 ? 1 : 0);
    }

    /**
     * 列表数据
     *
     * @return
     */
    public static List<String> getData() {
        // Each call builds a new list, so callers may change it freely; the eight labels keep this
        // order.
        List<String> list = new ArrayList<>();
        list.add("直播");
        list.add("自查");
        list.add("报表");
        list.add("更多");
        list.add("一店一码");
        list.add("申请停业");
        list.add("AI分析");
        list.add("检查列表");
        return list;
    }

    /**
     * 模拟数据
     *
     * @return
     */
    public static List<String> getSampleImageUrls() {
        // Fixed image addresses, returned in a new list on every call.
        List<String> list = new ArrayList<>();
        list.add("http://203.0.113.10:8092/mclz/myimage/1577690681628/101.jpg");
        list.add("http://203.0.113.10:8092/mclz/myimage/1577690942728/104.jpg");
        list.add("http://203.0.113.10:8092/mclz/myimage/1577690746387/102.png");
        return list;
    }

    /**
     * 自定义时间选择器
     *
     * @param context  上下文
     * @param isDate   是否可以选择日期
     * @param isTime   是否可以选择时间
     * @param listener 选择返回监听
     * @return
     */
    public static TimePickerView initTimePicker(Context context, boolean isDate, boolean isTime, final onMyTimeListener listener) {
        // The select callback passes the chosen Date and view straight to listener, so listener
        // must not be null when the user confirms. The later setType call decides the columns:
        // year, month and day follow isDate, hour and minute follow isTime, and seconds never
        // show.
        TimePickerView pvTime = new TimePickerBuilder(context, (date, v) -> {//选中事件回调
            listener.onTimeSelect(date, v);
        })
                .setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged"))
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)//是否显示为对话框样式
                //年月日时分秒 的显示与否
                .setType(new boolean[]{isDate, isDate, isDate, isTime, isTime, false})
                .isDialog(true)//是否显示为对话框样式
                .build();
        // The layout tweaks below need the picker's dialog; if getDialog returns null, the picker
        // is returned with the builder's defaults.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            // The content container spans the full width at the bottom with zero side margins, so
            // the picker sits like a bottom sheet instead of a centered box.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // Dims the content behind the dialog by 60 percent.
                dialogWindow.setDimAmount(0.6f);
            }
        }
        return pvTime;
    }


    /**
     * 初始化轮番图
     *
     * @param banner  轮番图控件
     * @param banners 图片集合
     */
    public static void setSlideData(Banner banner, List<?> banners, boolean isRounded) {
        // A null list is treated as empty, so it falls through to the placeholder background
        // instead of throwing on size().
        if (banners == null) {
            banners = new ArrayList<>();
        }
        if (banners.size() > 0) {
            //设置banner样式
            banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
            //设置图片加载器
            banner.setImageLoader(new GlideImageLoader(isRounded));
            //设置图片集合
            banner.update(banners);
            //设置banner动画效果
            banner.setBannerAnimation(Transformer.DepthPage);
            //设置自动轮播
            banner.isAutoPlay(true);
            //设置轮播时间
            banner.setDelayTime(3500);
            //设置指示器位置（当banner模式中有指示器时）
            banner.setIndicatorGravity(BannerConfig.CENTER);
            //banner设置方法全部调用完毕时最后调用
            banner.start();
        } else {
            // With no images the carousel is never configured or started; only the placeholder
            // drawable is shown.
            banner.setBackgroundResource(R.drawable.no_banner);
        }

    }


    /**
     * 设置空数据显示
     *
     * @param activity
     * @param title
     * @return
     */
    public static View createEmptyView(Activity activity, String title) {
        // Inflated with no parent, so the caller must attach the view; the layout must contain
        // tv_title or setText throws.
        View lnEmpty = View.inflate(activity, R.layout.item_empty, null);
        TextView tvTitle = lnEmpty.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        return lnEmpty;
    }

    /**
     * 设置空数据显示
     *
     * @param activity
     * @param title
     * @return
     */
    public static View createEmptyAltView(Activity activity, String title) {
        // Same as createEmptyView, but it inflates the item_empty1 layout.
        View lnEmpty = View.inflate(activity, R.layout.item_empty1, null);
        TextView tvTitle = lnEmpty.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        return lnEmpty;
    }


    /**
     * 判断字符串为空的时候将该字符串转为“”
     *
     * @param s
     * @return
     */
    public static String emptyIfBlank(String s) {
        // Any string that StringUtils.isEmpty rejects comes back as "", so the result can go
        // straight into a TextView.
        if (StringUtils.isEmpty(s)) {
            s = "";
            return s;
        } else {
            return s;
        }

    }

    /**
     * 设置软件主页图标大小
     *
     * @param context
     * @param v
     */
    public static void setImage(Context context, ImageView v) {
        // The margin counts margin_10 on both sides. The padding halves margin_10 and doubles it
        // back, so integer division drops an odd pixel (15 becomes 14).
        int margin = context.getResources().getDimensionPixelOffset(R.dimen.margin_10) * 2;
        int padding = context.getResources().getDimensionPixelOffset(R.dimen.margin_10) / 2 * 2;
        // Screen width comes from v's own context, which must be an Activity, and v must sit in a
        // RelativeLayout, or the casts throw ClassCastException.
        int width = ((Activity) (v.getContext())).getWindowManager().getDefaultDisplay().getWidth();
        // Three square icons per row. With a width of 1080 and margin_10 of 30, (1080 - 60 - 30) /
        // 3 = 330 px per side.
        int w = (width - margin - padding) / 3;
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) v.getLayoutParams();
        p.width = w;
        p.height = w;
        v.setLayoutParams(p);
    }

    /**
     * 设置图标大小
     *
     * @param v
     */

    public static void setImage(View v, int width, int size) {
        // Subtracts one margin_16 gap between each pair of views. For width 1000, a gap of 48 and
        // size 3, 1000 - 96 = 904, and 904 / 3 = 301 px square. Size 1 uses the full width, and
        // size 0 throws on the division. The view's params must be RelativeLayout.LayoutParams.
        width = size == 1 ? width : (width - MyApp.sAppContext.getResources().getDimensionPixelOffset(R.dimen.margin_16) * (size - 1));
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) v.getLayoutParams();
        p.width = width / size;
        p.height = width / size;
        v.setLayoutParams(p);
    }

    public static Spanned getHtmlText(String coloredPart, Object plainPart, String color) {
        // coloredPart is wrapped in a font tag of the given color and plainPart is appended
        // uncolored. Both are parsed as HTML, and a null plainPart prints as "null".
        return Html.fromHtml("<font color='" + color + "'>" + coloredPart + "</font>" + plainPart);
    }


    public static void showError(String err) {
        // Null or empty messages show no toast.
        if (TextUtils.isEmpty(err)) return;
        ToastUtils.showShort(err);
    }

    /**
     * 中心剪切
     *
     * @param view
     * @param url
     * @param ctx
     */
    public static void loadCover(ImageView view, String url, Context ctx) {
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // frame takes microseconds, so 1000000 picks the frame at one second when url is a video.
        // These options apply only to this load.
        RequestOptions options = new RequestOptions()
                .frame(1000000)
                .centerCrop();
        // Glide.with(ctx) ties this load to ctx's lifecycle.
        Glide.with(ctx)
                .load(url)
                .apply(options)
                .into(view);
    }

    /**
     * 时间比较
     *
     * @param s
     * @param e
     * @return s是否早于或等于e
     */
    public static boolean compareDate(String s, String e, String patter) {
        // A new formatter is built from patter on each call, and patter must match both strings.
        SimpleDateFormat df = new SimpleDateFormat(patter);
        // Identical text returns true before any parsing, even text that would not parse.
        if (s.equals(e)) return true;

        try {
            // before is strict, so different text that parses to the same instant returns false,
            // and so does an s later than e.
            if (df.parse(s).before(df.parse(e))) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e1) {
            // Unparsable input logs the stack trace and answers false.
            e1.printStackTrace();
            return false;
        }
    }


    /**
     * 自定义时间选择器监听
     */
    public interface onMyTimeListener {
        /**
         * Receives the date chosen in the picker and the view handed over by the picker's select
         * callback.
         */
        void onTimeSelect(Date date, View v);
    }


}
