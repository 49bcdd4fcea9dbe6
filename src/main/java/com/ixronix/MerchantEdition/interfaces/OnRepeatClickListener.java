package com.ixronix.MerchantEdition.interfaces;

import android.view.View;

import com.ixronix.MerchantEdition.tool.RxToast;
import com.ixronix.MerchantEdition.tool.RxTool;

/**
 * OnRepeatClickListener
 */
public abstract class OnRepeatClickListener implements View.OnClickListener {

    /**
     * The gap passed to RxTool.isFastClick. A click judged fast shows a toast and never reaches
     * onRepeatClick.
     */
    private final int MIN_CLICK_DELAY_TIME = 1000;

    @Override
    public void onClick(View v) {
        if (!RxTool.isFastClick(MIN_CLICK_DELAY_TIME)) {
            onRepeatClick(v);
        } else {

            RxToast.normal("请不要重复点击");
        }

    }

    /**
     * 抽象方法，去除已进行重复点击判断的事件
     *
     * @param v View
     */
    public abstract void onRepeatClick(View v);
}
