/*
 * Shows a tabbed list of connected devices for one system. The ConnectManagerBean passed in the
 * "date" extra supplies the title, the code that selects each tab's filter, and the system id
 * given to every ConnectListFragment. Titles and fragments are added in the same order, so
 * MyPagerAdapter pairs each title with its fragment.
 */
package com.ixronix.MerchantEdition.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.MyPagerAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.ConnectManagerBean;
import com.ixronix.MerchantEdition.fragment.ConnectListFragment;

import app.base.BasePresenter;
import app.helper.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ConnectListActivity extends BasePActivity {
    @BindView(R.id.tab_layout)
    public TabLayout mTabLayout;

    @BindView(R.id.view_pager)
    public ViewPager mViewPager;

    private List<String> titles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_list;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is created; this screen only hosts fragments.
        return null;
    }

    @Override
    public void initData() {
        ButterKnife.bind(this);

        titles.add("全部");
        titles.add("在线");
        titles.add("离线");

        // The extra must be present; a null bean fails on the title line below.
        ConnectManagerBean bean = (ConnectManagerBean) getIntent().getSerializableExtra("date");

        initTitleBar(bean.getValue());

        List<Fragment> list = new ArrayList<>();
        // The first tab always passes an empty filter. Codes 2 and 3 use filters "1" and "0" for
        // the next two tabs, and every other code uses "152" and "153".
        if (bean.getCode() == 2 || bean.getCode() == 3) {
            list.add(ConnectListFragment.newInstance("", bean.getEquiSysId()));
            list.add(ConnectListFragment.newInstance("1", bean.getEquiSysId()));
            list.add(ConnectListFragment.newInstance("0", bean.getEquiSysId()));
        } else {
            list.add(ConnectListFragment.newInstance("", bean.getEquiSysId()));
            list.add(ConnectListFragment.newInstance("152", bean.getEquiSysId()));
            list.add(ConnectListFragment.newInstance("153", bean.getEquiSysId()));
        }

        // Codes 2 and 3 get a fourth tab, so titles and fragments both reach four and stay
        // aligned.
        if (bean.getCode() == 2 || bean.getCode() == 3) {
            titles.add("故障");
            list.add(ConnectListFragment.newInstance("2", bean.getEquiSysId()));
        }

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), list, titles);
        mViewPager.setAdapter(adapter);
        // Passing false means the tabs are not refreshed automatically when the adapter's data
        // changes.
        mTabLayout.setupWithViewPager(mViewPager, false);
        // The offscreen limit equals the tab count, so with three or four tabs every page stays
        // loaded.
        mViewPager.setOffscreenPageLimit(titles.size());

        // The add action appears only for system ids "7" and "18", and only when the menu
        // permission path is present.
        if ("7".equals(bean.getEquiSysId()) || "18".equals(bean.getEquiSysId())) {
            if (AppUtils.containsMenuUrl("/app/home/link/edit")) {
                setTitleRightText("新增", v -> openDeviceQuery(bean, v));
            }
        }
    }

    @Override
    public void initEvents() {
    }

    private void openDeviceQuery(ConnectManagerBean bean, View view) {
        Intent intent = new Intent(this, QueryDeviceActivity.class);
        intent.putExtra("date", bean.getEquiSysId());
        startActivity(intent);
    }
}
