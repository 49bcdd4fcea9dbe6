/*
 * Shows short and long toasts through ToastUtils. The text versions skip null or empty text, while
 * the resource-id versions pass the id on without any check.
 */
package com.ixronix.MerchantEdition.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;

public class ToastUtil {
    public static void showShortToast(CharSequence text) {
        // TextUtils.isEmpty treats null and "" the same way, so neither one produces a blank
        // toast.
        if (TextUtils.isEmpty(text)) return;
        ToastUtils.showShort(text);
    }

    public static void showShortToast(int resId) {
        ToastUtils.showShort(resId);
    }

    public static void showLongToast(CharSequence text) {
        if (TextUtils.isEmpty(text)) return;
        ToastUtils.showLong(text);
    }

    public static void showLongToast(int resId) {
        ToastUtils.showLong(resId);
    }
}
