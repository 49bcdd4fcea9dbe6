/*
 * Pairs a horizontal thumbnail list with a ViewPager holding one VrFragment per entry. setVrData
 * fills both from the same list, so a list position matches its page index. Tapping a thumbnail
 * marks it selected and moves the pager to that page, and tapping the already selected one changes
 * nothing further.
 */
package com.ixronix.MerchantEdition.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.MyPagerAdapter;
import com.ixronix.MerchantEdition.adapter.VrListAdapter;
import com.ixronix.MerchantEdition.entry.VrListBean;
import com.ixronix.MerchantEdition.fragment.VrFragment;

import java.util.ArrayList;
import java.util.List;

public class VrPictureLayout extends LinearLayout {
    private Activity activity;
    private VrListAdapter adapter;
    private RecyclerView recyclerView;
    private ViewPager viewPager;
    private VrListBean selectedBean;

    public VrPictureLayout(Context context) {
        super(context);
    }

    public VrPictureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VrPictureLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context mctx) {
        activity = (Activity) mctx;
        String mInflateServer = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater mInflater;
        mInflater = (LayoutInflater) activity.getSystemService(mInflateServer);
        View rootView = mInflater.inflate(R.layout.item_vr_picture, this, true);
        viewPager = rootView.findViewById(R.id.viewpager);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with no data; setVrData supplies the list later.
        adapter = new VrListAdapter(R.layout.item_vr, null);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked bean is stored before the early return, so it updates even when the same
        // thumbnail is tapped again.
        selectedBean = (VrListBean) adapter.getData().get(position);
        if (this.adapter.getSelectedPosition() == position) {
            return;
        }
        this.adapter.setSelectedPosition(position);
        viewPager.setCurrentItem(position);
    }


    /**
     * The caller's FragmentManager hosts the pages, and mList must be non-null because its size is
     * read.
     */
    public void setVrData(FragmentManager fragmentManager, List<VrListBean> mList) {
        adapter.setNewData(mList);
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            VrListBean bean = mList.get(i);
            fragmentList.add(VrFragment.newInstance(bean));
            // Adding one empty title per page keeps the titles list the same length as the
            // fragment list.
            titles.add("");
        }
        MyPagerAdapter fAdapter = new MyPagerAdapter(fragmentManager, fragmentList, titles);
        // A limit of size minus one keeps every page alive; for example, 4 entries give 3
        // off-screen pages on each side. ViewPager raises values below 1, such as the -1 from an
        // empty list, to its default of 1.
        viewPager.setOffscreenPageLimit(mList.size() - 1);
        viewPager.setAdapter(fAdapter);
    }
}
