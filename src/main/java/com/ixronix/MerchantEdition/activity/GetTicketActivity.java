/*
 * Lists receipts and certificates page by page, with a total count and amount, filtered by
 * category, supplier, date range and a search keyword. The filter values live in fields that every
 * request reads. The filter layout and the search box only update those fields and reload from
 * page 1. Each load asks the presenter for both the paged list and the totals, which come back
 * through showList and showCount.
 */
package com.ixronix.MerchantEdition.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.GetTicketAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.entry.PicUrlListBean;
import com.ixronix.MerchantEdition.entry.TicketCountBean;
import com.ixronix.MerchantEdition.widget.FilterLayout;
import com.ixronix.MerchantEdition.widget.LoadingLayout;
import com.ixronix.MerchantEdition.widget.PagerRefreshView;
import com.ixronix.MerchantEdition.widget.SearchView;

import app.presenter2.GetTicketPresenter;
import app.helper.AppUtils;

/**
 * 索票索证
 */
public class GetTicketActivity extends BasePActivity<GetTicketActivity, GetTicketPresenter> implements PagerRefreshView.PagerRefreshListener {
    @BindView(R.id.loading_layout)
    public LoadingLayout mLoadingLayout;

    @BindView(R.id.pager_refresh)
    public PagerRefreshView mPagerRefreshView;

    @BindView(R.id.tv_count)
    public TextView tvCount;

    @BindView(R.id.tv_price)
    public TextView tvPrice;

    @BindView(R.id.filter_layout)
    public FilterLayout mFilterLayout;

    @BindView(R.id.search_view)
    public SearchView mSearchView;

    private GetTicketAdapter adapter;

    /**
     * All filter fields start null and are sent as they are until the filter layout or the search
     * box sets them.
     */
    private String categoryId;
    private String keyword;
    private String supplierId;
    private String startDate;
    private String endDate;

    @Override
    public void initData() {
        ButterKnife.bind(this);
        initTitleBar("索票索证");
        adapter = new GetTicketAdapter(R.layout.item_get_ticket, null);
        mPagerRefreshView.init(this, adapter, 1, "暂无票据", R.mipmap.pic_zwnr, this);
        // A filter change replaces all four values at once and restarts from page 1, keeping the
        // current keyword.
        mFilterLayout.setOnFilterResult((categoryId, supplierId, startDate, endDate) -> applyFilter(categoryId, supplierId, startDate, endDate));
        mSearchView.setEditHint("输入货品名称搜索");
        mSearchView.setOnEditResult(new SearchView.OnEditResultListener() {
            @Override
            public void onTextChanged(String text) {

            }

            @Override
            public void onSearch(String text) {
                mLoadingLayout.showLoading();
                // Surrounding spaces are trimmed, so "  milk " is sent as "milk"; only the search
                // path shows the loading view before it reloads.
                keyword = text.trim();
                onLoadMore(1);
            }
        });
        // The first load runs with no filters and the page position the pager was initialised
        // with.
        initEvents();
    }

    private void applyFilter(String categoryId, String supplierId, String startDate, String endDate) {
        this.categoryId = categoryId;
        this.supplierId = supplierId;
        this.startDate = startDate;
        this.endDate = endDate;
        onLoadMore(1);
    }

    @Override
    public void initEvents() {
        // The page sent is the view's current position, which onLoadMore sets to its pageNo.
        presenter.listTicketsByTime(this, categoryId, keyword, supplierId, startDate, endDate, mPagerRefreshView.getCurrentPos());
        // The totals use the same filters but no page, so they cover all matching receipts rather
        // than one page.
        presenter.countTicketMoney(this, categoryId, keyword, supplierId, startDate, endDate);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_get_ticket;
    }

    @Override
    public GetTicketPresenter createPresenter() {
        return new GetTicketPresenter();
    }

    /**
     * 票据数量获取成功
     */
    public void showCount(TicketCountBean bean) {
        tvCount.setText(String.valueOf(bean.getTicketCount()));
        // The count is shown as a raw integer, while the amount goes through
        // AppUtils.formatNumber.
        tvPrice.setText(AppUtils.formatNumber(bean.getTotalAmount()));
    }

    @Override
    public void onRefresh(int pageNo) {
        // Sends the pager's current position as it stands rather than the pageNo argument.
        initEvents();
    }

    @Override
    public void onLoadMore(int pageNo) {
        // Storing the position first is what makes initEvents request pageNo; for example,
        // onLoadMore(3) stores 3 and then asks for page 3.
        mPagerRefreshView.setCurrentPos(pageNo);
        presenter.countTicketMoney(this, categoryId, keyword, supplierId, startDate, endDate);
        initEvents();
    }

    /**
     * 数据获取成功
     */
    public void showList(PagerBean<PicUrlListBean> list) {
        mLoadingLayout.showContent();
        // The total page count is handed over with the rows for the pager's own paging.
        mPagerRefreshView.setData(list.getList(), list.getPages());
    }
}
