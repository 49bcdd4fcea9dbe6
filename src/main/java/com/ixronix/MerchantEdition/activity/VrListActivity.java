/*
 * Shows a horizontal strip of VR items above a pager that holds one VrFragment per item, and
 * builds both from the list in the "date" extra. Tapping an item in the strip highlights it and
 * moves the pager to the same index; tapping the item that is already selected does nothing. The
 * pages have empty titles.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.MyPagerAdapter;
import com.ixronix.MerchantEdition.adapter.VrListAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.VrListBean;
import com.ixronix.MerchantEdition.fragment.VrFragment;

import app.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class VrListActivity extends BasePActivity {

    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    private List<VrListBean> vrList = new ArrayList<>();
    private VrListAdapter vrAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vr_list;
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initData() {
        ButterKnife.bind(this);

        initTitleBar("VR预览");
        // A missing extra leaves vrList null, and the size calls below would then throw.
        vrList = (List<VrListBean>) getIntent().getSerializableExtra("date");

        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The strip and the pager are built from the same vrList, so item i in the strip is page
        // i.
        vrAdapter = new VrListAdapter(R.layout.item_vr, vrList);
        mRecyclerView.setAdapter(vrAdapter);
        vrAdapter.setOnItemClickListener(this::onVrItemClick);

        List<Fragment> fragmentList = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < vrList.size(); i++) {
            fragmentList.add(VrFragment.newInstance(vrList.get(i)));
            titles.add("");
        }
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
        // Keeps every page alive; for example, 4 items give a limit of 3, and with one item the
        // limit of 0 is raised to ViewPager's minimum of 1.
        mViewPager.setOffscreenPageLimit(vrList.size() - 1);
        mViewPager.setAdapter(adapter);
    }

    /**
     * Returns early for the item that is already selected, so the pager is not moved to the page
     * it is already on.
     */
    private void onVrItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (vrAdapter.getSelectedPosition() == position) {
            return;
        }
        vrAdapter.setSelectedPosition(position);
        mViewPager.setCurrentItem(position);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
