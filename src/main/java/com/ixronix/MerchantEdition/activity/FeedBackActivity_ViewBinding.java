/*
 * Butter Knife binding for FeedBackActivity. It assigns the three EditText fields and attaches a
 * debouncing click listener to the submit button that forwards clicks to the activity's onClick.
 * unbind clears the fields and detaches the listener.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
    private FeedBackActivity target;
    private View btnView;

    @UiThread
    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        this.target = target;
        target.etTitle = Utils.findRequiredViewAsType(source,R.id.et_title,"field 'etTitle'",EditText.class);
        target.etContent = Utils.findRequiredViewAsType(source,R.id.et_content,"field 'etContent'", EditText.class);
        target.etMobile = Utils.findRequiredViewAsType(source,R.id.et_mobile,"field 'etMobile'", EditText.class);
        View view;
        // findRequiredView fails here if the layout lacks tv_btn; the view is kept in btnView so
        // unbind can reach it after the target fields are cleared.
        view = Utils.findRequiredView(source,R.id.tv_btn,"method 'onClick'");
        this.btnView = view;
        // DebouncingOnClickListener drops rapid repeat taps before they reach doClick, which
        // limits how often onClick and its validation toasts can fire.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source){
                target.onClick(source);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind(){
        FeedBackActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.etTitle = null;
        target.etContent = null;
        target.etMobile = null;
        // The listener captures the activity, so it is removed before the button reference is
        // dropped, which lets the button stop holding the activity.
        this.btnView.setOnClickListener(null);
        this.btnView = null;
    }
}
