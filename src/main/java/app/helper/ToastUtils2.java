/*
 * Static wrappers over ToastUtils. Text messages pass one filter: null or empty text is ignored,
 * and text containing "404" or "Failed to connect to" is replaced by a generic network-error
 * notice. All other text is shown unchanged. The many same-signature aliases all route to
 * showToastMessage.
 */
package app.helper;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;

public class ToastUtils2 {
    public static void showToastMessage(CharSequence message) {
        if (TextUtils.isEmpty(message)) return;
        if (message.toString().contains("404") || message.toString().contains("Failed to connect to")) {
            ToastUtils.showShort("网络异常，请稍后");
            return;
        }
        ToastUtils.showShort(message);
    }

    /**
     * Uses the same filter, but shows the original text with long duration; the network notice
     * stays short.
     */
    public static void showToastSafe(CharSequence message) {
        if (TextUtils.isEmpty(message)) return;
        if (message.toString().contains("404") || message.toString().contains("Failed to connect to")) {
            ToastUtils.showShort("网络异常，请稍后");
            return;
        }
        ToastUtils.showLong(message);
    }

    /**
     * The resource-id variants skip the filter and always show a short toast.
     */
    public static void showToastResource(int msg) {
        ToastUtils.showShort(msg);
    }

    public static void showToastRes(int msg) {
        ToastUtils.showShort(msg);
    }

    public static void show(CharSequence message) {
        showToastMessage(message);
    }

    public static void showToast(CharSequence message) {
        showToastMessage(message);
    }

    public static void showMessage(CharSequence message) {
        showToastMessage(message);
    }

    public static void showShort(CharSequence message) {
        showToastMessage(message);
    }

    public static void showError(CharSequence message) {
        showToastMessage(message);
    }

    public static void showTip(CharSequence message) {
        showToastMessage(message);
    }
}
