/*
 * Activity base that, after BaseActivity's setup in onCreate, creates and attaches a presenter,
 * sets the content view from getLayoutId, keeps the saved state bundle and calls initData;
 * onDestroy detaches the presenter.
 */
package com.ixronix.MerchantEdition.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.base.BasePresenter;

/**
 * 带Presenter的BaseActivity
 */

public abstract class BasePActivity<A, P extends BasePresenter<A>> extends BaseTopActivity {

    public P presenter;
    private Bundle savedBundle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Done before setContentView and initData, so initData can use both the presenter and the
        // views.
        presenter = createPresenter();
        if (null != presenter) {
            presenter.attachView((A) BasePActivity.this);
        }
        setContentView(getLayoutId());
        // Null on a fresh start; kept for initData and later code through getSavedBundle.
        savedBundle = savedInstanceState;
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.detachView();
        }
    }

    public Bundle getSavedBundle() {
        return savedBundle;
    }

    public void setSavedBundle(Bundle savedBundle) {
        this.savedBundle = savedBundle;
    }

    public abstract P createPresenter();

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initEvents();
}
