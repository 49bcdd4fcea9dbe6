/*
 * Shows a single web page. initData binds the views, sets the title from the "name" extra, enables
 * JavaScript, keeps navigation inside the WebView, and links a progress bar to page loading. It
 * then loads the URL from the "date" extra.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.base.BasePActivity;

import app.base.BasePresenter;

/**
 * Shows one web page: the URL comes in the "date" extra and the title in "name".
 */
public class WebViewActivity extends BasePActivity {

    @BindView(R.id.pb_web_base)
    public ProgressBar pbWebBase;
    @BindView(R.id.web_base)
    public WebView webBase;

    @Override
    public void initData() {
        // The views must be bound before any of them is touched below.
        ButterKnife.bind(this);
        initTitleBar(getIntent().getStringExtra("name"));
        webBase.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen instead of an outside browser.
        webBase.setWebViewClient(new WebViewClient());
        // The bar follows load progress from 0 to 100. It is visible below 100 and gone at exactly
        // 100.
        webBase.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                pbWebBase.setProgress(newProgress);
                pbWebBase.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
        // The URL is loaded last so the first page's progress and link clicks already go through
        // the clients set above.
        webBase.loadUrl(getIntent().getStringExtra("date"));
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initEvents() {

    }
}
