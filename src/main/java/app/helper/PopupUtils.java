/*
 * Shows a ReplyPopupWindow at full width over a background dim, in one of two placements: docked
 * at the bottom of the window containing the anchor, or dropped down below the anchor. The three
 * methods differ only in dim color, animation and horizontal offset. Each sets the width and dim
 * color and calls applyDim before the show call.
 */
package app.helper;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.ixronix.MerchantEdition.R;

import app.ui.dialog.ReplyPopupWindow;

public class PopupUtils {
    /**
     * 公共底部弹出弹窗
     */
    public static void showPopup(ReplyPopupWindow mPopupWindow, View anchor, boolean pop) {
        mPopupWindow.setLayoutWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // ARGB black with alpha 0xa0, about 63% opaque.
        mPopupWindow.setDimColor(Color.parseColor("#a0000000"));
        mPopupWindow.applyDim();
        mPopupWindow.setAnimationStyle(R.style.PickerAnim);
        // When pop is true, the popup docks at the bottom with the PickerAnim animation. Otherwise
        // it drops below the anchor, shifted right by half of anchor.getRight(); an anchor whose
        // right edge is at 400 px gives a 200 px offset.
        if (pop) {
            mPopupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        } else {
            mPopupWindow.setAnchorView(anchor);
            mPopupWindow.showAsDropDown(anchor, anchor.getRight() / 2, 0);
        }
    }


    /**
     * 透明背景的底部弹窗
     */
    public static void showPopupTransparent(ReplyPopupWindow mPopupWindow, View anchor, boolean pop, boolean isTransParent) {
        mPopupWindow.setLayoutWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        if (isTransParent) {
            // Fully transparent, so nothing looks dimmed. Otherwise it uses the same dark dim as
            // showPopup. No animation style is set in this method.
            mPopupWindow.setDimColor(Color.parseColor("#00ffffff"));
        } else {
            mPopupWindow.setDimColor(Color.parseColor("#a0000000"));
        }
        mPopupWindow.applyDim();
        if (pop) {
            mPopupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        } else {
            mPopupWindow.setAnchorView(anchor);
            mPopupWindow.showAsDropDown(anchor, 0, 0);
        }
    }

    /**
     * 局部下拉弹窗
     */
    public static void showPopupDropDown(ReplyPopupWindow popupWindow, View anchor) {
        // Behaves like showPopupTransparent(popupWindow, anchor, false, false).
        popupWindow.setLayoutWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setDimColor(Color.parseColor("#a0000000"));
        popupWindow.applyDim();
        popupWindow.setAnchorView(anchor);
        popupWindow.showAsDropDown(anchor, 0, 0);
    }
}
