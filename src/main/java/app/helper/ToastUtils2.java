package app.helper;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;

public class ToastUtils2 {
    public static void showToastMessage(CharSequence message) {
        if (TextUtils.isEmpty(message)) return;
        if (message.toString().contains("404") || message.toString().contains("Failed to connect to")) {
            ToastUtils.V("网络异常，请稍后");
            return;
        }
        ToastUtils.V(message);
    }

    public static void showToastSafe(CharSequence message) {
        if (TextUtils.isEmpty(message)) return;
        if (message.toString().contains("404") || message.toString().contains("Failed to connect to")) {
            ToastUtils.V("网络异常，请稍后");
            return;
        }
        ToastUtils.R(message);
    }

    public static void showToastResource(int msg) {
        ToastUtils.T(msg);
    }

    public static void showToastRes(int msg) {
        ToastUtils.T(msg);
    }
}
