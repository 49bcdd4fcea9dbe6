/*
 * Static factories that build and show the app's dialogs, most of them returning the dialog so
 * callers can dismiss it later. The AlertDialog-based methods share one pattern: create with the
 * MyDialog style, call show(), then set the window's content layout and cancel behavior and wire
 * buttons that call back through the listener interfaces declared below. The loading and upload
 * dialogs instead set a plain Dialog's content before show(). The two time-picker methods build
 * pickerview objects that are returned unshown. createCheckDialog keeps its mode in one static
 * field shared by every check dialog.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.activity.WebViewActivity;
import com.ixronix.MerchantEdition.utils.PrefNormalUtils;

import app.helper.ToastUtils2;
import app.qrcode.QRCodeUtils;

import java.util.Date;

public class DialogUtils {

    /**
     * Mode of the check dialog: 0 for the rb_check option, which submits an empty string, and 1
     * for rb_back, which demands a remark. Being static, it is shared by every check dialog and
     * outlives each one; createCheckDialog resets it to 0 on creation and after each accepted
     * submit.
     */
    private static int checkMode;


    /**
     * Shows a fixed, non-cancelable time-choice layout. The close icon is the only control wired
     * here, so any other controls in dialog_choose_time are for the caller to wire on the returned
     * dialog.
     */
    public static AlertDialog createChooseTimeDialog(Activity activity) {

        AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.MyDialog).create();
        // show() comes before setContentView on the window, so the custom layout replaces the
        // AlertDialog's default content and the findViewById calls below can reach its views.
        alertDialog.show();
        final Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_choose_time);
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.findViewById(R.id.iv_close).setOnClickListener(view -> alertDialog.dismiss());
        return alertDialog;
    }

    /**
     * Fills the title, content and both button labels from the arguments, and each button calls
     * its listener method first, then dismisses. The dialog is cancelable, so a back press or
     * outside touch closes it without calling either method. The listener must be non-null for the
     * buttons to work.
     */
    public static void showOkCancelDialog(Activity activity, String title, String content, String okTxt, String cancelTxt, OkCancelListener listener) {

        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.MyDialog).create();
        dialog.show();
        final Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_ok_cancel);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        TextView tvContent = dialog.findViewById(R.id.dialog_content);
        TextView tvTitle = dialog.findViewById(R.id.dialog_title);
        TextView tvOk = dialog.findViewById(R.id.dialog_ok);
        TextView tvCancel = dialog.findViewById(R.id.dialog_cancel);
        tvTitle.setText(title);
        tvContent.setText(content);
        tvOk.setText(okTxt);
        tvCancel.setText(cancelTxt);

        dialog.findViewById(R.id.dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onOk();
                dialog.dismiss();
            }
        });


        dialog.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCancel();
                dialog.dismiss();
            }
        });


    }

    /**
     * Non-cancelable, so tv_submit is the only way to close it from this code; it calls the
     * optional listener, then dismisses. The title shows orderNo only when it is non-null and
     * non-empty; otherwise the layout's own title text stays.
     */
    public static AlertDialog createJoinDialog(Activity activity, String orderNo, ActionListener actionListener) {

        AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.MyDialog).create();
        alertDialog.show();
        View view = View.inflate(activity, R.layout.dialog_join, null);
        final Window window = alertDialog.getWindow();
        window.setContentView(view);
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        TextView tvTitle = alertDialog.findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(orderNo)) {
            tvTitle.setText(orderNo);
        }
        alertDialog.findViewById(R.id.tv_submit).setOnClickListener(vieww -> {
            if (actionListener != null) {
                actionListener.onAction();
            }
            alertDialog.dismiss();
        });

        return alertDialog;
    }

    /**
     * Non-cancelable form whose only wired control is the close icon; the caller handles the
     * fields through the returned dialog.
     */
    public static AlertDialog createMobileVerifyDialog(Activity activity) {

        AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.MyDialog).create();
        alertDialog.show();
        View view = View.inflate(activity, R.layout.dialog_mobile_verify, null);
        final Window window = alertDialog.getWindow();
        window.setContentView(view);
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        // Allow the soft keyboard to show for the dialog's input fields
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        alertDialog.findViewById(R.id.iv_close).setOnClickListener(v -> {
            alertDialog.dismiss();
        });
        return alertDialog;
    }

    /**
     * Shows at once a full-size, non-cancelable loading dialog with a fixed Bluetooth-connecting
     * message. Nothing here dismisses it, so the caller must keep the returned Dialog and dismiss
     * it when done.
     */
    public static Dialog createLoadingDialog(Activity activity) {

        LayoutInflater inflater = LayoutInflater.from(activity);
        View v = inflater.inflate(R.layout.dialog_loading, null);// 得到加载view
        Dialog loadingDialog = new Dialog(activity, R.style.MyDialogStyle);// 创建自定义样式dialog
        loadingDialog.setContentView(v, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));// 设置布局
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);

        TextView tvText = v.findViewById(R.id.tv_text);
        tvText.setText("蓝牙设备连接中...");

        loadingDialog.show();
        return loadingDialog;
    }

    // Reports "" for rb_check, otherwise the required, trimmed remark
    public static AlertDialog createCheckDialog(Activity activity, InputListener inputListener) {

        AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.MyDialog).create();
        alertDialog.show();
        View view = View.inflate(activity, R.layout.dialog_check, null);
        final Window window = alertDialog.getWindow();
        window.setContentView(view);
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        // The same focus flags are cleared here so that the remark field et_intro can take input.
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        EditText etIntro = view.findViewById(R.id.et_intro);
        LinearLayout llEdit = view.findViewById(R.id.ll_edit);
        View vLine = view.findViewById(R.id.v_line);
        RadioGroup rgGroup = view.findViewById(R.id.rg_group);
        RadioButton rbCheck = view.findViewById(R.id.rb_check);
        // Every new dialog starts on rb_check with the divider shown and the remark area hidden,
        // and checkMode is reset to match, so a mode left by an earlier, cancelled dialog does not
        // carry over.
        rbCheck.setChecked(true);
        vLine.setVisibility(View.VISIBLE);
        llEdit.setVisibility(View.GONE);
        checkMode = 0;
        // rb_check shows the divider and hides the remark area, and rb_back does the reverse; any
        // other checked id leaves checkMode and both views unchanged.
        rgGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_check) {
                checkMode = 0;
                vLine.setVisibility(View.VISIBLE);
                llEdit.setVisibility(View.GONE);
            } else if (checkedId == R.id.rb_back) {
                checkMode = 1;
                vLine.setVisibility(View.GONE);
                llEdit.setVisibility(View.VISIBLE);
            }
        });

        TextView tvSubmit = view.findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(v -> {
            if (checkMode == 0) {
                inputListener.onInput("");
            } else {
                String remark = etIntro.getText().toString().trim();
                // An empty or whitespace-only remark shows a toast and returns early: the dialog
                // stays open and the listener is not called.
                if (TextUtils.isEmpty(remark)) {
                    ToastUtils2.showToast("请输入说明内容");
                    return;
                }
                inputListener.onInput(remark);
            }
            // Reset only on an accepted submit. Closing by back press or outside touch, which this
            // cancelable dialog allows, leaves checkMode as it was until the next
            // createCheckDialog.
            checkMode = 0;
            alertDialog.dismiss();
        });

        return alertDialog;
    }

    /**
     * Non-cancelable: tv_submit only closes the dialog, while tv_exit closes it and then calls the
     * listener, which must be non-null.
     */
    public static AlertDialog createExitRemarkDialog(Context context, ActionListener listener) {

        AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.MyDialog).create();
        alertDialog.show();
        final Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_exit_remark);
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.findViewById(R.id.tv_submit).setOnClickListener(v -> {
            alertDialog.dismiss();
        });
        alertDialog.findViewById(R.id.tv_exit).setOnClickListener(v -> {
            alertDialog.dismiss();
            listener.onAction();
        });

        return alertDialog;
    }

    /**
     * Read-only view of a title and remark; the dialog cannot be cancelled, so the close icon is
     * the only way out.
     */
    public static AlertDialog createRemarkDialog(Activity activity, String remark, String title) {

        AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.MyDialog).create();
        alertDialog.show();
        final Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_remark);
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        TextView textView = alertDialog.findViewById(R.id.tv_content);
        TextView tvTitle = alertDialog.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        textView.setText(remark);
        alertDialog.findViewById(R.id.iv_close).setOnClickListener(v -> {
            alertDialog.dismiss();
        });

        return alertDialog;
    }

    /**
     * Shows a title and intro text. tv_submit dismisses first and then calls the listener, which
     * must be non-null, since no other control is wired and the dialog cannot be cancelled.
     */
    public static AlertDialog createIntroDialog(Context context, String title, String intro, ActionListener listener) {

        AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.MyDialog).create();
        alertDialog.show();
        final Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_intro);
        TextView tvTitle = alertDialog.findViewById(R.id.tv_title);
        TextView tvIntro = alertDialog.findViewById(R.id.tv_intro);
        tvTitle.setText(title);
        tvIntro.setText(intro);
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.findViewById(R.id.tv_submit).setOnClickListener(v -> {
            alertDialog.dismiss();
            listener.onAction();
        });

        return alertDialog;
    }

    /**
     * The dialog is already visible when QRCodeUtils turns code into a bitmap on the calling
     * thread, and the image appears in iv_ewm once it is set. tv_submit only dismisses.
     */
    public static AlertDialog createOneKeyDialog(Activity activity, String title, String code) {

        AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.MyDialog).create();
        alertDialog.show();
        final Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_one_key);
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.findViewById(R.id.tv_submit).setOnClickListener(v -> {
            alertDialog.dismiss();
        });
        Bitmap bitmap = QRCodeUtils.createQrCode(code);
        TextView tvTitle = alertDialog.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        ImageView ivEwm = alertDialog.findViewById(R.id.iv_ewm);
        ivEwm.setImageBitmap(bitmap);

        return alertDialog;
    }

    /**
     * Consent dialog with no return value that cannot be cancelled by back press or outside touch.
     * Its body text carries two tappable spans that open WebViewActivity. Cancel dismisses and
     * finishes the activity. OK records is_first as false in preferences, calls the listener and
     * then dismisses.
     */
    public static void showServiceAgreementDialog(Activity activity, ActionListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.MyDialog).create();
        dialog.show();
        final Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_service);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView content = dialog.findViewById(R.id.dialog_content);
        TextView title = dialog.findViewById(R.id.dialog_title);


        title.setText("服务协议和隐私政策");
        // Without LinkMovementMethod, the ClickableSpans below would be drawn but would not
        // receive taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        String mText = "你可阅读《服务协议》和《隐私策略》了解详细信息。如你同意，请点击“同意开始接受我们的服务”";
        SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(mText);
        // Characters 4..10 and 11..17 are the two bracketed document titles
        mSpannableStringBuilder.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.main_color)), 4, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each title gets a color span and a clickable span over the same range. The ends are
        // exclusive, so 4..10 covers six characters. The ranges are fixed offsets into mText, so
        // any change to that string must move them too.
        mSpannableStringBuilder.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(activity, WebViewActivity.class);
                // The title goes in the "name" extra and the page address in the "date" extra;
                // keep these keys in step with what WebViewActivity reads.
                intent.putExtra("name", "服务协议");
                intent.putExtra("date", "http://www.service.example/fwxy.html");
                activity.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Keeps the link color from ds.linkColor but removes the underline, and sets
                // content's tap highlight to transparent so a pressed link shows no colored
                // background.
                super.updateDrawState(ds);
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
                content.setHighlightColor(activity.getResources().getColor(android.R.color.transparent));
            }

        }, 4, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mSpannableStringBuilder.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.main_color)), 11, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpannableStringBuilder.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                // Same as the first span, but opens the privacy page.
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("name", "隐私政策");
                intent.putExtra("date", "http://www.service.example/yinsi.html");
                activity.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
                content.setHighlightColor(activity.getResources().getColor(android.R.color.transparent));
            }

        }, 11, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        content.setText(mSpannableStringBuilder);
        // Declining closes both the dialog and the host activity.
        dialog.findViewById(R.id.dialog_cancel).setOnClickListener(view -> {
            dialog.dismiss();
            activity.finish();
        });
        dialog.findViewById(R.id.dialog_ok).setOnClickListener(view -> {
            // Acceptance is stored as is_first = false before the listener runs and the dialog
            // closes.
            PrefNormalUtils.getInstance(activity).putBoolean("is_first", Boolean.FALSE);
            listener.onAction();
            dialog.dismiss();
        });
    }

    /**
     * Same construction as createLoadingDialog, but with caller-supplied text and the
     * MyDialogStyle1 style. It is shown immediately and cannot be cancelled, so the caller must
     * dismiss the returned Dialog.
     */
    public static Dialog createUploadImageDialog(Activity activity, String txt) {

        LayoutInflater inflater = LayoutInflater.from(activity);
        View v = inflater.inflate(R.layout.dialog_upload_image, null);// 得到加载view
        TextView tvText = v.findViewById(R.id.tv_text);
        tvText.setText(txt);
        Dialog loadingDialog = new Dialog(activity, R.style.MyDialogStyle1);// 创建自定义样式dialog
        loadingDialog.setContentView(v, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));// 设置布局
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);

        loadingDialog.show();

        return loadingDialog;
    }

    /**
     * tv_submit calls the listener but does not dismiss, and the dialog cannot be cancelled, so
     * the listener or the caller has to close the returned dialog.
     */
    public static AlertDialog createVideoCropDialog(Activity activity, ActionListener actionListener) {
        AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.MyDialog).create();
        alertDialog.show();
        final Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_video_crop);
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.findViewById(R.id.tv_submit).setOnClickListener(v -> {
            actionListener.onAction();
        });

        return alertDialog;
    }


    /**
     * No-argument callback for the dialogs' confirming buttons.
     */
    public interface ActionListener {
        void onAction();
    }

    public interface InputListener {
        void onInput(String input);
    }

    public interface IndexSelectListener {
        void onIndexSelect(int index);
    }


    public interface OkCancelListener {
        void onOk();

        void onCancel();
    }

    /**
     * Receives the date and view from the pickerview selection callback unchanged.
     */
    public interface TimeSelectListener {
        void onTimeSelect(Date date, View v);
    }


    /**
     * 时间选择器
     */
    public static TimePickerView createTimePicker(Context context, final TimeSelectListener listener) {
        // The lambda forwards the picked date to listener, so listener must be non-null by the
        // time a date is confirmed. The last setType call decides the columns: its array, in the
        // order year, month, day, hour, minute, second, leaves only year and month on.
        TimePickerView pvTime = new TimePickerBuilder(context, (date, v) -> {
            listener.onTimeSelect(date, v);
        })
                .setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged"))
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .setType(new boolean[]{true, true, false, false, false, false})
                .isDialog(true)
                .build();

        // The null check guards the bottom-sheet adjustments, which stretch the picker's container
        // to full width with zero side margins and pin it to the bottom.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            // The window gets the library's slide animation, bottom gravity and a 0.6 dim, which
            // darkens what lies behind to 60 percent of full dimming.
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.6f);
            }
        }
        // Returned without being shown; the caller calls show() when needed.
        return pvTime;
    }

    /**
     * Same as createTimePicker except for the column choice. The last setType shows year, month
     * and day when startTimeEnable is true, and hour and minute when endTimeEnable is true, but
     * never seconds. For example, (true, false) gives a date-only picker, (false, true) an
     * hour-and-minute picker, and (true, true) both.
     */
    public static TimePickerView createTimePickerWithRange(Context context,boolean startTimeEnable, boolean endTimeEnable, final TimeSelectListener listener) {
        TimePickerView pvTime = new TimePickerBuilder(context, (date, v) -> {
            listener.onTimeSelect(date, v);
        })
                .setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged"))
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .setType(new boolean[]{startTimeEnable, startTimeEnable, startTimeEnable,endTimeEnable, endTimeEnable, false})
                .isDialog(true)
                .build();

        // Applies the same bottom-sheet layout, animation and dim as createTimePicker, and
        // likewise returns the picker unshown.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.6f);
            }
        }
        return pvTime;
    }
}
