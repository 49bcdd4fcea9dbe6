/*
 * Looks up the views of the RequestStopActivity layout by id, stores them in the activity's public
 * fields, and sends clicks on the start-time, end-time and commit views to the activity's single
 * onClick method. The constructor does every lookup and wires every listener, and unbind undoes
 * this. unbind can run only once; a second call throws. The three clickable views are also kept
 * here because unbind needs them to detach their listeners after the activity's own fields are
 * cleared.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;

public class RequestStopActivity_ViewBinding implements Unbinder {
    private RequestStopActivity activity;
    private View startTimeView;
    private View endTimeView;
    private View commitView;

    @UiThread
    public RequestStopActivity_ViewBinding(RequestStopActivity activity) {
        // With no root given, the window's decor view is searched, so the activity's layout must
        // already be set.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public RequestStopActivity_ViewBinding(final RequestStopActivity activity, View source) {
        this.activity = activity;
        activity.mCbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'mCbCheck'", CheckBox.class);
        activity.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
        // One local view is reused for each clickable id. The description string names both the
        // field and the handler, so a failure message can name them if the id is missing.
        View view = Utils.findRequiredView(source, R.id.ll_start_time, "field 'llStartTime' and method 'onClick'");
        activity.llStartTime = Utils.castView(view, R.id.ll_start_time, "field 'llStartTime'", TextView.class);
        startTimeView = view;
        // The debounced listener drops rapid repeat clicks. All three listeners forward to the
        // same onClick, which must tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_end_time, "field 'llEndTime' and method 'onClick'");
        activity.llEndTime = Utils.castView(view, R.id.ll_end_time, "field 'llEndTime'", TextView.class);
        endTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        activity.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tvOrgName'", TextView.class);
        // The commit view only gets a listener and fills no activity field.
        view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RequestStopActivity target = activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference first makes any later unbind fail at the null check above.
        activity = null;

        target.mCbCheck = null;
        target.llTime = null;
        target.llStartTime = null;
        target.llEndTime = null;
        target.tvOrgName = null;

        // Removing each listener releases the anonymous class, which holds the activity through
        // the captured final parameter.
        startTimeView.setOnClickListener(null);
        startTimeView = null;
        endTimeView.setOnClickListener(null);
        endTimeView = null;
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
