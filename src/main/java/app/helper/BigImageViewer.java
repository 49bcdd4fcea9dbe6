package app.helper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cc.shinichi.library.R;

import h.a.a.b_2;
import h.a.a.f.b.a_2;
import h.a.a.f.b.c_2;
import h.a.a.f.b.d_2;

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
        // showBigImage except for P(index) and O(ls), so change both chains together.
        b_2.k().F(ctx).P(index).O(ls)
                .R(b_2.b_3.AlwaysOrigin)
                .L("BigImageView/Download")
                .b0(300)
                .Y(false)
                .H(true)
                .I(false)
                .W(true)
                .E(com.ixronix.MerchantEdition.R.mipmap.icon_fanhui)
                .X(false)
                .G(com.ixronix.MerchantEdition.R.drawable.icon_download_new) //  大图下载按钮
                .Z(true)
                .K(com.ixronix.MerchantEdition.R.mipmap.pic_zw)
                .B(new a_2() {
                    // The click, long-press and page listeners below only log under the BIG_IMAGE
                    // tag. The long-press listener returns false after logging.
                    @Override
                    public void a(Activity activity, View view, int position) {
                        Log.d("BIG_IMAGE", "onClick: ");
                    }
                })
                .C(new h.a.a.f.b.b_2() {
                    @Override
                    public boolean a(Activity activity, View view, int position) {
                        Log.d("BIG_IMAGE", "onLongClick: ");
                        return false;
                    }
                })
                .D(new c_2() {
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
                }).T(b_2.A, new d_2() {
            @Override
            public void a(View progressView) {
            }

            @Override
            public void b(View progressView, int progress) {
                // The progress view must contain sh_progress_view and sh_progress_text from the
                // library's R. Otherwise findViewById returns null and the calls below throw a
                // NullPointerException.
                ProgressBar pb = progressView.findViewById(R.id.sh_progress_view);
                TextView tv = progressView.findViewById(R.id.sh_progress_text);
                pb.setProgress(progress);
                // progress is shown unclamped with a percent sign, e.g. 42 gives "42%".
                tv.setText(progress+"%");
            }
        }).c0();
    }


    /**
     * 仅仅一张图片时候调用
     */
    public static void showBigImage(Context ctx, String uri){
        // Single-image form of showBigImages: the index is fixed at 0 and uri is passed to M
        // instead of a list. Keep the rest of the chain, including the download folder, in step
        // with showBigImages.
        b_2.k().F(ctx).P(0).M(uri)
                .R(b_2.b_3.AlwaysOrigin)
                .L("BigImageView/Download")
                .b0(300)
                .Y(false)
                .H(true)
                .I(false)
                .W(true)
                .E(com.ixronix.MerchantEdition.R.mipmap.icon_fanhui)
                .X(false)
                .G(com.ixronix.MerchantEdition.R.drawable.icon_download_new) //  大图下载按钮
                .Z(true)
                .K(com.ixronix.MerchantEdition.R.mipmap.pic_zw)
                .B(new a_2() {
                    @Override
                    public void a(Activity activity, View view, int position) {
                        Log.d("BIG_IMAGE", "onClick: ");
                    }
                })
                .C(new h.a.a.f.b.b_2() {
                    @Override
                    public boolean a(Activity activity, View view, int position) {
                        Log.d("BIG_IMAGE", "onLongClick: ");
                        return false;
                    }
                })
                .D(new c_2() {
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
                }).T(b_2.A, new d_2() {
            @Override
            public void a(View progressView) {
            }

            @Override
            public void b(View progressView, int progress) {
               // These are the same lookups as in showBigImages, so both ids must exist in the
               // progress view.
               ProgressBar pb = progressView.findViewById(R.id.sh_progress_view);
               TextView tv = progressView.findViewById(R.id.sh_progress_text);
               pb.setProgress(progress);
               tv.setText(progress+"%");
            }
        }).c0();
    }
}
