package com.ixronix.MerchantEdition.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;

/**
 * Binds only click handlers, with no fields. unbind may run only once.
 */
public class ChooseEditActivity_ViewBinding implements Unbinder {
    private ChooseEditActivity target;

    /**
     * These keep each clicked view so unbind can detach its listener.
     */
    private View view2131296727;
    private View view2131296768;
    private View view2131296761;
    private View view2131296748;

    @UiThread
    public ChooseEditActivity_ViewBinding(ChooseEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseEditActivity_ViewBinding(final ChooseEditActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing, so all four ids must exist in the bound
        // layout.
        view = Utils.findRequiredView(source, R.id.ll_base, "method 'onClick'");
        view2131296727 = view;
        // Debounced clicks. All four ids route to the single onClick, which switches on the view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_license, "method 'onClick'");
        view2131296768 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_healthy, "method 'onClick'");
        view2131296761 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_environment, "method 'onClick'");
        view2131296748 = view;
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
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The listeners are removed so the views stop referencing the activity.
        view2131296727.setOnClickListener(null);
        view2131296727 = null;
        view2131296768.setOnClickListener(null);
        view2131296768 = null;
        view2131296761.setOnClickListener(null);
        view2131296761 = null;
        view2131296748.setOnClickListener(null);
        view2131296748 = null;
    }
}
