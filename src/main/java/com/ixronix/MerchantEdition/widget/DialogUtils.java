/*
 * Builds and shows the app's modal dialogs, and each one follows the same pattern. It creates an
 * AlertDialog with the MyDialog style, shows it, replaces its window content with a custom layout,
 * and then looks up that layout's views by id. Most methods return the shown dialog so callers can
 * find further views in it or dismiss it themselves; submitDialog returns nothing and reports
 * choices only through onFullClick. Callbacks use the two nested listener interfaces, and the
 * order of dismissing and calling back differs from method to method.
 */
package com.ixronix.MerchantEdition.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixronix.MerchantEdition.R;
import app.qrcode.QRCodeUtils;

/**
 * 弹窗工具类
 */
public class DialogUtils {


    /**
     * 确认/取消提示弹窗
     */
    public static void submitDialog(Activity activity, String title, String content, String ok, String cancel, onFullClick onDialogClick) {

        // The dialog is shown before setContentView so that the custom layout set next replaces
        // the default dialog layout. The findViewById calls below depend on that layout being in
        // place and return null for any id it lacks.
        final AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.MyDialog).create();
        alertDialog.show();
        alertDialog.getWindow().setContentView(R.layout.dialog_ok_cancel);
        //设置属性
        alertDialog.setCancelable(true);// 可按返回键取消
        alertDialog.setCanceledOnTouchOutside(true);// 点击空白处取消
        TextView tvContent = alertDialog.findViewById(R.id.dialog_content);
        TextView tvTitle = alertDialog.findViewById(R.id.dialog_title);
        TextView tvOK = alertDialog.findViewById(R.id.dialog_ok);
        TextView tvCancel = alertDialog.findViewById(R.id.dialog_cancel);

        tvTitle.setText(title);
        tvContent.setText(content);
        tvOK.setText(ok);
        tvCancel.setText(cancel);


        // The callback runs before dismiss, so the listener still sees the dialog showing.
        // onDialogClick must be non-null or this click throws.
        alertDialog.findViewById(R.id.dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDialogClick.onOkClick();

                alertDialog.dismiss();
            }
        });

        // The back key or a tap outside also closes this dialog but calls neither onOkClick nor
        // onCancelClick; only this button reports a cancel.
        alertDialog.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDialogClick.onCancelClick();
                alertDialog.dismiss();
            }
        });
    }

    /**
     * 选择时间弹窗
     *
     */
    public static AlertDialog submitChoose(Activity activity) {
        // Only the close icon dismisses this dialog. The caller gets it back to attach handlers to
        // the other views of dialog_choose_time.
        AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.MyDialog).create();
        alertDialog.show();
        alertDialog.getWindow().setContentView(R.layout.dialog_choose_time);
        //设置属性
        alertDialog.setCancelable(false);// 不可按返回键取消
        alertDialog.setCanceledOnTouchOutside(false);// 点击空白处不取消

        alertDialog.findViewById(R.id.iv_close).setOnClickListener(v -> {
            alertDialog.dismiss();
        });
        return alertDialog;
    }

    /**
     * 视频横竖屏弹窗
     *
     */
    public static AlertDialog dialogVideoCrop(Activity activity, onDialogClick click) {
        AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.MyDialog).create();
        alertDialog.show();
        alertDialog.getWindow().setContentView(R.layout.dialog_video_crop);
        //设置属性
        alertDialog.setCancelable(false);// 不可按返回键取消
        alertDialog.setCanceledOnTouchOutside(false);// 点击空白处不取消

        // Submit only calls back and leaves the dialog open. Because the dialog cannot be
        // cancelled, the caller must dismiss the returned reference.
        alertDialog.findViewById(R.id.tv_submit).setOnClickListener(v -> {
            click.onOkClick();
        });
        return alertDialog;
    }


    /**
     * 二维码弹窗
     *
     */
    public static AlertDialog dialogOneKey(Activity activity, String qrContent) {
        AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.MyDialog).create();
        alertDialog.show();
        alertDialog.getWindow().setContentView(R.layout.dialog_one_key);
        //设置属性
        alertDialog.setCancelable(false);// 不可按返回键取消
        alertDialog.setCanceledOnTouchOutside(false);// 点击空白处不取消

        alertDialog.findViewById(R.id.tv_submit).setOnClickListener(v -> {
            alertDialog.dismiss();
        });
        //生成二维码
        Bitmap bitmap = QRCodeUtils.createQrCode(qrContent);
        ImageView imageView = alertDialog.findViewById(R.id.iv_ewm);
        imageView.setImageBitmap(bitmap);
        return alertDialog;
    }


    /**
     * 介绍
     *
     */
    public static AlertDialog dialogIntro(Context context, String title, String intro, onDialogClick onDialogClick) {
        // Takes a Context rather than an Activity, unlike the other builders in this class.
        AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.MyDialog).create();
        alertDialog.show();
        alertDialog.getWindow().setContentView(R.layout.dialog_intro);
        TextView tvTitle = alertDialog.findViewById(R.id.tv_title);
        TextView tvIntro = alertDialog.findViewById(R.id.tv_intro);
        tvTitle.setText(title);
        tvIntro.setText(intro);
        //设置属性
        alertDialog.setCancelable(false);// 不可按返回键取消
        alertDialog.setCanceledOnTouchOutside(false);// 点击空白处不取消

        // Here the dialog is dismissed before onOkClick runs, the reverse of the order in
        // submitDialog.
        alertDialog.findViewById(R.id.tv_submit).setOnClickListener(v -> {
            alertDialog.dismiss();
            onDialogClick.onOkClick();
        });
        return alertDialog;
    }


    /**
     * 修改手机号验证弹窗
     *
     */
    public static AlertDialog submitVerify(Activity activity) {
        AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.MyDialog).create();
        alertDialog.show();
        // The layout is inflated with no parent and then handed to the window as its content.
        View view = View.inflate(activity, R.layout.dialog_mobile_verify, null);
        alertDialog.getWindow().setContentView(view);

        //设置属性
        alertDialog.setCancelable(false);// 不可按返回键取消
        alertDialog.setCanceledOnTouchOutside(false);// 点击空白处不取消
        // 允许弹窗内输入框获取焦点并弹出软键盘
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog.findViewById(R.id.iv_close).setOnClickListener(v -> {
            alertDialog.dismiss();
        });
        return alertDialog;
    }

    /**
     * 全部备注
     *
     */
    public static AlertDialog dialogIntro(Activity activity, String content, String title) {
        // This overload takes content before title, the reverse of the argument order in the other
        // dialogIntro; both strings fill the views of dialog_remark.
        AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.MyDialog).create();
        alertDialog.show();
        alertDialog.getWindow().setContentView(R.layout.dialog_remark);
        //设置属性
        alertDialog.setCancelable(false);// 不可按返回键取消
        alertDialog.setCanceledOnTouchOutside(false);// 点击空白处不取消

        TextView tvContent = alertDialog.findViewById(R.id.tv_content);
        TextView tvTitle = alertDialog.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        tvContent.setText(content);
        alertDialog.findViewById(R.id.iv_close).setOnClickListener(v -> {
            alertDialog.dismiss();
        });
        return alertDialog;
    }

    /**
     * 公共弹窗  标题非必填参数
     *
     */
    public static AlertDialog submitJoin(Activity activity, String title, onDialogClick onDialogClick) {
        AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.MyDialog).create();
        alertDialog.show();
        View view = View.inflate(activity, R.layout.dialog_join, null);
        alertDialog.getWindow().setContentView(view);
        //设置属性
        alertDialog.setCancelable(false);// 不可按返回键取消
        alertDialog.setCanceledOnTouchOutside(false);// 点击空白处不取消
        TextView tvTitle = alertDialog.findViewById(R.id.tv_title);
        // A null or empty title keeps whatever text the layout already gives tv_title.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        alertDialog.findViewById(R.id.tv_submit).setOnClickListener(v -> {
            // Unlike the other builders, this one allows a null listener, and the button then only
            // dismisses.
            if (onDialogClick != null) {
                onDialogClick.onOkClick();
            }
            alertDialog.dismiss();
        });
        return alertDialog;
    }


    /**
     * Single-action callback for dialogs that have one confirming button.
     */
    public interface onDialogClick {
        void onOkClick();
    }

    /**
     * Two-way callback for submitDialog, with one method per button.
     */
    public interface onFullClick {
        void onOkClick();

        void onCancelClick();
    }

}
