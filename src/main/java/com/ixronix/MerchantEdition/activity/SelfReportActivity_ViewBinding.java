/*
 * Connects SelfReportActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each required view by id, assigns the eleven view fields on the activity,
 * and routes clicks on six views to its onClick. unbind reverses this: it clears the fields,
 * detaches the listeners and drops its own references, and it may run only once.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.widget.LoadingLayout;
import com.ixronix.MerchantEdition.widget.PagerRefreshView;

public class SelfReportActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private SelfReportActivity target;

    /**
     * The six click targets are kept only so unbind can remove their listeners.
     */
    private View viewIvLeft;
    private View viewTvDate;
    private View viewIvRight1;
    private View viewLlNo;
    private View viewLlWait;
    private View viewLlComplete;

    @UiThread
    public SelfReportActivity_ViewBinding(SelfReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelfReportActivity_ViewBinding(final SelfReportActivity target, View source) {
        this.target = target;

        View view;
        // tv_date is both a field and a click target, so one lookup serves for both.
        view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onClick'");
        target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
        viewTvDate = view;
        // ButterKnife's debouncing listener drops quick repeat clicks, so one tap does not run
        // onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Each lookup fails with an exception naming the field if the id is missing or the view is
        // not of the given class.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
        target.tvCompleteNum = Utils.findRequiredViewAsType(source, R.id.tv_complete_num, "field 'tvCompleteNum'", TextView.class);
        target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'", TextView.class);
        target.tvWaitNum = Utils.findRequiredViewAsType(source, R.id.tv_wait_num, "field 'tvWaitNum'", TextView.class);
        target.tvWait = Utils.findRequiredViewAsType(source, R.id.tv_wait, "field 'tvWait'", TextView.class);
        target.tvNoNum = Utils.findRequiredViewAsType(source, R.id.tv_no_num, "field 'tvNoNum'", TextView.class);
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
        target.mPagerRefreshView = Utils.findRequiredViewAsType(source, R.id.pager_refresh, "field 'mPagerRefreshView'", PagerRefreshView.class);
        // These five views are click-only: they are not stored on the activity, only here for
        // unbinding.
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
        viewIvLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right1, "method 'onClick'");
        viewIvRight1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_complete, "method 'onClick'");
        viewLlComplete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wait, "method 'onClick'");
        viewLlWait = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_no, "method 'onClick'");
        viewLlNo = view;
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
        SelfReportActivity target = this.target;
        // A second unbind throws instead of silently doing nothing, because target was nulled the
        // first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDate = null;
        target.tvName = null;
        target.tvTaskName = null;
        target.tvCompleteNum = null;
        target.tvComplete = null;
        target.tvWaitNum = null;
        target.tvWait = null;
        target.tvNoNum = null;
        target.tvNo = null;
        target.mLoadingLayout = null;
        target.mPagerRefreshView = null;

        // Listeners are detached so the views no longer hold the activity through the anonymous
        // listeners.
        viewTvDate.setOnClickListener(null);
        viewTvDate = null;
        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
        viewIvRight1.setOnClickListener(null);
        viewIvRight1 = null;
        viewLlComplete.setOnClickListener(null);
        viewLlComplete = null;
        viewLlWait.setOnClickListener(null);
        viewLlWait = null;
        viewLlNo.setOnClickListener(null);
        viewLlNo = null;
    }
}
