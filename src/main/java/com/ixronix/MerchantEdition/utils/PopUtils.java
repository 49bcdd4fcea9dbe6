/*
 * Shows a MyPopupWindow either at the bottom of the screen or as a drop-down under an anchor view,
 * after setting its dim style and color. The three-argument showPop adds the PickerAnim animation
 * and shifts the drop-down by half of the anchor's right edge. The four-argument version can use a
 * fully transparent dim, and showPop1 is a plain dimmed drop-down.
 */
package com.ixronix.MerchantEdition.utils;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.widget.MyPopupWindow;

public class PopUtils {
    /**
     * When isHight is true the popup is pinned to the bottom of the screen. Otherwise the x offset
     * is view.getRight()/2, so an anchor whose right edge is at 400 shifts the popup 200 px.
     */
    public static void showPop(MyPopupWindow pop, View view, boolean isHight) {
        pop.setDarkStyle(-1);
        pop.setDarkColor(Color.parseColor("#a0000000"));
        pop.resetDarkPosition();
        pop.setAnimationStyle(R.style.PickerAnim);
        if (isHight) {
            pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } else {
            // darkBelow is called before the drop-down is shown, in every path that anchors to the
            // view.
            pop.darkBelow(view);
            pop.showAsDropDown(view,view.getRight()/2,0);
        }
    }

    public static void showPop(MyPopupWindow pop, View view, boolean isHight, boolean isTransparent) {
        pop.setDarkStyle(-1);
        if (isTransparent) {
            // Alpha 00 makes the dim layer fully transparent; the other branch uses the same
            // translucent dark color as the three-argument showPop.
            pop.setDarkColor(Color.parseColor("#00ffffff"));
        } else {
            pop.setDarkColor(Color.parseColor("#a0000000"));
        }
        pop.resetDarkPosition();
        if (isHight) {
            pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } else {
            pop.darkBelow(view);
            pop.showAsDropDown(view, 0, 0);
        }
    }

    public static void showPop1(MyPopupWindow pop, View view) {
        pop.setDarkStyle(-1);
        pop.setDarkColor(Color.parseColor("#a0000000"));
        pop.resetDarkPosition();
        pop.darkBelow(view);
        pop.showAsDropDown(view, 0, 0);
    }
}
