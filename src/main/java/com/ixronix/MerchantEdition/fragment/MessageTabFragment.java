/*
 * Hosts two MessageFragment pages in a tabbed ViewPager, titled for unread and read messages. It
 * relabels the first tab with a count received as a ChildEvent. Both pages get the type argument
 * from newInstance, and the first page gets "1" and the second "2" as their date argument. This
 * fragment has no presenter and loads nothing itself.
 */
package com.ixronix.MerchantEdition.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.MyPagerAdapter;
import com.ixronix.MerchantEdition.base.BaseLazyFragment;
import com.ixronix.MerchantEdition.entry.ChildEvent;

import app.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MessageTabFragment extends BaseLazyFragment {

    @BindView(R.id.tab_layout)
    public TabLayout mTabLayout;
    @BindView(R.id.content_viewpager)
    public ViewPager mContentViewPager;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    private List<String> mTitles = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    private MyPagerAdapter mPagerAdapter;

    public static MessageTabFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        MessageTabFragment f = new MessageTabFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void initViews(View view) {
        mTitles.add("未读消息");
        mTitles.add("已读消息");
        String str = getArguments() == null ? "" : getArguments().getString("type");

        // With no type argument the title view is shown; any non-empty type hides it.
        if (TextUtils.isEmpty(str))
            tvTitle.setVisibility(View.VISIBLE);
        else
            tvTitle.setVisibility(View.GONE);

        mFragments.add(MessageFragment.newInstance("1", str));
        mFragments.add(MessageFragment.newInstance("2", str));

        mPagerAdapter = new MyPagerAdapter(getChildFragmentManager(),
                mFragments, mTitles);
        mContentViewPager.setAdapter(mPagerAdapter);
        // There are only two pages, so a limit of 3 keeps both page fragments retained while
        // either one is shown.
        mContentViewPager.setOffscreenPageLimit(3);
        // Passing false turns off tab auto-refresh when the adapter's data changes, so a count set
        // by onEvent is not overwritten by the adapter titles.
        mTabLayout.setupWithViewPager(mContentViewPager, false);
    }

    @Override
    public void lazyLoad() {

    }

    @Subscribe
    public void onEvent(ChildEvent event) {
        // Only JUMP_MESSAGE_TAB events are handled. For example, code 3 from
        // MessageFragment.postUnreadCount sets the first tab's text to 未读消息(3).
        if (event.type == ChildEvent.JUMP_MESSAGE_TAB) {
            int code = event.code;
            mTabLayout.getTabAt(0).setText("未读消息(" + code + ")");
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_tab;
    }
}
