/*
 * GridLayoutManager whose only change is refusing vertical scrolling, so the grid never consumes
 * vertical drags and an enclosing scroll container moves instead.
 */
package com.ixronix.MerchantEdition.manager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 放在ScrollView里的网格：不自己滚动，高度随全部行撑开
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * Returning false stops RecyclerView from scrolling vertically; everything else, including
     * span handling, is inherited unchanged.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
