/*
 * Shows patrol tasks in five swipeable tabs, each a TaskListFragment given a status filter. Titles
 * and fragments are added in the same order, so entry i of tabTitles labels entry i of
 * fragmentList. MyPagerAdapter pairs them, and the tab layout follows the pager.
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
import com.ixronix.MerchantEdition.fragment.TaskListFragment;

import app.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class TaskListActivity extends BasePActivity {

    @BindView(R.id.tab_layout)
    public TabLayout mTabLayout;

    @BindView(R.id.view_pager)
    public ViewPager mViewPager;

    private List<String> tabTitles = new ArrayList<>();

    @Override
    public void initData() {

        ButterKnife.bind(this);

        initTitleBar("巡查任务列表");

        tabTitles.add("全部");
        tabTitles.add("未开始");
        tabTitles.add("进行中");
        tabTitles.add("已结束");
        tabTitles.add("已完成");

        List<Fragment> fragmentList = new ArrayList<>();

        // The "全部" tab passes an empty filter; the other tabs pass the status codes 315 to 318 in
        // the same order as their titles.
        fragmentList.add(TaskListFragment.newInstance(""));
        fragmentList.add(TaskListFragment.newInstance("315"));
        fragmentList.add(TaskListFragment.newInstance("316"));
        fragmentList.add(TaskListFragment.newInstance("317"));
        fragmentList.add(TaskListFragment.newInstance("318"));

        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentList, tabTitles);

        mViewPager.setAdapter(pagerAdapter);

        // Passing false keeps the tabs from being rebuilt automatically when the adapter's data
        // changes.
        mTabLayout.setupWithViewPager(mViewPager, false);

        // The limit equals the tab count, so all five fragments stay alive once created.
        mViewPager.setOffscreenPageLimit(tabTitles.size());
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_list;
    }

    @Override
    public void initEvents() {

    }


}
