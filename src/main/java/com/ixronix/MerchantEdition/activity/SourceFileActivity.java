/*
 * Shows trace details for a code. initData takes the code from the "date" extra, keeps only its
 * last ten characters and asks the presenter to look it up. fillInfo writes a result's category,
 * origin, name, supplier and time into labeled text views.
 */
package com.ixronix.MerchantEdition.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.CodeInfoBean;
import com.ixronix.MerchantEdition.entry.SourceFilePresenter;

import app.helper.AppUtils;

public class SourceFileActivity extends BasePActivity<SourceFileActivity, SourceFilePresenter> {
    private String traceCode;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_category)
    public TextView tvCategory;
    @BindView(R.id.tv_support)
    public TextView tvSupport;
    @BindView(R.id.tv_develop)
    public TextView tvDevelop;
    @BindView(R.id.tv_time)
    public TextView tvTime;

    @Override
    public void initData() {
        ButterKnife.bind(this);
        initTitleBar("溯源信息");
        traceCode = getIntent().getStringExtra("date");
        // Keeps only the last ten characters, so a 24-character code keeps indexes 14 to 23. A
        // code shorter than ten characters makes substring throw, and a missing extra fails on
        // null.
        traceCode = traceCode.substring(traceCode.length() - 10);
        // initEvents is called directly here, so the query starts as soon as the code is trimmed.
        initEvents();
    }

    @Override
    public void initEvents() {
        presenter.queryCodeDetail(this, traceCode);
    }

    @Override
    public SourceFilePresenter createPresenter() {
        return new SourceFilePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_source_file;
    }

    /**
     * Each value goes through AppUtils.emptyIfBlank before its label is added; the time label has
     * no colon, so its value follows the label directly.
     */
    public void fillInfo(CodeInfoBean bean) {
        tvCategory.setText("品类：" + AppUtils.emptyIfBlank(bean.getCategoryName()));
        tvDevelop.setText("产地：" + AppUtils.emptyIfBlank(bean.getProductPlace()));
        tvName.setText(AppUtils.emptyIfBlank(bean.getProductName()));
        tvSupport.setText("供货方：" + AppUtils.emptyIfBlank(bean.getSupplierName()));
        tvTime.setText("生产/收获时间" + AppUtils.emptyIfBlank(bean.getProductTime()));
    }
}
