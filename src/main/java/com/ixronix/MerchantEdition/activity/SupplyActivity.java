/*
 * Lists suppliers page by page with a name search, and lets each row be opened, audited, deleted
 * or edited. Every load goes through initEvents, which asks the presenter for the current search
 * keyword and the page held by mPagerRefreshView. Results come back through onListLoaded,
 * onLoadFinished, onDeleteSuccess and updateAuditStatus, which update the views or the adapter in
 * place. A search, a result code of 9 from the add or edit screen, or a call to onLoadMore all set
 * the page before reloading.
 */
package com.ixronix.MerchantEdition.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.SupplyAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.entry.SupplyBean;
import com.ixronix.MerchantEdition.widget.LoadingLayout;
import com.ixronix.MerchantEdition.widget.PagerRefreshView;
import com.ixronix.MerchantEdition.widget.SearchView;

import app.base.BasePresenter;
import app.presenter2.SupplyPresenter;
import app.helper.ToastUtils2;
import app.ui.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 供货方
 */

public class SupplyActivity extends BasePActivity<SupplyActivity, SupplyPresenter> implements PagerRefreshView.PagerRefreshListener {
    /**
     * Null until the first search, then passed to every list request, later pages included.
     */
    private String searchKeyword;
    private SupplyAdapter supplyAdapter;
    @BindView(R.id.loading_layout)
    public LoadingLayout mLoadingLayout;
    @BindView(R.id.pager_refresh)
    public PagerRefreshView mPagerRefreshView;
    @BindView(R.id.search_view)
    public SearchView mSearchView;
    @BindView(R.id.ll_add)
    public LinearLayout llAdd;


    /**
     * Opens the detail screen with the supplier id under the "date" key and no "boolean" extra, so
     * the detail screen keeps readOnly false and loads this supplier by id.
     */
    private void openSupplyInfo(BaseQuickAdapter adapter, View view, int position) {
        SupplyBean item = (SupplyBean) adapter.getData().get(position);
        Intent i = new Intent(this, SupplyInfoActivity.class);
        i.putExtra("date", item.getSupplierId());
        startActivity(i);
    }

    /**
     * Dispatches row button taps by view id; position is the adapter index at tap time and is
     * passed on so the reply can update or remove that row.
     */
    private void handleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        SupplyBean item = (SupplyBean) adapter.getData().get(position);
        int id = view.getId();
        if (id == R.id.tv_check) {

            DialogUtils.createCheckDialog(this, input ->
                    submitAudit(item, position, input));


        } else if (id == R.id.tv_delete) {
            // Deletion waits for the user to confirm; the presenter gets a one-element id list
            // plus the row position, which onDeleteSuccess later removes.
            DialogUtils.showOkCancelDialog(this, "删除", "是否确认删除该记录", "删除", "取消", new DialogUtils.OkCancelListener() {
                @Override
                public void onOk() {
                    List<String> list = new ArrayList<>();
                    list.add(item.getSupplierId());
                    presenter.deleteSuppliers(SupplyActivity.this, list, position);
                }

                @Override
                public void onCancel() {

                }
            });

        } else if (id == R.id.tv_edit) {

            Intent i = new Intent(this, EditSupplyActivity.class);
            i.putExtra("date", item.getSupplierId());
            i.putExtra("boolean", true);
            // Request code 1 marks an edit, but onActivityResult checks only the result code, so
            // edits and adds are handled alike.
            startActivityForResult(i, 1);
        }
    }

    /**
     * An empty reason submits flag "1" with an empty message; any other text is sent as the
     * message with flag "0", e.g. typing a reason sends (id, reason, "0", position).
     */
    private void submitAudit(SupplyBean item, int position, String input) {
        if (TextUtils.isEmpty(input)) {
            presenter.updateSupplierStatus(this, item.getSupplierId(), "", "1", position);
        } else {
            presenter.updateSupplierStatus(this, item.getSupplierId(), input, "0", position);
        }
    }

    public static BasePresenter getPresenter(SupplyActivity holder) {
        return holder.presenter;
    }

    /**
     * Stores the keyword on the given activity and returns it; the search listener uses it so the
     * next load filters by that keyword.
     */
    public static String setSearchKeyword(SupplyActivity holder, String keyword) {
        return holder.searchKeyword = keyword;
    }


    @Override
    public SupplyPresenter createPresenter() {
        return new SupplyPresenter();
    }

    /**
     * "0" sets status 0; any other value, null included, sets status 2. The row is written back
     * and only that position is redrawn.
     */
    public void updateAuditStatus(String input, int position) {
        SupplyBean item = (SupplyBean) supplyAdapter.getData().get(position);
        if ("0".equals(input)) {
            item.setAuditStatus(0);//被打回
        } else {
            item.setAuditStatus(2);//通过
        }
        supplyAdapter.getData().set(position, item);
        supplyAdapter.notifyItemChanged(position);

    }

    /**
     * Hides the loading state, then passes the page's rows and its total page count to
     * mPagerRefreshView.
     */
    public void onListLoaded(PagerBean<SupplyBean> result) {
        mLoadingLayout.showContent();
        mPagerRefreshView.setData(result.getList(), result.getPages());
    }

    public void onDeleteSuccess(int position) {
        supplyAdapter.remove(position);
        ToastUtils2.showToastMessage("删除成功");

    }

    /**
     * Clears both the loading overlay and the refresh indicator without touching the list data.
     */
    public void onLoadFinished() {
        mLoadingLayout.showContent();
        mPagerRefreshView.finishRefresh();
    }

    /**
     * Records the requested page first because initEvents reads it back from mPagerRefreshView;
     * calling this with 1 restarts from the first page.
     */
    @Override
    public void onLoadMore(int page) {
        mPagerRefreshView.setCurrentPos(page);
        initEvents();
    }

    /**
     * Sets no page itself; initEvents uses whatever position mPagerRefreshView currently holds.
     */
    @Override
    public void onRefresh(int page) {
        initEvents();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 9 from either the add screen (request 0) or the edit screen (request 1)
        // reloads from page 1; any other result leaves the list unchanged.
        if (resultCode == 9) {
            onLoadMore(1);
        }
    }

    @OnClick({R.id.tv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                startActivityForResult(new Intent(this, EditSupplyActivity.class), 0);
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_supply;
    }

    @Override
    public void initData() {
        // Must come first: mPagerRefreshView and mSearchView stay null until the binding runs.
        ButterKnife.bind(this);
        initTitleBar("供货方");
        supplyAdapter = new SupplyAdapter(R.layout.item_supply, null);
        // Registers the adapter and this activity as refresh listener, with the empty-state text
        // and image.
        mPagerRefreshView.init(this, supplyAdapter, 1, "暂无供货方", R.mipmap.pic_zwnr, this);
        supplyAdapter.setOnItemClickListener((adapter, view, position) -> openSupplyInfo(adapter, view, position));
        supplyAdapter.setOnItemChildClickListener((adapter, view, position) -> handleItemChildClick(adapter, view, position));
        mSearchView.setEditHint("输入名称搜索");
        mSearchView.setOnEditResult(new SearchView.OnEditResultListener() {
            @Override
            public void onSearch(String content) {
                // A new search shows the loading view, stores the keyword and reloads from page 1.
                mLoadingLayout.showLoading();
                setSearchKeyword(SupplyActivity.this, content);
                onLoadMore(1);
            }

            @Override
            public void onTextChanged(String content) {
            }

        });
        // The first load runs with a null keyword.
        initEvents();

    }

    @Override
    public void initEvents() {
        // Each list request is built from the shared state: searchKeyword and the page position
        // stored in mPagerRefreshView.
        presenter.listSuppliers(this, searchKeyword, mPagerRefreshView.getCurrentPos());
    }
}
