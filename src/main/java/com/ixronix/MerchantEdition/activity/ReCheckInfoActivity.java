/*
 * Shows the details of one check record as swipeable tabs. initData reads the "date", "type" and
 * "id" extras, and initTabs builds matching title and fragment lists from them and hands both to a
 * pager adapter. The first and last tabs are always present; the middle tab depends on the type,
 * and the id decides whether the online fragment variants are used. No presenter is created.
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
import com.ixronix.MerchantEdition.fragment.CheckInfoFragment;
import com.ixronix.MerchantEdition.fragment.OnlineHistoryFragment;
import com.ixronix.MerchantEdition.fragment.OnlineInfoFragment;
import com.ixronix.MerchantEdition.fragment.RecheckHistoryFragment;
import com.ixronix.MerchantEdition.fragment.RecheckInfoFragment;

import app.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class ReCheckInfoActivity extends BasePActivity {

  @BindView(R.id.tab_layout)
  public TabLayout mTabLayout;
  @BindView(R.id.content_viewpager)
  public ViewPager mContentViewPager;

  /**
   * Titles and fragments are parallel lists: the adapter pairs them by index, so both must be
   * appended in the same order.
   */
  private List<String> tabTitles = new ArrayList<>();
  private List<Fragment> tabFragments = new ArrayList<>();

  private MyPagerAdapter pagerAdapter;

  private String recordDate;
  private int checkType;
  private int checkId;


  @Override
  public BasePresenter createPresenter() {
    // No presenter; this screen only hosts fragments.
    return null;
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_re_check_info;
  }

  @Override
  public void initData() {
    ButterKnife.bind(this);

    initTitleBar("检查详情");
    recordDate = getIntent().getStringExtra("date");
    // A missing "type" or "id" extra becomes 0, which takes the non-190 and non-221 branches.
    checkType = getIntent().getIntExtra("type", 0);
    checkId = getIntent().getIntExtra("id", 0);
    initTabs();
  }

  @Override
  public void initEvents() {

  }


  /**
   * Example: id 221 with type 190 gives two tabs, OnlineInfoFragment then RecheckInfoFragment; id
   * 5 with type 1 gives three, CheckInfoFragment, RecheckHistoryFragment and RecheckInfoFragment.
   */
  public void initTabs() {
    tabTitles.add("检查记录");
    //检查信息
    if (checkId == 221){
      tabFragments.add(OnlineInfoFragment.newInstance(recordDate,true));
    }else {
      tabFragments.add(CheckInfoFragment.newInstance(recordDate,null,false));
    }

    if (checkType != 190) {
      tabTitles.add("整改记录");
      if (checkId == 221){
        tabFragments.add(OnlineHistoryFragment.newInstance(recordDate,checkId,checkType));
      }else {
        tabFragments.add(RecheckHistoryFragment.newInstance(recordDate,checkId,checkType));
      }
    }

    tabTitles.add("动态轨迹");
    tabFragments.add(RecheckInfoFragment.newInstance(recordDate));


    pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), tabFragments
        , tabTitles);
    mContentViewPager.setAdapter(pagerAdapter);
    // A limit of 3 keeps every page alive, since there are at most three tabs.
    mContentViewPager.setOffscreenPageLimit(3);
    // Passing false means the tab strip is not rebuilt automatically if the adapter's data changes
    // later.
    mTabLayout.setupWithViewPager(mContentViewPager, false);
  }
}
