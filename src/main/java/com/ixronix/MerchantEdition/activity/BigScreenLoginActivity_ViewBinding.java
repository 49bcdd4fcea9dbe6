/*
 * Wires click handlers for BigScreenLoginActivity's cancel and login views to its onClick, and
 * binds no fields. The clicked views are kept so unbind can remove their listeners, and unbind
 * refuses a second call.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;

public class BigScreenLoginActivity_ViewBinding implements Unbinder {
    private BigScreenLoginActivity target;

    private View cancelView;
    private View loginView;

    @UiThread
    public BigScreenLoginActivity_ViewBinding(BigScreenLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous listeners below can capture it.
     */
    @UiThread
    public BigScreenLoginActivity_ViewBinding(final BigScreenLoginActivity target, View source) {
        this.target = target;
        // Click source only; the activity has no field for it, so no cast is made.
        View view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Reads the field directly; since it is nulled at once, a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners drops the anonymous classes that hold the activity.
        cancelView.setOnClickListener(null);
        cancelView = null;
        loginView.setOnClickListener(null);
        loginView = null;
    }
}
