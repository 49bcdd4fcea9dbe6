/*
 * Wires MineFragment to its layout. Seven fields get their views by id and type, and five
 * clickable views get listeners that all forward to the fragment's single onClick, which switches
 * on the view id. The constructor keeps each clickable view so that unbind can detach its listener
 * later. unbind nulls the fields, removes and forgets the listeners, and throws when the bindings
 * were already cleared.
 */
package com.ixronix.MerchantEdition.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;

public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment mTarget;
    /**
     * These clickable views are kept only so that unbind can remove their listeners. They are set
     * in the constructor and nulled in unbind.
     */
    private View exitView;
    private View personalView;
    private View lookView;
    private View commentView;
    private View feedView;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.mTarget = target;
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
        target.tvFeed = Utils.findRequiredViewAsType(source, R.id.tv_feed, "field 'tvFeed'", TextView.class);
        target.tvLook = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'tvLook'", TextView.class);
        // The layout id iv_image1 is bound to the field named ivImage.
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image1, "field 'ivImage'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);

        // The description string names the method that needs this view and is used in the error
        // raised when the view is missing.
        View view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onClick'");
        this.exitView = view;
        // DebouncingOnClickListener ignores a second click that lands before the main thread
        // re-enables clicks, so a quick double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_personal, "method 'onClick'");
        this.personalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_look, "method 'onClick'");
        this.lookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_comment, "method 'onClick'");
        this.commentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_feed, "method 'onClick'");
        this.feedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.mTarget;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // mTarget is cleared first, so a second unbind call hits the null check above and throws
        // instead of touching views that were already released.
        this.mTarget = null;
        target.ivPhoto = null;
        target.tvName = null;
        target.tvComment = null;
        target.tvFeed = null;
        target.tvLook = null;
        target.ivImage = null;
        target.mRecyclerView = null;

        // Removing each listener drops the view's reference to the anonymous listener, which holds
        // the fragment as target.
        this.exitView.setOnClickListener(null);
        this.exitView = null;
        this.personalView.setOnClickListener(null);
        this.personalView = null;
        this.lookView.setOnClickListener(null);
        this.lookView = null;
        this.commentView.setOnClickListener(null);
        this.commentView = null;
        this.feedView.setOnClickListener(null);
        this.feedView = null;
    }
}
