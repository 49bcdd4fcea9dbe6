/*
 * Lets the user pick cloud images, one or several, and returns them to the caller with result code
 * 11. The boolean "date" extra selects single mode. In multi mode, the "list" map of already
 * chosen urls and the "number" count are given to the adapter first. initEvents asks the presenter
 * for ticket images in single mode and report images in multi mode, and the list arrives through
 * setPicList. The title bar's confirm button reads the adapter's selection and keeps the screen
 * open while it is empty.
 */
package com.ixronix.MerchantEdition.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.CloudTitleAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.PicUrlListBean;

import app.presenter2.CloudImagePresenter;
import app.helper.ToastUtils2;

import java.util.HashMap;
import java.util.List;

public class CloudImageActivity extends BasePActivity<CloudImageActivity, CloudImagePresenter> {

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    private CloudTitleAdapter titleAdapter;
    private String sourceName;
    private boolean specialType;
    private boolean singleSelect;
    /**
     * In multi mode this is replaced by the caller's map from the "list" extra before the adapter
     * sees it.
     */
    private HashMap<String, String> selectedPicMap = new HashMap<>();
    private int maxNumber;

    @Override
    public void initData() {
        ButterKnife.bind(this);
        initTitleBar("选择图片");

        // Extra keys carry other values than their names suggest: the boolean under "date" selects
        // single mode, and the one under "type" picks "1" or "0" for the ticket request.
        singleSelect = getIntent().getBooleanExtra("date", false);
        specialType = getIntent().getBooleanExtra("type", false);
        sourceName = getIntent().getStringExtra("name");
        maxNumber = getIntent().getIntExtra("number", 0);

        setTitleRightText("确定", view -> confirmSelection(view));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        titleAdapter = new CloudTitleAdapter(R.layout.item_cloud_title, null, singleSelect);
        if (!singleSelect) {
            selectedPicMap = (HashMap<String, String>) getIntent().getSerializableExtra("list");
            titleAdapter.setSelectedUrls(selectedPicMap);
            titleAdapter.setExistingCount(maxNumber);
        }
        mRecyclerView.setAdapter(titleAdapter);

        initEvents();
    }

    /**
     * Single mode returns one url under "date", and multi mode returns the url map under "date".
     * Both also return the mode flag under "type" so the caller knows which shape to read. With no
     * selection, a toast is shown and the screen stays open.
     */
    private void confirmSelection(View view) {
        Intent intent;
        if (singleSelect) {
            String singleUrl = titleAdapter.getSelectedUrl();
            if (TextUtils.isEmpty(singleUrl)) {
                ToastUtils2.show("请选择图片");
                return;
            } else {
                intent = new Intent();
                intent.putExtra("date", singleUrl);
                intent.putExtra("type", singleSelect);
                setResult(11, intent);
            }
        } else {
            HashMap<String, String> urlMap = titleAdapter.getSelectedUrls();
            if (urlMap.size() == 0) {
                ToastUtils2.show("请选择图片");
                return;
            } else {
                intent = new Intent();
                intent.putExtra("date", urlMap);
                intent.putExtra("type", singleSelect);
                setResult(11, intent);
            }
        }
        finish();
    }

    @Override
    public void initEvents() {
        if (singleSelect) {
            if (specialType) {
                presenter.loadSelectedTickets(this, sourceName, "1");
            } else {
                presenter.loadSelectedTickets(this, sourceName, "0");
            }
        } else {
            presenter.loadSelectedReports(this, sourceName);
        }
    }

    @Override
    public CloudImagePresenter createPresenter() {
        return new CloudImagePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_image;
    }

    /**
     * Replaces the adapter's data with the loaded groups.
     */
    public void setPicList(List<PicUrlListBean> picUrlListBeans) {
        titleAdapter.setNewData(picUrlListBeans);
    }
}
