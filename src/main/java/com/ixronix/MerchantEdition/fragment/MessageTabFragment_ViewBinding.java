/*
 * Looks up MessageTabFragment's tab layout, view pager and title view by id and type, and assigns
 * them to its public fields. Each lookup fails when the view is missing or has another type.
 * unbind nulls the three fields. It clears mTarget before doing so, so a second unbind call hits
 * the null check and throws IllegalStateException.
 */
package com.ixronix.MerchantEdition.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ixronix.MerchantEdition.R;

public class MessageTabFragment_ViewBinding implements Unbinder {
    private MessageTabFragment mTarget;

    @UiThread
    public MessageTabFragment_ViewBinding(MessageTabFragment target, View source) {
        this.mTarget = target;
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.content_viewpager, "field 'mContentViewPager'", ViewPager.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageTabFragment target = this.mTarget;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.mTarget = null;
        target.mTabLayout = null;
        target.mContentViewPager = null;
        target.tvTitle = null;
    }
}
