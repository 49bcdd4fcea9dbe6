/*
 * A ScrollView that caps its measured height at two thirds of the display height. Each constructor
 * keeps its context so that onMeasure can reach the window manager through it. If the cap cannot
 * be computed, measuring falls back to the spec given by the parent.
 */
package com.ixronix.MerchantEdition.model;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ScrollView;

import androidx.annotation.RequiresApi;

public class FixedHeightScrollView extends ScrollView {

    /**
     * The cap only applies when this is an Activity; any other context makes the cast in onMeasure
     * throw.
     */
    private Context context;

    public FixedHeightScrollView(Context context) {
        super(context);
        this.context = context;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FixedHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    public FixedHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public FixedHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            WindowManager wm = ((Activity) context).getWindowManager();
            Display d = wm.getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            d.getMetrics(dm);
            int height = dm.heightPixels;
            // AT_MOST lets shorter content keep its own height while taller content is limited;
            // e.g. a 1920-pixel-high display gives 1920 * 2 / 3 = 1280.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height * 2 / 3, MeasureSpec.AT_MOST);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
