package com.ixronix.MerchantEdition.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;

/**
 * 个人信息
 *
 */
public class PersonalActivity_ViewBinding implements Unbinder {
    private PersonalActivity target;

    /**
     * view holds ll_photo and view2 holds ll_name, the reverse of the order they are bound in.
     */
    private View view;
    private View view2;

    @UiThread
    public PersonalActivity_ViewBinding(PersonalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        // This local shadows the field view. ll_name is stored in view2.
        View view = Utils.findRequiredView(source, R.id.ll_name, "method 'onClick'");
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_photo, "method 'onClick'");
        // The this prefix is needed to store ll_photo in the field rather than the local variable.
        this.view = view;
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
        PersonalActivity target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.ivImage = null;

        // The click listeners are removed so the views no longer reference the activity.
        view2.setOnClickListener(null);
        view2 = null;
        view.setOnClickListener(null);
        view = null;
    }
}
