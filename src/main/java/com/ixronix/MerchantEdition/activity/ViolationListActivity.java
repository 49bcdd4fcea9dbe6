/*
 * Shows three tabs of violation lists, each backed by a ViolationListFragment that gets the "date"
 * extra and a code: 0 for the all tab, and 127 and 128 for the other two. updateTabTitle appends a
 * total to the tab that matches a code.
 */
package com.ixronix.MerchantEdition.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.MyPagerAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.fragment.ViolationListFragment;

import app.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class ViolationListActivity extends BasePActivity {

    @BindView(R.id.tab_layout)
    public TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;

    private List<String> titles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_violation_list;
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initData() {
        ButterKnife.bind(this);

        initTitleBar("AI违规识别");
        titles.add("全部");
        titles.add("未戴厨师帽");
        titles.add("未戴口罩");

        String date = getIntent().getStringExtra("date");
        List<Fragment> fragments = new ArrayList<>();
        // The order must match titles, so indexes 0, 1 and 2 pair with codes 0, 127 and 128.
        fragments.add(ViolationListFragment.newInstance(0, date));
        fragments.add(ViolationListFragment.newInstance(127, date));
        fragments.add(ViolationListFragment.newInstance(128, date));

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager, false);
        // A limit of 2 keeps all three pages alive, so every fragment stays loaded when the user
        // switches tabs.
        mViewPager.setOffscreenPageLimit(2);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * Any flag other than 0 or 127 updates the third tab; for example, flag 128 with total 5 sets
     * "未戴口罩 5".
     */
    public void updateTabTitle(int flag, int total) {
        if (flag == 0) {
            mTabLayout.getTabAt(0).setText("全部 " + total);
        } else if (flag == 127) {
            mTabLayout.getTabAt(1).setText("未戴厨师帽 " + total);
        } else {
            mTabLayout.getTabAt(2).setText("未戴口罩 " + total);
        }
    }
}
