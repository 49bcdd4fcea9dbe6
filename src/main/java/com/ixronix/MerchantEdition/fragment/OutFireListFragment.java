/*
 * Lists fire devices for one organisation and date in a pageable list through FireListPresenter,
 * and opens DeviceInfoActivity when a row is tapped. Refresh, load more and initViews all go
 * through loadFireList. loadFireList reads the page from mPagerRefreshView and picks a code string
 * from the type argument. The public onFireListLoaded and onLoadFailed take the result and hide
 * the loading state.
 */
package com.ixronix.MerchantEdition.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.activity.DeviceInfoActivity;
import com.ixronix.MerchantEdition.adapter.OutFireListAdapter;
import com.ixronix.MerchantEdition.base.BaseLazyFragment;
import com.ixronix.MerchantEdition.entry.FireInfoBean;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.widget.LoadingLayout;
import com.ixronix.MerchantEdition.widget.PagerRefreshView;

import app.presenter2.FireListPresenter;

public class OutFireListFragment extends BaseLazyFragment<OutFireListFragment, FireListPresenter> implements PagerRefreshView.PagerRefreshListener {

    @BindView(R.id.loading_layout)
    public LoadingLayout mLoadingLayout;
    @BindView(R.id.pager_refresh)
    public PagerRefreshView mPagerRefreshView;

    private OutFireListAdapter outFireAdapter;
    private String date;
    private int type;

    /**
     * Refresh and load more both ignore pagerPos and use the page the view currently holds.
     */
    @Override
    public void onRefresh(int pagerPos) {
        loadFireList();
    }

    @Override
    public void onLoadMore(int pagerPos) {
        loadFireList();
    }

    @Override
    public void initViews(View contentView) {
        // Arguments must be set by newInstance. A missing "type" reads as 0 from getInt, which
        // takes the "22" branch.
        date = getArguments().getString("date");
        type = getArguments().getInt("type");

        outFireAdapter = new OutFireListAdapter(R.layout.item_out_fire, null);
        mPagerRefreshView.init(getActivity(),outFireAdapter,1,"暂无灭火设备",R.mipmap.pic_zwnr,this);
        outFireAdapter.setOnItemClickListener((adapter,view,position)->{
            FireInfoBean bean = (FireInfoBean) adapter.getData().get(position);
            Intent intent = new Intent(getActivity(),DeviceInfoActivity.class);
            intent.putExtra("date",bean.getFacilityId());
            // This "type" extra is the boolean true, unlike the int type argument of this
            // fragment.
            intent.putExtra("type",true);
            startActivity(intent);
        });

        loadFireList();
    }

    @Override
    public FireListPresenter createPresenter() {
        return new FireListPresenter();
    }

    public void onLoadFailed() {
        mPagerRefreshView.finishRefresh();
        mLoadingLayout.showContent();
    }

    public void onFireListLoaded(PagerBean<FireInfoBean> data) {
        mPagerRefreshView.setData(data.getList(),data.getPages());
        mLoadingLayout.showContent();
    }

    private void loadFireList() {
        // Only type 4 requests "7"; every other value, including 0, requests "22".
        if (type == 4) {
            presenter.loadFireList(getActivity(), getOrgInfo().getOrgId(), date, "7", mPagerRefreshView.getCurrentPos());
        } else {
            presenter.loadFireList(getActivity(),getOrgInfo().getOrgId(),date,"22",mPagerRefreshView.getCurrentPos());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task_list;
    }

    public static OutFireListFragment newInstance(String date, int type) {
        OutFireListFragment fragment = new OutFireListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Loading already happens in initViews, so lazyLoad does nothing.
     */
    @Override
    public void lazyLoad() {

    }
}
