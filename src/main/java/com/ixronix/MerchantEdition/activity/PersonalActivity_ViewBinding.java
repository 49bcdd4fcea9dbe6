/*
 * Binds PersonalActivity's name text and avatar image, and sends taps on the name and photo rows
 * to its onClick. The required-view lookups throw when an id is missing or has the wrong type.
 * unbind clears the fields and detaches both listeners, and it fails on a second call.
 */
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
    /**
     * Nulled in unbind, and that null is also what the double-unbind check reads.
     */
    private PersonalActivity target;

    /**
     * viewLlPhoto holds ll_photo and viewLlName holds ll_name, the reverse of the order they are
     * bound in.
     */
    private View viewLlPhoto;
    private View viewLlName;

    @UiThread
    public PersonalActivity_ViewBinding(PersonalActivity target) {
        // The activity's decor view is used as the search root when no other root is given.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        // Neither row has a field on the activity, so the view is kept only for detaching its
        // listener later.
        View view = Utils.findRequiredView(source, R.id.ll_name, "method 'onClick'");
        viewLlName = view;
        // Debouncing drops rapid repeat taps, so a double tap opens one screen or one popup, not
        // two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_photo, "method 'onClick'");
        viewLlPhoto = view;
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
        // This guard makes unbind single-use, because every reference is cleared after the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.ivImage = null;

        // Listeners are cleared before the references, so the rows stop holding the anonymous
        // classes that point at the activity.
        viewLlName.setOnClickListener(null);
        viewLlName = null;
        viewLlPhoto.setOnClickListener(null);
        viewLlPhoto = null;
    }
}
