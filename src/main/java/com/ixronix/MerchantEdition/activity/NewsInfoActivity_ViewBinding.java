/*
 * Connects NewsInfoActivity to its layout by finding each required view under a root view and
 * storing it in the activity's public fields. It also routes taps on the two comment bars to
 * target.onClick. ButterKnife.bind(this) in initData creates this binding with the window's decor
 * view as root. unbind undoes every assignment and listener and may run only once.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.widget.LoadingLayout;

public class NewsInfoActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; this doubles as the already-cleared flag.
     */
    private NewsInfoActivity target;

    /**
     * Kept only so that unbind can detach their listeners.
     */
    private View llCommentView;
    private View llCommentCountView;

    @UiThread
    public NewsInfoActivity_ViewBinding(NewsInfoActivity target) {
        // The decor view is the top of the window, so any id in the activity's layout can be found
        // under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsInfoActivity_ViewBinding(final NewsInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
        target.tvCommentNumber = Utils.findRequiredViewAsType(source, R.id.tv_comment_number, "field 'tvCommentNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_comment, "method 'onClick'");
        llCommentView = view;
        // The debouncing listener ignores a second tap that arrives while the first one is still
        // being dispatched, so a double tap opens one popup or screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_comment_count, "method 'onClick'");
        llCommentCountView = view;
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
        NewsInfoActivity target = this.target;
        // A second call throws instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.llBottom = null;
        target.mLoadingLayout = null;
        target.tvCommentNumber = null;

        // The listeners hold the activity, so they are removed to stop the views from keeping it
        // reachable.
        llCommentView.setOnClickListener(null);
        llCommentView = null;
        llCommentCountView.setOnClickListener(null);
        llCommentCountView = null;
    }
}
