/*
 * Gives every item the same inset of half the space on all four sides, so two neighbours together
 * are separated by one full space.
 */
package com.ixronix.MerchantEdition.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表/网格的间距：每一项四周各留一半间距，相邻两项之间正好是一个间距
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public ItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Integer halving drops an odd remainder: space 15 gives 7 per side, so neighbours end up
        // 14 apart and the outer edges get 7.
        int half = space / 2;
        outRect.set(half, half, half, half);
    }
}
