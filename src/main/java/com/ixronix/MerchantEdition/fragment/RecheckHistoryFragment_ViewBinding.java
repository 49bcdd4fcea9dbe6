/*
 * Binds a RecheckHistoryFragment's list, empty view, main layout and menu layout from the inflated
 * root, and routes clicks on the submit button to the fragment's onClick. unbind undoes both steps
 * by nulling the fields and removing the click listener. The lookups are required, so a missing id
 * or wrong view type fails during construction.
 */
package com.ixronix.MerchantEdition.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;

public class RecheckHistoryFragment_ViewBinding implements Unbinder {
    private RecheckHistoryFragment target;

    /**
     * Kept so that unbind can detach the listener from the same view it was set on.
     */
    private View submitView;

    @UiThread
    public RecheckHistoryFragment_ViewBinding(RecheckHistoryFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.layoutEmpty = Utils.findRequiredView(source, R.id.layout_empty, "field 'layoutEmpty'");
        target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
        target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        submitView = view;
        // ButterKnife's debouncing listener drops a click that arrives right after another, which
        // keeps a quick double tap from starting two submits.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecheckHistoryFragment target = this.target;
        // Throws on a second call, because target is nulled just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.layoutEmpty = null;
        target.llMain = null;
        target.llMenu = null;

        // The listener refers to target, so it is removed to stop the button from keeping the
        // fragment reachable.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
