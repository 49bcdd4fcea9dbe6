/*
 * FrameLayout that treats every child except its own code-built state view as content. It switches
 * between the state view, showing a spinner and/or a message, and the content by toggling
 * visibility. All show methods funnel into showState or showContent, and both attach the state
 * view on first use if inflation has not done it.
 */
package com.ixronix.MerchantEdition.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 多状态布局：加载中、空数据、加载失败、内容
 * 布局里写的子控件就是内容；刚显示时处于加载中，页面拿到数据后调用showContent
 */
public class LoadingLayout extends FrameLayout {

    private LinearLayout stateView;
    private ProgressBar progressBar;
    private TextView stateText;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        stateView = new LinearLayout(context);
        stateView.setOrientation(LinearLayout.VERTICAL);
        stateView.setGravity(Gravity.CENTER);
        // Clickable so touches on the state screen are consumed and never reach views beneath it.
        stateView.setClickable(true);
        progressBar = new ProgressBar(context);
        stateView.addView(progressBar);
        stateText = new TextView(context);
        stateText.setGravity(Gravity.CENTER);
        stateView.addView(stateText);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after inflation so the XML children already exist and count as content.
        addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showLoading();
    }

    /**
     * 加载中
     */
    public void showLoading() {
        showState(true, "加载中...");
    }

    /**
     * 结束加载，显示内容
     */
    public void hideLoading() {
        showContent();
    }

    /**
     * 空数据
     */
    public void showEmpty() {
        showState(false, "暂无数据");
    }

    /**
     * 加载失败
     */
    public void showError() {
        showState(false, "加载失败");
    }

    /**
     * 显示内容
     */
    public void showContent() {
        // A layout built in code never gets onFinishInflate, so the state view is attached here on
        // first use.
        if (stateView.getParent() == null) {
            addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        setContentVisibility(View.VISIBLE);
        stateView.setVisibility(View.GONE);
    }

    private void showState(boolean loading, String text) {
        if (stateView.getParent() == null) {
            addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Every non-state child is hidden, so the content may consist of several views.
        setContentVisibility(View.GONE);
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        stateText.setText(text);
        stateView.setVisibility(View.VISIBLE);
        // Moves the state view to the end of the child list so it draws on top in this
        // FrameLayout.
        stateView.bringToFront();
    }

    private void setContentVisibility(int visibility) {
        // Visibility is set per child, so a content child that was GONE on purpose becomes VISIBLE
        // again on showContent.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != stateView) {
                child.setVisibility(visibility);
            }
        }
    }
}
