/*
 * Binds AiSettingActivity's single recycler view field from a root view, the window's decor view
 * by default, and clears it on unbind. A second unbind throws because target is set to null first.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;

public class AiSettingActivity_ViewBinding implements Unbinder {
    private AiSettingActivity target;

    @UiThread
    public AiSettingActivity_ViewBinding(AiSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AiSettingActivity_ViewBinding(AiSettingActivity target, View source) {
        this.target = target;

        // Throws if recycler_view is absent or is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AiSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
