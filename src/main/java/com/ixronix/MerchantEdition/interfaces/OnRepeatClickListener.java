/*
 * Click listener that drops rapid repeat taps. onClick calls the abstract onRepeatClick only when
 * ClickUtil.isFastClick(1000) returns false. Otherwise it shows a toast asking the user not to
 * click repeatedly.
 */
package com.ixronix.MerchantEdition.interfaces;

import android.view.View;

import app.helper.ToastUtils2;
import app.qrcode.ClickUtil;

/**
 * OnRepeatClickListener
 */
public abstract class OnRepeatClickListener implements View.OnClickListener {

    private final int MIN_CLICK_DELAY_TIME = 1000;

    @Override
    public void onClick(View v) {
        if (!ClickUtil.isFastClick(MIN_CLICK_DELAY_TIME)) {
            onRepeatClick(v);
        } else {

            ToastUtils2.show("请不要重复点击");
        }

    }

    /**
     * 抽象方法，去除已进行重复点击判断的事件
     *
     * @param v View
     */
    public abstract void onRepeatClick(View v);
}
