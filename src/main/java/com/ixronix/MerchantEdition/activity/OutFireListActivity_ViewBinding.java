/*
 * Binds OutFireListActivity's tab layout and view pager from the given root, and nulls them again
 * on unbind. A missing or wrongly typed view throws during construction, and a second unbind
 * throws.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ixronix.MerchantEdition.R;

/**
 * 灭火器列表
 *
 */
public class OutFireListActivity_ViewBinding implements Unbinder {
    private OutFireListActivity target;

    @UiThread
    public OutFireListActivity_ViewBinding(OutFireListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OutFireListActivity_ViewBinding(OutFireListActivity target, View source) {
        this.target = target;

        // Both views are required. The activity sets up its tabs right after binding and assumes
        // these fields are non-null.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OutFireListActivity target = this.target;
        // A null target means unbind has already run. A second call fails here instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
