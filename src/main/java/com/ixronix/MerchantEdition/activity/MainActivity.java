/*
 * Hosts the four-page main screen. initData builds the fragments and titles, gives them to a pager
 * adapter, links the tab strip to the pager and gives each tab a custom icon-and-title view.
 * ChildEvent messages from the event bus then switch pages, update the unread badge on the third
 * tab or open video playback. The static backPressedOnce flag, cleared by a timer, turns two back
 * presses within 1.5 seconds into a process exit. updateMessageBadge and the tab-selection
 * animation both read views out of the tab custom views, so those views must be set first.
 */
package com.ixronix.MerchantEdition.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.MyPagerAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.ChildEvent;
import com.ixronix.MerchantEdition.fragment.HomeFragment;
import com.ixronix.MerchantEdition.fragment.InformationFragment;
import com.ixronix.MerchantEdition.fragment.MessageTabFragment;
import com.ixronix.MerchantEdition.fragment.MineFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.base.BasePresenter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BasePActivity {

    @BindView(R.id.tab_layout)
    public TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    public ViewPager mViewPager;


    /**
     * createTabView indexes this array by the same position as tabTitles, so both need an entry
     * for every tab.
     */
    private int[] tabIcons = {R.drawable.select_tab1, R.drawable.select_tab2, R.drawable.select_tab3, R.drawable.select_tab4};
    private MyPagerAdapter pagerAdapter;
    private List<String> tabTitles;
    /**
     * Static, so it is shared by every MainActivity instance. The first back press sets it, and
     * the timer resets it to false after 1500 ms.
     */
    private static boolean backPressedOnce = false;

    /**
     * 连续返回退出程序
     */
    private void handleBackPress() {
        // The first press only sets the flag and shows a toast. A second press before the timer
        // clears the flag ends the process.
        if (!backPressedOnce) {
            backPressedOnce = true;
            ToastUtils.showShort("再按一次退出程序");
            // Each first press creates a new Timer. Its task runs on that timer's background
            // thread, not the UI thread, and only writes the static flag through
            // setBackPressedOnce.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    MainActivity.setBackPressedOnce(false);
                }
            }, 1500);
        } else {
            // System.exit(0) terminates the whole process, not just this activity.
            System.exit(0);
        }
    }

    /**
     * Inflates item_tab for one tab and fills its title from tabTitles and its icon from tabIcons
     * at the same position. initData calls it only after tabTitles has been filled.
     */
    public View createTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_tab, null);
        TextView tabTitle = view.findViewById(R.id.iv_tab_name);
        tabTitle.setText(tabTitles.get(position));
        ImageView imageView = view.findViewById(R.id.iv_icon);
        imageView.setImageResource(tabIcons[position]);
        return view;
    }

    /**
     * The badge lives on tab index 2, which is MessageTabFragment in initData's list. It is found
     * through that tab's custom view, so it works only after initData has set the custom views.
     */
    public void updateMessageBadge(int unreadCount) {
        TabLayout.Tab tab = mTabLayout.getTabAt(2);
        View tabView = tab.getCustomView();
        TextView tvText = tabView.findViewById(R.id.tv_text);
        // Zero hides the badge with INVISIBLE, which keeps its layout space.
        if (unreadCount == 0) {
            tvText.setVisibility(View.INVISIBLE);
        } else {
            tvText.setVisibility(View.VISIBLE);
            // Counts above 99 are capped in the text. For example, 150 shows 99+ at 9sp, while 42
            // shows 42.
            if (unreadCount > 99) {
                tvText.setText("99+");
                tvText.setTextSize(9);
            } else {
                tvText.setText(String.valueOf(unreadCount));
            }
            // Single digits get the round background and larger counts the wider one. For example,
            // 7 uses shape_circle1, while 12 or 150 use shape_tuo1.
            if (unreadCount < 10) {
                tvText.setBackgroundResource(R.drawable.shape_circle1);
            } else {
                tvText.setBackgroundResource(R.drawable.shape_tuo1);
            }
        }
    }


    /**
     * Replaces the default back handling, so back never finishes this activity through the normal
     * path.
     */
    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    /**
     * Type 37 (JUMP_CHANGE) goes to page 1, 38 (TYPE_CHANGE_MOBILE) to page 2, 39 (JUMP_MESSAGE_TAB)
     * shows the unread count on the message tab, and 42 (JUMP_VIDEO_PLAY) opens video playback. Any
     * other type is ignored.
     */
    @Subscribe
    public void onEvent(ChildEvent event) {
        switch (event.type) {
            case ChildEvent.JUMP_CHANGE:
                mViewPager.setCurrentItem(1);
                break;
            case ChildEvent.TYPE_CHANGE_MOBILE:
                mViewPager.setCurrentItem(2);
                break;
            case ChildEvent.JUMP_MESSAGE_TAB:
                // For this event type, code carries the unread count shown in the badge.
                updateMessageBadge(event.code);
                break;
            case ChildEvent.JUMP_VIDEO_PLAY:
                // Launches playback with the boolean extra type set to true and an empty date
                // extra.
                Intent intent = new Intent(this, VideoPlayActivity.class);
                intent.putExtra("type", true);
                intent.putExtra("date", "");
                startActivity(intent);
                break;
        }

    }


    @Override
    public void initData() {
        // Lets content draw under the status bar and makes the bar transparent, so the layout
        // covers the whole window.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // Binding must run before mViewPager and mTabLayout are used below.
        ButterKnife.bind(this);
        // The order here fixes the page indices: 0 HomeFragment, 1 InformationFragment, 2
        // MessageTabFragment, 3 MineFragment. onEvent, the type extra and the badge all rely on
        // these indices.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new HomeFragment());
        fragmentList.add(new InformationFragment());
        fragmentList.add(new MessageTabFragment());
        fragmentList.add(new MineFragment());
        tabTitles = new ArrayList<>();
        tabTitles.add("首页");
        tabTitles.add("资讯");
        tabTitles.add("消息");
        tabTitles.add("我的");
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentList, tabTitles);
        mViewPager.setAdapter(pagerAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views are set after
        // this call. With false, tabs are not repopulated automatically when the adapter's data
        // changes.
        mTabLayout.setupWithViewPager(mViewPager, false);
        for (int i = 0; i < tabTitles.size(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(createTabView(i));
        }
        // A limit of 4 keeps every one of the four pages alive, so switching tabs never destroys a
        // fragment.
        mViewPager.setOffscreenPageLimit(4);
        // A type=true extra opens the activity on page 2.
        final boolean type = getIntent().getBooleanExtra("type", false);
        if (type) {
            mViewPager.setCurrentItem(2);
        }
        // Asks for storage, camera and location permissions at startup. The result is delivered to
        // accept but does not change what the screen does.
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION
        ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) {
                // 授权结果暂不处理
                granted.booleanValue();
            }
        });
        // Each selection replays a 200 ms grow-from-zero animation on the tab's icon. fillAfter
        // keeps the icon at full size after the animation ends.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                ImageView imageView = view.findViewById(R.id.iv_icon);
                // The pivot comes from the icon's size at selection time. Before layout that size
                // is 0, which puts the pivot at the top-left corner.
                ScaleAnimation mScaleAnim = new ScaleAnimation(0, 1.0f, 0, 1.0f, imageView.getWidth() / 2.0f, imageView.getHeight() / 2.0f);
                mScaleAnim.setDuration(200);  //设置动画时间
                mScaleAnim.setRepeatCount(0);  //设置重复次数
                mScaleAnim.setFillAfter(true); //动画执行完后是否停留在执行完的状态
                imageView.startAnimation(mScaleAnim);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * This screen has no presenter, so the base class receives null.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initEvents() {

    }

    /**
     * Static setter used by the timer task. It returns the value it has just stored.
     */
    public static boolean setBackPressedOnce(boolean backpressedonce) {
        backPressedOnce = backpressedonce;
        return backPressedOnce;
    }
}
