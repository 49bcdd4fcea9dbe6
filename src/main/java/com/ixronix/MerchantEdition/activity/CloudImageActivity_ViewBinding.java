/*
 * Binds CloudImageActivity's RecyclerView field from a view tree, by default the activity's decor
 * view, and nulls it on unbind; a second unbind throws IllegalStateException.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;

public class CloudImageActivity_ViewBinding implements Unbinder {
    private CloudImageActivity target;

    @UiThread
    public CloudImageActivity_ViewBinding(CloudImageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CloudImageActivity_ViewBinding(CloudImageActivity target, View source) {
        this.target = target;

        // Construction fails if recycler_view is missing or is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CloudImageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
