/*
 * Text button that disables itself and counts down once per second, driven by one CountDownTimer
 * held in a field. startCountDown and reset are the two entry points, and the timer's finish also
 * goes through reset, so every way of ending leaves the same state.
 */
package com.ixronix.MerchantEdition.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 获取验证码的倒计时按钮：倒计时60秒，期间不可点击，结束后恢复原文字
 */
public class CountDownTextView extends AppCompatTextView {

    private static final long COUNT_DOWN_MILLIS = 60 * 1000;

    private CharSequence normalText;
    private CountDownTimer timer;

    public CountDownTextView(Context context) {
        this(context, null);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The starting text is captured once here, with a default label when it is empty; reset
        // always restores this saved text.
        normalText = TextUtils.isEmpty(getText()) ? "获取验证码" : getText();
        setText(normalText);
    }

    /**
     * 开始倒计时（正在倒计时则重新开始）
     */
    public void startCountDown() {
        // Cancelling first keeps two timers from writing into the same view.
        if (timer != null) {
            timer.cancel();
        }
        setEnabled(false);
        timer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining time up: 59001 ms shows 60 and 58999 ms shows 59, so the
                // label never reads 0 before onFinish.
                setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                reset();
            }
        };
        timer.start();
    }

    /**
     * 停止倒计时，恢复原文字
     */
    public void reset() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        setEnabled(true);
        setText(normalText);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops ticks against a view that left its window.
        if (timer != null) {
            timer.cancel();
        }
        super.onDetachedFromWindow();
    }
}
