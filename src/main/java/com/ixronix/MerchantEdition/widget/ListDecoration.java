/*
 * Vertical list spacing worked out per item from its adapter position and the total item count,
 * with the gap placed above each item.
 */
package com.ixronix.MerchantEdition.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 纵向列表的间距：项与项之间留space，左右各留sideSpace；首项上方、末项下方是否留间距由参数决定
 */
public class ListDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int sideSpace;
    private final boolean showFirst;
    private final boolean showLast;

    public ListDecoration(int space, int sideSpace, boolean showFirst, boolean showLast) {
        this.space = space;
        this.sideSpace = sideSpace;
        this.showFirst = showFirst;
        this.showLast = showLast;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // A view being removed reports NO_POSITION (-1), which is neither first nor last, so it
        // gets the middle-item spacing.
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        outRect.left = sideSpace;
        outRect.right = sideSpace;
        // Spacing sits above each item, so neighbours are exactly one space apart and only the
        // first item's top depends on showFirst.
        outRect.top = position == 0 && !showFirst ? 0 : space;
        // Only the last item gets a bottom gap: with 5 items, position 4 gets space when showLast
        // is set and 0 otherwise.
        outRect.bottom = position == count - 1 && showLast ? space : 0;
    }
}
