/*
 * Looks up FoodChooseActivity's recycler view and tag flow layout in a source view, by default the
 * window's decor view, and writes them into its fields; unbind clears both fields again.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Provides unbinding functionality to instances of {@linkplain FoodChooseActivity}.
 */
public class FoodChooseActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind uses this to detect a second call.
     */
    private FoodChooseActivity target;

    @UiThread
    public FoodChooseActivity_ViewBinding(FoodChooseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FoodChooseActivity_ViewBinding(FoodChooseActivity target, View source) {
        this.target = target;

        // A missing id, or a view of another class, fails here at bind time; the quoted field name
        // identifies the field in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_flow, "field 'mTagFlowLayout'", TagFlowLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FoodChooseActivity target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mTagFlowLayout = null;
    }
}
