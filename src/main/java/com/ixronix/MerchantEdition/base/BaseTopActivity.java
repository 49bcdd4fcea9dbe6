/*
 * Activity base with an optional title bar. initTitleBar looks up baseTitleBar in the content view
 * and sets its title. The other methods forward to the bar only when it was found.
 */
package com.ixronix.MerchantEdition.base;

import android.view.View;

import com.ixronix.MerchantEdition.R;

public class BaseTopActivity extends BaseActivity {

    public BaseTitleBar titleBar;

    public void initTitleBar(String title) {
        // Must run after setContentView; before that, or in a layout without baseTitleBar,
        // titleBar stays null and every helper here does nothing.
        titleBar = findViewById(R.id.baseTitleBar);
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    public void hideTitleBackButton() {
        if (titleBar != null) {
            titleBar.hideBack();
        }
    }

    public void showTitleDivider() {
        if (titleBar != null) {
            titleBar.showDivider();
        }
    }

    public void setTitleRightImage(int resId, View.OnClickListener listener) {
        if (titleBar != null) {
            titleBar.setRightImage(resId, listener);
        }
    }

    public void setTitleRightText(String text, View.OnClickListener listener) {
        if (titleBar != null) {
            titleBar.setRightText(text, listener);
        }
    }
}
