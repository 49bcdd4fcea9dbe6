/*
 * Attaches click listeners to ChooseEditActivity's four menu rows, sending each click to its
 * onClick, and removes them on unbind. No fields are bound. The one-argument constructor looks the
 * rows up in the activity's decor view, and each row must be present or construction fails.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;

public class ChooseEditActivity_ViewBinding implements Unbinder {
    private ChooseEditActivity target;

    /**
     * Held only so unbind can remove the listeners.
     */
    private View viewLlBase;
    private View viewLlLicense;
    private View viewLlHealthy;
    private View viewLlEnvironment;

    @UiThread
    public ChooseEditActivity_ViewBinding(ChooseEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseEditActivity_ViewBinding(final ChooseEditActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, and the error message names onClick.
        view = Utils.findRequiredView(source, R.id.ll_base, "method 'onClick'");
        viewLlBase = view;
        // Rapid repeated taps are filtered, so one quick double tap starts one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_license, "method 'onClick'");
        viewLlLicense = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_healthy, "method 'onClick'");
        viewLlHealthy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_environment, "method 'onClick'");
        viewLlEnvironment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseEditActivity target = this.target;
        // A second unbind throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        viewLlBase.setOnClickListener(null);
        viewLlBase = null;
        viewLlLicense.setOnClickListener(null);
        viewLlLicense = null;
        viewLlHealthy.setOnClickListener(null);
        viewLlHealthy = null;
        viewLlEnvironment.setOnClickListener(null);
        viewLlEnvironment = null;
    }
}
