/*
 * Forwards a click to onSafeClick only when ClickUtil.isFastClick does not flag it for the fixed
 * 1000 ms interval. Otherwise it shows a toast asking the user not to click repeatedly.
 */
package app.callback;

import android.view.View;

import app.qrcode.ClickUtil;
import app.helper.ToastUtils2;

public abstract class SafeClickListener implements View.OnClickListener {
    private final int clickInterval;

    public SafeClickListener() {
        this.clickInterval = 1000; // 默认点击间隔 1000ms
    }

    @Override
    public void onClick(View v) {
        if (!ClickUtil.isFastClick(clickInterval)) {
            onSafeClick(v);
        } else {
            ToastUtils2.showToast("请不要重复点击");
        }
    }

    public abstract void onSafeClick(View v);
}
