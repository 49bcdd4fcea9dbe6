/*
 * Lists fire equipment of one kind in tabs. The kind comes from the "date" extra, which is a
 * ConnectManagerBean. Code 4 gives five tabs with the extinguisher title, and any other code gives
 * three tabs with the blanket title. Each tab is an OutFireListFragment built with a filter string
 * and the code. With the edit permission, a "新增" (add) title button appears. For code 4 it starts
 * a scanner, whose result goes through the presenter to openAddExtinguisher.
 */
package com.ixronix.MerchantEdition.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.MyPagerAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.ConnectManagerBean;
import com.ixronix.MerchantEdition.entry.ScannerBean;
import com.ixronix.MerchantEdition.fragment.OutFireListFragment;

import app.presenter2.ScannerPresenter;
import app.helper.AppUtils;
import app.helper.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

public class OutFireListActivity extends BasePActivity<OutFireListActivity, ScannerPresenter> {

    @BindView(R.id.tab_layout)
    public TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;

    private List<String> tabTitles = new ArrayList<>();
    /**
     * It is read in initData and is used afterwards by the add button and by openAddExtinguisher,
     * so both rely on initData having run first.
     */
    private ConnectManagerBean connectManager;

    private void onAddClick(View v) {
        // Code 4 starts the scanner with request code 1. Any other code goes straight to the add
        // screen, with the code passed as a string "id".
        if (connectManager.getCode() == 4) {
            Intent intent = new Intent(OutFireListActivity.this, ScannerCodeActivity.class);
            intent.putExtra("date", true);
            OutFireListActivity.this.startActivityForResult(intent, 1);
        } else {
            Intent intent = new Intent(OutFireListActivity.this, AddExtinguisherActivity.class);
            intent.putExtra("id", String.valueOf(connectManager.getCode()));
            OutFireListActivity.this.startActivity(intent);
        }
    }

    public void openAddExtinguisher(ScannerBean bean) {
        // A null bean means the scanned code matched nothing, so a toast is shown and no screen
        // opens.
        if (bean == null) {
            ToastUtils2.show("暂无此灭火器");
            return;
        }
        Intent intent = new Intent(this, AddExtinguisherActivity.class);
        intent.putExtra("date", bean);
        intent.putExtra("id", String.valueOf(connectManager.getCode()));
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 3 carries a scanned code. An empty code gives a retry toast instead of
        // a lookup.
        if (resultCode == 3) {
            String code = data.getStringExtra("date");
            if (TextUtils.isEmpty(code)) {
                ToastUtils2.show("扫码失败，请重试");
            } else {
                presenter.loadScannedFacility(this, code);
            }
        }
    }

    @Override
    public void initData() {
        ButterKnife.bind(this);

        connectManager = (ConnectManagerBean) getIntent().getSerializableExtra("date");
        // Titles and fragments are added in the same sequence, so tab i shows fragment i. With
        // code 4 the titles are 全部, 正常, 维保过期, 即将过期 and 已报废, matched to the filters "", "353",
        // "355", "357" and "356"; other codes keep only the first two and the last.
        tabTitles.add("全部");
        tabTitles.add("正常");
        if (connectManager.getCode() == 4) {
            tabTitles.add("维保过期");
            tabTitles.add("即将过期");
            initTitleBar("灭火器");
        } else {
            initTitleBar("灭火毯");
        }
        tabTitles.add("已报废");

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(OutFireListFragment.newInstance("", connectManager.getCode()));
        fragments.add(OutFireListFragment.newInstance("353", connectManager.getCode()));
        if (connectManager.getCode() == 4) {
            fragments.add(OutFireListFragment.newInstance("355", connectManager.getCode()));
            fragments.add(OutFireListFragment.newInstance("357", connectManager.getCode()));
            // Five tabs scroll, while the three-tab layout fills the width.
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        fragments.add(OutFireListFragment.newInstance("356", connectManager.getCode()));

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager, false);
        // The limit equals the tab count, so every page stays in memory once it has been created.
        mViewPager.setOffscreenPageLimit(tabTitles.size());

        // The add button appears only when the user's menu list contains this edit path.
        if (AppUtils.containsMenuUrl("/app/home/link/edit")) {
            setTitleRightText("新增", v -> onAddClick(v));
        }
    }

    @Override
    public void initEvents() {

    }

    @Override
    public ScannerPresenter createPresenter() {
        return new ScannerPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_list;
    }
}
