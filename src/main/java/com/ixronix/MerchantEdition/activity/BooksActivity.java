/*
 * Shows a paged list of ledger records in one of four modes. The mode comes from two boolean
 * intent extras, "type" (sales or purchase) and "boolean" (enterprise or not), and is kept in
 * fields that every later call reads. Search, filter changes, deletions, bus events and some
 * activity results all end in onRefresh, which resets the pager position and calls initEvents.
 * initEvents asks BooksPresenter for that page with the current keyword, supplier id and dates.
 * The presenter answers through showPagerData, onLoadFailed, onDeleteSuccess or updateAuditStatus,
 * and taps on rows open detail, edit or scanner screens.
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
import com.ixronix.MerchantEdition.adapter.BooksAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.BooksBean;
import com.ixronix.MerchantEdition.entry.ChildEvent;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.widget.FilterLayout;
import com.ixronix.MerchantEdition.widget.LoadingLayout;
import com.ixronix.MerchantEdition.widget.PagerRefreshView;
import com.ixronix.MerchantEdition.widget.SearchView;

import app.presenter2.BooksPresenter;
import app.helper.ToastUtils2;
import app.helper.AppUtils;
import app.ui.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own PagerRefreshListener, so PagerRefreshView calls onRefresh and onLoadMore back
 * into this class when the user pulls to refresh or scrolls for the next page.
 */
public class BooksActivity extends BasePActivity<BooksActivity, BooksPresenter> implements PagerRefreshView.PagerRefreshListener {

    @BindView(R.id.loading_layout)
    public LoadingLayout mLoadingLayout;
    @BindView(R.id.pager_refresh)
    public PagerRefreshView mPagerRefreshView;
    @BindView(R.id.search_view)
    public SearchView mSearchView;
    @BindView(R.id.filter_layout)
    public FilterLayout mFilterLayout;
    @BindView(R.id.ll_button)
    public LinearLayout llButton;

    /**
     * Set once in initData; later callbacks index its data list by adapter position, so a position
     * must still match the row shown when it is used.
     */
    private BaseQuickAdapter adapter;
    private boolean isSales;
    /**
     * Filter values from FilterLayout; they are null until the first filter result and are passed
     * to every load as they are.
     */
    private String supplierId, startDate, endDate;
    private boolean isEnterprise;
    /**
     * Trimmed search text, set only by the search callback and kept across later refreshes and
     * page loads.
     */
    private String keyword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_books;
    }


    @Override
    public void initData() {
        // Binds the annotated views before the branches below touch mFilterLayout and llButton.
        ButterKnife.bind(this);
        isSales = getIntent().getBooleanExtra("type", false);
        isEnterprise = getIntent().getBooleanExtra("boolean", false);
        // Enterprise modes use filter type 3 and never reveal the button row; plain sales uses
        // type 2 and plain purchase type 1, and their button row appears only when the user's menu
        // list holds the matching add URL.
        if (isSales) {
            if (isEnterprise) {
                initTitleBar("企业台账");
                mFilterLayout.setFilterType(3);
            } else {
                initTitleBar("销货台账");
                mFilterLayout.setFilterType(2);
                if (AppUtils.containsMenuUrl("/app/home/salesledger/add")) {
                    llButton.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (isEnterprise) {
                initTitleBar("供货台账");
                mFilterLayout.setFilterType(3);
            } else {
                initTitleBar("进货台账");
                mFilterLayout.setFilterType(1);
                if (AppUtils.containsMenuUrl("/app/home/purchaseledger/add")) {
                    llButton.setVisibility(View.VISIBLE);
                }
            }
        }
        // Starts with no rows; data arrives later through PagerRefreshView.setData in
        // showPagerData, and both mode flags go to the adapter so rows can differ per mode.
        adapter = new BooksAdapter(R.layout.item_books, null, isEnterprise, isSales);
        mPagerRefreshView.init(this, adapter, 1, "暂无数据", R.mipmap.pic_zwnr, this);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        mSearchView.setEditHint("输入交易单号搜索");
        mSearchView.setOnEditResult(new SearchView.OnEditResultListener() {
            @Override
            public void onSearch(String s) {
                mLoadingLayout.showLoading();
                // Storing the keyword before onRefresh(1) makes the search apply to the first page
                // and to every later page load as well.
                keyword = s.trim();
                onRefresh(1);
            }

            @Override
            public void onTextChanged(String s) {

            }
        });
        // categoryId is dropped; only the supplier id and the dates are kept.
        mFilterLayout.setOnFilterResult((categoryId, supplierId, startDate, endDate) -> onFilterResult(categoryId, supplierId, startDate, endDate));
        // This is the first load, with keyword, supplier id and dates all still null.
        initEvents();
    }

    /**
     * Opens GoodsInfoActivity with the sales order id in sales mode or the purchase order id
     * otherwise, under "date", plus both mode flags; onActivityResult looks only at the result
     * code, not at request code 1.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BooksBean bean = (BooksBean) adapter.getData().get(position);
        Intent intent = new Intent(this, GoodsInfoActivity.class);
        intent.putExtra("type", isSales);
        if (isSales) {
            intent.putExtra("date", bean.getSalesOrderId());
        } else {
            intent.putExtra("date", bean.getPurchaseOrderId());
        }
        intent.putExtra("boolean", isEnterprise);
        startActivityForResult(intent, 1);
    }

    /**
     * Handles the edit, delete and check buttons inside a row; the row's bean is read before the
     * switch so each case works on that record.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        BooksBean bean = (BooksBean) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.tv_edit:
                if (isSales) {
                    Intent intent = new Intent(this, OutBooksActivity.class);
                    intent.putExtra("date", bean.getSalesOrderId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, EditBooksListActivity.class);
                    intent.putExtra("date", bean.getPurchaseOrderId());
                    startActivity(intent);
                }
                break;
            case R.id.tv_delete:
                // On OK, a one-element list holding the row's order id goes to the delete call for
                // the current mode, and success comes back through onDeleteSuccess.
                DialogUtils.showOkCancelDialog(this, "删除", "是否确认删除该记录", "删除", "取消", new DialogUtils.OkCancelListener() {
                    @Override
                    public void onOk() {
                        List<String> list = new ArrayList<>();
                        if (isSales) {
                            list.add(bean.getSalesOrderId());
                            presenter.deleteSalesOrders(BooksActivity.this, list);
                        } else {
                            list.add(bean.getPurchaseOrderId());
                            presenter.deletePurchaseOrders(BooksActivity.this, list);
                        }

                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.tv_check:
                // The row position travels with the entered text so the audit result can update
                // that row in place.
                DialogUtils.createCheckDialog(this, s -> onRemarkInput(bean, position, s));
                break;
        }
    }

    /**
     * Replaces all three stored filter values, nulls included, and reloads from page 1; keyword is
     * untouched, so search and filter apply together.
     */
    private void onFilterResult(String categoryId, String supplierId, String startDate, String endDate) {
        this.supplierId = supplierId;
        this.startDate = startDate;
        this.endDate = endDate;
        onRefresh(1);
    }

    @OnClick({R.id.tv_add, R.id.tv_scanner})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                if (isSales) {
                    Intent intent = new Intent(this, OutBooksActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, AddBooksActivity.class);
                    intent.putExtra("type", isEnterprise);
                    startActivity(intent);
                }
                break;
            case R.id.tv_scanner:
                Intent intent = new Intent(this, ScannerCodeActivity.class);
                intent.putExtra("date", true);
                startActivityForResult(intent, 1);
                break;
        }
    }

    /**
     * Empty text sends an empty remark with status "1", any other text is sent as the remark with
     * status "0"; for example "ok" becomes ("ok", "0"). The purchase order id is used in both
     * modes.
     */
    private void onRemarkInput(BooksBean bean, int position, String s) {
        if (TextUtils.isEmpty(s)) {
            presenter.auditPurchaseOrder(BooksActivity.this, bean.getPurchaseOrderId(), "", "1", position);
        } else {
            presenter.auditPurchaseOrder(BooksActivity.this, bean.getPurchaseOrderId(), s, "0", position);
        }
    }


    @Override
    public void initEvents() {
        if (isSales) {
            if (isEnterprise) {
                presenter.loadSalesOrders(this, supplierId, keyword, startDate, endDate, mPagerRefreshView.getCurrentPos(), getOrgInfo().getOrgId());
            } else {
                presenter.loadSalesOrders(this, supplierId, keyword, startDate, endDate, mPagerRefreshView.getCurrentPos(), "");
            }
        } else {
            presenter.loadPurchaseOrders(this, supplierId, keyword, startDate, endDate, mPagerRefreshView.getCurrentPos());
        }
    }

    @Override
    public BooksPresenter createPresenter() {
        return new BooksPresenter();
    }

    @Override
    public void onRefresh(int pos) {
        mPagerRefreshView.setCurrentPos(pos);
        initEvents();
    }

    @Override
    public void onLoadMore(int pos) {
        initEvents();
    }

    /**
     * Gives the pager the rows and the total page count, which it uses to know whether more pages
     * exist, then hides the loading view that a search shows.
     */
    public void showPagerData(PagerBean<BooksBean> booksBeanPagerBean) {
        mPagerRefreshView.setData(booksBeanPagerBean.getList(), booksBeanPagerBean.getPages());
        mLoadingLayout.hideLoading();
    }

    /**
     * Stops both the loading view and the refresh animation so the screen does not stay busy after
     * a failed request.
     */
    public void onLoadFailed() {
        mLoadingLayout.hideLoading();
        mPagerRefreshView.finishRefresh();
    }

    /**
     * Reloading from page 1 removes the deleted row from the list.
     */
    public void onDeleteSuccess() {
        ToastUtils2.show("删除成功");
        onRefresh(1);
    }

    /**
     * A value of "0" sets audit status 0 and any other value sets 2. The bean is changed in place,
     * stored back at the same position, and only that row is redrawn, without a reload.
     */
    public void updateAuditStatus(String remark, int position) {
        BooksBean booksBean = (BooksBean) adapter.getData().get(position);
        if ("0".equals(remark)) {
            booksBean.setAuditStatus(0);
        } else {
            booksBean.setAuditStatus(2);
        }
        adapter.getData().set(position, booksBean);
        adapter.notifyItemChanged(position);
    }

    /**
     * Event types 43 (JUMP_ADD_SUCCESS) and 44 (JUMP_REFRESH) both reload the list; other types are ignored.
     */
    @Subscribe
    public void onEvent(ChildEvent event) {
        switch (event.type) {
            case ChildEvent.JUMP_ADD_SUCCESS:
                onRefresh(1);
                break;
            case ChildEvent.JUMP_REFRESH:
                onRefresh(1);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 3) {
            String date = data.getStringExtra("date");
            if (TextUtils.isEmpty(date)) {
                ToastUtils2.show("扫码失败，请重试");
            } else {
                Intent intent = new Intent(this, SourceFileActivity.class);
                intent.putExtra("date", date);
                intent.putExtra("type", isSales);
                startActivityForResult(intent, 1);
            }

        } else if (resultCode == 5) {
            onRefresh(1);
        }
    }
}
