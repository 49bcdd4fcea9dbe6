/*
 * Lists the organization's notices page by page in a pull-to-refresh list, with a swipe-out delete
 * button on each row and a button to add a notice. The page field is shared state: onRefresh and
 * onResume reset it to 1, onLoadMoreRequested increases it, and each request sends it with the org
 * id to the presenter. The result comes back in showNotices, where page decides whether the rows
 * are replaced or extended. Deletion runs from row swipe to confirm dialog to presenter.
 * onDeleteSuccess then closes the menu and reloads page 1. Tapping a row opens NoticeInfoActivity
 * with the notice's id.
 */
package com.ixronix.MerchantEdition.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.NoticeAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.NoticeBean;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.widget.ListDecoration;
import com.ixronix.MerchantEdition.widget.LoadingLayout;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.constant.AppConstants;
import app.presenter2.NoticePresenter;
import app.ui.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivity extends BasePActivity<NoticeActivity, NoticePresenter> implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.loading_layout)
    public LoadingLayout mLoadingLayout;

    @BindView(R.id.swipe_recycler)
    public SwipeRecyclerView swipeRecycler;
    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout swipeRefresh;

    private NoticeAdapter adapter;
    /**
     * One-based number of the latest requested page; showNotices reads it, so it must match the
     * request whose result is being shown.
     */
    private int page = 1;
    /**
     * Swipe menu of the row being deleted, set in confirmDelete and closed in onDeleteSuccess; it
     * is not cleared afterwards.
     */
    private SwipeMenuBridge pendingCallback;

    /**
     * 显示公告列表
     * @param noticeList 分页后的数据
     */
    public void showNotices(PagerBean<NoticeBean> noticeList) {
        mLoadingLayout.showContent();
        swipeRefresh.setRefreshing(false);
        // Page 1 replaces all rows (refresh, resume, after delete); later pages append.
        if (page == 1) {
            adapter.setNewData(noticeList.getList());
        } else {
            // A non-empty later page is appended and the load-more spinner is reset; an empty one
            // ends loading more, with false keeping the end footer visible.
            if (noticeList.getList().size() >0) {
                adapter.addData(noticeList.getList());
                adapter.loadMoreComplete();
            }
            else {
                if (noticeList.getList().size() < AppConstants.PAGE_SIZE) {
                    adapter.addData(noticeList.getList());
                    adapter.loadMoreEnd(false);
                }else {
                    adapter.loadMoreEnd(false);
                }
            }
        }
        // Once page reaches the server's page count, loading more stops. With 1 page on page 1,
        // true hides the footer entirely. With 3 pages on page 3, false leaves the end footer
        // shown. A count of 0 also ends at page 1.
        if (page >= noticeList.getPages()) {
            if (page == 1) {
                adapter.loadMoreEnd(true);
            } else {
                adapter.loadMoreEnd(false);
            }
        }
        // Checks the adapter's rows after the update, so an empty later page over existing rows
        // does not show the empty view.
        if(adapter.getData().size()==0){
            mLoadingLayout.showEmpty();
        }
    }

    /**
     * 删除成功后的回调
     */
    public void onDeleteSuccess(){
        // Null if no delete has gone through the swipe menu.
        if (pendingCallback != null){
            pendingCallback.closeMenu();
        }
        ToastUtils.showShort("删除成功");
        // Reloads from page 1 so the deleted row disappears and paging starts over.
        onRefresh();
    }

    /**
     * 显示空信息
     */
    public void showEmpty() {
        // Content is shown first, and the empty view replaces it only when there are no rows, so
        // rows already shown stay visible.
        mLoadingLayout.showContent();
        if(adapter.getData().size()==0){
            mLoadingLayout.showEmpty();
        }
    }

    @OnClick({R.id.tv_add})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_add:
                Intent intent = new Intent(this, AddNoticeActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number is raised before the request, so showNotices sees the new value and
        // appends.
        page += 1;
        presenter.loadUserNotices(this, page,getOrgInfo().getOrgId());
    }

    @Override
    public void onRefresh() {
        page = 1;
        presenter.loadUserNotices(this, page,getOrgInfo().getOrgId());
    }

    /**
     * initData makes no request, so the first load also comes from here; the reload also runs on
     * each return, for example after AddNoticeActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        presenter.loadUserNotices(this, page,getOrgInfo().getOrgId());
    }

    @Override
    public void initData() {
        ButterKnife.bind(this);
        initTitleBar("公告列表");
        // Starts with no data; the first page arrives through showNotices.
        adapter = new NoticeAdapter(R.layout.item_notice, null);
        swipeRefresh.setOnRefreshListener(this);
        swipeRecycler.setHasFixedSize(true); // 按照这个条件去测量。
        ListDecoration listDecoration = new ListDecoration(getResources().getDimensionPixelOffset(R.dimen.margin_10),
                getResources().getDimensionPixelOffset(R.dimen.margin_10), false, false);
        swipeRecycler.addItemDecoration(listDecoration);
        swipeRecycler.setLayoutManager(new LinearLayoutManager(this));
        swipeRecycler.setSwipeMenuCreator(menuCreator);
        swipeRecycler.setOnItemMenuClickListener(menuClickListener);
        swipeRecycler.setAdapter(adapter);
        // Load-more is bound to the recycler, which calls onLoadMoreRequested as the list nears
        // its end.
        adapter.setOnLoadMoreListener(this, swipeRecycler);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position indexes the adapter's own data, the same list that showNotices fills.
        List<NoticeBean> noticeBeanList = adapter.getData();
        NoticeBean noticeBean = noticeBeanList.get(position);
        Intent i = new Intent(this, NoticeInfoActivity.class);
        // The id is a String, and NoticeInfoActivity reads it with getStringExtra under the same
        // "date" key.
        i.putExtra("date", noticeBean.getNoticeId());
        startActivity(i);
    }

    @Override
    public void initEvents() {
    }

    /**
     * Field initializers run at construction, before initData hands these to the recycler.
     */
    private SwipeMenuCreator menuCreator = (leftMenu, rightMenu, viewType) -> createSwipeMenu(leftMenu, rightMenu, viewType);
    private OnItemMenuClickListener menuClickListener = (bridge, position) -> confirmDelete(bridge, position);

    private void confirmDelete(SwipeMenuBridge bridge, int position) {
        // The bridge is stored so that, after a delete succeeds, onDeleteSuccess can close this
        // row's menu.
        pendingCallback = bridge;
        // The notice is taken now, so OK deletes this notice even if the list is reloaded while
        // the dialog is open.
        NoticeBean notice = adapter.getData().get(position);
        DialogUtils.showOkCancelDialog(this, "删除公告",
                "是否删除此条公告", "删除", "取消",
                new DialogUtils.OkCancelListener() {
                    @Override
                    public void onOk() {
                        // The presenter takes a list of ids; here it holds just one.
                        List<String> list = new ArrayList<>();
                        list.add(notice.getNoticeId());
                        presenter.deleteNotices(NoticeActivity.this, list);
                    }

                    @Override
                    public void onCancel() {
                        // Cancel only closes the menu; nothing is sent.
                        bridge.closeMenu();
                    }
                });
    }

    private void createSwipeMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
        // The button is margin_44 wide, and height -1 equals MATCH_PARENT, so it fills the row's
        // height.
        int width = getResources().getDimensionPixelSize(R.dimen.margin_44);
        SwipeMenuItem closeItem = new SwipeMenuItem(this)
                .setBackground(R.color.red)// 背景颜色
                .setText("删\n除")
                .setTextColor(getResources().getColor(R.color.white))// 字体颜色
                .setWidth(width)// 宽
                .setHeight(-1);
        rightMenu.addMenuItem(closeItem); // 添加一个按钮到右侧侧菜单。
    }

    @Override
    public NoticePresenter createPresenter() {
        return new NoticePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice;
    }
}
