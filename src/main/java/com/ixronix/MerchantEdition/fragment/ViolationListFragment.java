/*
 * Shows a paged list of violation records of one type for the current organisation. Tapping a row
 * previews its picture, and a child view asks for its video playback. The list is requested
 * directly from initViews and again on every refresh or load-more, always using the pager's
 * current position as the page. showList fills the pager and reports the total to the host
 * ViolationListActivity for its tab title. playVideo opens the player for a non-empty value, or
 * shows a toast.
 */
package com.ixronix.MerchantEdition.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.activity.VideoPlayActivity;
import com.ixronix.MerchantEdition.activity.ViolationListActivity;
import com.ixronix.MerchantEdition.adapter.ViolationListAdapter;
import com.ixronix.MerchantEdition.base.BaseFragment;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.entry.ViolationBean;
import com.ixronix.MerchantEdition.widget.LoadingLayout;
import com.ixronix.MerchantEdition.widget.PagerRefreshView;

import app.helper.BigImageViewer;
import app.helper.ToastUtils2;
import app.presenter2.ViolationListPresenter;

public class ViolationListFragment extends BaseFragment<ViolationListFragment, ViolationListPresenter> implements PagerRefreshView.PagerRefreshListener {
    @BindView(R.id.pager_refresh)
    public PagerRefreshView mPagerRefreshView;
    @BindView(R.id.loading_layout)
    public LoadingLayout mLoadingLayout;
    private ViolationListAdapter adapter;
    private int type;


    /**
     * Opens the record's violation picture in the full-screen image viewer.
     */
    private void previewPicture(BaseQuickAdapter adapter, View view, int pos) {
        ViolationBean bean = (ViolationBean) adapter.getData().get(pos);
        BigImageViewer.showBigImage(getActivity(), bean.getViolationPic());
    }

    /**
     * Only the violation id is sent to the presenter for playback.
     */
    private void showViolationDetail(BaseQuickAdapter adapter, View view, int pos) {
        ViolationBean bean = (ViolationBean) adapter.getData().get(pos);
        presenter.loadVideoPlayback(getActivity(), bean.getViolationId());
    }

    public static ViolationListFragment newInstance(int type, String date) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("date", date);
        ViolationListFragment fragment = new ViolationListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onRefresh(int page) {
        requestViolations();
    }

    @Override
    public void onLoadMore(int page) {
        requestViolations();
    }

    @Override
    public void initViews(View rootView) {
        // type picks which violations are requested and which tab title is updated, and it is 0
        // when absent.
        type = getArguments().getInt("type", 0);
        adapter = new ViolationListAdapter(R.layout.item_violation_list, null);
        mPagerRefreshView.init(getActivity(), adapter, 1, "暂无违规记录", R.mipmap.pic_zwnr, this);
        adapter.setOnItemClickListener((adapter, view, position) -> previewPicture(adapter, view, position));
        adapter.setOnItemChildClickListener((adapter, view, position) -> showViolationDetail(adapter, view, position));
        // This fragment extends BaseFragment, not the lazy base, so the first request is made
        // here.
        requestViolations();
    }

    @Override
    public ViolationListPresenter createPresenter() {
        return new ViolationListPresenter();
    }

    public void requestViolations() {
        // The arguments are the page position, the type, and then the organisation id.
        presenter.loadViolationList(getActivity(), mPagerRefreshView.getCurrentPos(), type, getOrgInfo().getOrgId());
    }

    public void finishLoading() {
        mLoadingLayout.showContent();
        mPagerRefreshView.finishRefresh();
    }

    public void showList(PagerBean<ViolationBean> data) {
        mPagerRefreshView.setData(data.getList(), data.getPages());
        mLoadingLayout.showContent();
        ((ViolationListActivity) getActivity()).updateTabTitle(type, data.getTotal());
    }

    public void playVideo(String data) {
        // A null or empty value only shows a toast. Otherwise the value is passed to
        // VideoPlayActivity under the "date" key.
        if (TextUtils.isEmpty(data)) {
            ToastUtils2.showToast("暂无回复记录");
        } else {
            Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
            intent.putExtra("date", data);
            startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_violation_list;
    }


}
