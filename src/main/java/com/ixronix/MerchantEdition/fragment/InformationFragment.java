/*
 * Information tab that shows one NewsFragment page per dictionary entry in a ViewPager linked to a
 * TabLayout. Loading starts from lazyLoad rather than initViews, which asks InformationPresenter
 * for the dictionaries. showDistInfos rebuilds the pages and tabs from the list it is given. Other
 * code can switch pages by posting a ChildEvent of type JUMP_CHANGE.
 */
package com.ixronix.MerchantEdition.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.MyPagerAdapter;
import com.ixronix.MerchantEdition.base.BaseLazyFragment;
import com.ixronix.MerchantEdition.entry.ChildEvent;
import com.ixronix.MerchantEdition.entry.DistInfoBean;

import app.presenter2.InformationPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class InformationFragment extends BaseLazyFragment<InformationFragment, InformationPresenter> {
  @BindView(R.id.tab_layout)
  public TabLayout mTabLayout;
  @BindView(R.id.content_viewpager)
  public ViewPager mContentViewPager;

  private List<String> titles = new ArrayList<>();
  private List<Fragment> fragments = new ArrayList<>();
  private MyPagerAdapter pagerAdapter;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_information;
  }

  @Override
  public void initViews(View view) {

  }

  @Override
  public boolean shouldLazyLoadAgain() {
    return true;
  }

  @Override
  public void lazyLoad() {
    presenter.loadDictionaries(getActivity());

  }

  @Subscribe
  public void onEvent(ChildEvent childEvent) {
    // code is used directly as the page index; ViewPager clamps it into the range of existing
    // pages.
    if (childEvent.type == ChildEvent.JUMP_CHANGE) {
    int code= childEvent.code;
      mContentViewPager.setCurrentItem(code);
    }
  }

  @Override
  public InformationPresenter createPresenter() {
    return new InformationPresenter();
  }


  public void showDistInfos(List<DistInfoBean> distInfo) {
    // Both lists are cleared first so repeated loads replace pages instead of adding to them.
    // Titles and fragments share the same index order.
    fragments.clear();
    titles.clear();
    for (int i = 0; i < distInfo.size(); i++) {
      fragments.add(NewsFragment.newInstance(distInfo.get(i).getDictId()));
      titles.add(distInfo.get(i).getValue());
    }

    // Four or more tabs scroll sideways, while fewer share the width: 3 entries give fixed tabs, 5
    // give scrollable ones.
    if (distInfo.size() >= 4) {
      mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    } else {
      mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    // A fresh adapter is set on each call, and setupWithViewPager with autoRefresh false reads the
    // tabs from it once. The off-screen limit keeps up to three pages on each side of the current
    // one alive.
    pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), fragments, titles);
    mContentViewPager.setAdapter(pagerAdapter);
    mContentViewPager.setOffscreenPageLimit(3);
    mTabLayout.setupWithViewPager(mContentViewPager, false);
  }

}
