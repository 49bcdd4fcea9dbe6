/*
 * Compound title bar. Every constructor inflates normal_title_bar into the bar and caches its back
 * area, title, right text, right image and divider. The setters then change visibility, text and
 * click listeners on these views. The back area gets its finish action only when setTitle is
 * called.
 */
package com.ixronix.MerchantEdition.base;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixronix.MerchantEdition.R;

public class BaseTitleBar extends LinearLayout {

    public LinearLayout backLayout;
    public TextView titleView;
    public TextView rightTextView;
    public ImageView rightImageView;
    private View dividerLine;

    public BaseTitleBar(Context context) {
        super(context);
        initView();
    }

    public void initView() {
        setOrientation(VERTICAL);
        // attachToRoot true merges the layout into this LinearLayout, so the returned view is this
        // bar and the finds search its children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.normal_title_bar, this, true);
        backLayout = view.findViewById(R.id.ll_back);
        titleView = view.findViewById(R.id.tvTopTitle);
        rightTextView = view.findViewById(R.id.tv_right);
        rightImageView = view.findViewById(R.id.iv_right);
        dividerLine = view.findViewById(R.id.v_line);
        titleView.setSelected(true);
    }

    public void hideBack() {
        backLayout.setVisibility(GONE);
    }

    public void showDivider() {
        dividerLine.setVisibility(VISIBLE);
    }

    public void setRightImage(int resId, OnClickListener listener) {
        // Showing the view, setting its content and attaching the listener happen together;
        // nothing in this class hides the view again.
        rightImageView.setVisibility(VISIBLE);
        rightImageView.setImageResource(resId);
        rightImageView.setOnClickListener(listener);
    }

    public void setRightText(String text, OnClickListener listener) {
        rightTextView.setVisibility(VISIBLE);
        rightTextView.setText(text);
        rightTextView.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        titleView.setText(title);

        // The handler casts the context to Activity and finishes it. The bar must therefore be
        // inflated with an Activity context; any other context makes the click throw
        // ClassCastException.
        backLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });
    }

    public BaseTitleBar(Context context, @Nullable AttributeSet attrs) {
        // All three constructors call initView, so creation from code or from XML yields the same
        // children.
        super(context, attrs);
        initView();
    }

    public BaseTitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
