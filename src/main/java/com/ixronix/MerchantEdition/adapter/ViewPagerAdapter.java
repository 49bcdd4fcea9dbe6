/*
 * Pages a fixed list of prebuilt views. Each view is added to and removed from the pager's
 * container as the pager asks, and is never recreated.
 */
package com.ixronix.MerchantEdition.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * View的ViewPager适配器：页数随标题个数变化，第i页是views的第i个
 */
public class ViewPagerAdapter extends PagerAdapter {

    private final List<View> views;
    private final List<String> titles;

    public ViewPagerAdapter(List<View> views, List<String> titles) {
        this.views = views;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // With 4 views and 3 titles there are 3 pages, and the fourth view is never shown.
        return Math.min(views.size(), titles.size());
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The view itself is the page key returned by instantiateItem.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        // A view still attached elsewhere is not added again, because Android throws when a child
        // that already has a parent is added.
        if (view.getParent() == null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = views.indexOf(object);
        // A view keeps its list index while it lies within the page count. Views no longer in the
        // list, or beyond the count, report POSITION_NONE, so the pager drops them on
        // notifyDataSetChanged.
        return index >= 0 && index < getCount() ? index : POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position is below getCount, so it is always inside the titles list.
        return titles.get(position);
    }
}
