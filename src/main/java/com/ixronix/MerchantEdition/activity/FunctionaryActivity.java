/*
 * Shows the staff list for the current organization and lets the user add, edit or delete staff,
 * with each action allowed or not by entries found in the login menu tree. initData reads those
 * permissions first, builds the adapter with them and wires the row buttons. Every reload path
 * (resume, pull-down, load-more, a successful delete) sends the same listShopUsers request with
 * only the org id and no page number. showList, onLoadFailed and onDeleteSuccess take the results.
 */
package com.ixronix.MerchantEdition.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.FunctionaryAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.MenuBean;
import com.ixronix.MerchantEdition.entry.ShopUserListBean;
import com.ixronix.MerchantEdition.widget.LoadingLayout;
import com.ixronix.MerchantEdition.widget.PagerRefreshView;

import app.presenter2.FunctionaryPresenter;
import app.ui.dialog.DialogUtils;

import java.util.List;

/**
 * 店员管理
 */
public class FunctionaryActivity extends BasePActivity<FunctionaryActivity, FunctionaryPresenter> implements PagerRefreshView.PagerRefreshListener {

    @BindView(R.id.loading_layout)
    public LoadingLayout mLoadingLayout;

    @BindView(R.id.pager_refresh)
    public PagerRefreshView mPagerRefreshView;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.tv_add)
    public TextView tvAdd;

    private FunctionaryAdapter adapter;

    /**
     * Both flags stay false unless the menu walk below finds the matching permission entries; they
     * are passed to the adapter's constructor, so they must be settled before the adapter is
     * built.
     */
    private boolean canEdit = false;
    private boolean canDelete = false;

    @Override
    public void initData() {
        ButterKnife.bind(this);
        initTitleBar("员工管理");
        // Walks a three-level menu tree: the add, edit and delete leaf URLs count only under the
        // digitizing node's shopassistant child, so a matching leaf anywhere else is ignored.
        List<MenuBean> menuList = getMyApp().getLoginInfo().getHomeList();
        for (int i = 0; i < menuList.size(); i++) {
            MenuBean bean = menuList.get(i);
            if ("/app/home/digitizing".equals(bean.getMenuUrl())) {
                List<MenuBean> secondList = bean.getChildren();
                for (int j = 0; j < secondList.size(); j++) {
                    MenuBean bean2 = secondList.get(j);
                    if ("/app/home/shopassistant".equals(bean2.getMenuUrl())) {
                        List<MenuBean> thirdList = bean2.getChildren();
                        for (int k = 0; k < thirdList.size(); k++) {
                            MenuBean bean3 = thirdList.get(k);
                            if ("/app/manage/shopassistant/add".equals(bean3.getMenuUrl())) {
                                // The add button is only ever made visible here, never hidden, so
                                // without the permission it keeps the visibility set in the
                                // layout.
                                tvAdd.setVisibility(View.VISIBLE);
                            }
                            if ("/app/manage/shopassistant/edit".equals(bean3.getMenuUrl())) {
                                canEdit = true;
                            }
                            if ("/app/manage/shopassistant/delete".equals(bean3.getMenuUrl())) {
                                canDelete = true;
                            }
                        }
                    }
                }
            }
        }
        mLoadingLayout.showLoading();
        // Built after the permission scan because canEdit and canDelete are copied into the
        // adapter at construction; its data starts null until showList fills it.
        adapter = new FunctionaryAdapter(R.layout.item_functionary, null, canEdit, canDelete);
        // This activity is registered as the refresh listener, so pull-down and load-more land in
        // onRefresh and onLoadMore.
        mPagerRefreshView.init(this, adapter, 1, "暂无店员", R.mipmap.pic_zwnr, this);
        adapter.setOnItemChildClickListener((adapter, v, position) -> {
            // The item is taken from the adapter's data at click time and captured by the dialog
            // callback, so the delete targets the row that was tapped.
            ShopUserListBean item = ((List<ShopUserListBean>) adapter.getData()).get(position);
            switch (v.getId()) {
                case R.id.tv_delete:
                    DialogUtils.showOkCancelDialog(this, "删除员工", "是否确认删除员工", "删除", "取消", new DialogUtils.OkCancelListener() {
                        @Override
                        public void onOk() {
                            // Deletion needs both the staff user id and the current organization
                            // id; onDeleteSuccess then reloads the list.
                            presenter.deleteShopUserOrg(FunctionaryActivity.this, item.getUserId(), getOrgInfo().getOrgId());
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    break;
                case R.id.tv_edit:
                    Intent intent = new Intent(this, AddFunctionaryActivity.class);
                    // The whole ShopUserListBean goes under the key "date", so it must be
                    // Serializable or Parcelable for this putExtra overload; the add screen is
                    // reused for editing.
                    intent.putExtra("date", item);
                    startActivity(intent);
                    break;
            }
        });
    }

    @Override
    public void initEvents() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_functionary;
    }

    @Override
    public FunctionaryPresenter createPresenter() {
        return new FunctionaryPresenter();
    }

    @Override
    public void onRefresh(int pageNo) {
        // pageNo is not forwarded; the organization's list is requested again as a whole.
        presenter.listShopUsers(this, getOrgInfo().getOrgId());
    }

    @Override
    public void onLoadMore(int pageNo) {
        presenter.listShopUsers(this, getOrgInfo().getOrgId());
    }

    public void onLoadFailed() {
        mLoadingLayout.showContent();
        mPagerRefreshView.loadFailed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume makes changes made in AddFunctionaryActivity show after
        // returning.
        presenter.listShopUsers(this, getOrgInfo().getOrgId());
    }

    @OnClick({R.id.tv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                startActivity(new Intent(this, AddFunctionaryActivity.class));
                break;
        }
    }

    /**
     * Replaces the pager's data and writes the record count into tvTitle; for example, a list of 5
     * staff gives "共5条记录".
     */
    public void showList(List<ShopUserListBean> dateList) {
        mLoadingLayout.showContent();
        mPagerRefreshView.setData(dateList);
        tvTitle.setText("共" + dateList.size() + "条记录");
    }

    public void onDeleteSuccess() {
        ToastUtils.showShort("店员删除成功");
        // The deleted row disappears only through this fresh request; nothing is removed from the
        // adapter locally.
        presenter.listShopUsers(this, getOrgInfo().getOrgId());
    }
}
