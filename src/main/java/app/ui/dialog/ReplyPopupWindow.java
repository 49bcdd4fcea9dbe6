/*
 * PopupWindow that can dim the screen by adding a full-size colored view to the root of the view
 * it is shown from. Dimming is opt-in through applyDim and stays on for every later show. The mask
 * is added before the popup appears and removed in dismiss; a set anchorView limits it to the area
 * below that view.
 */
package app.ui.dialog;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * 带背景变暗的PopupWindow：applyDim后显示时在窗口上铺一层遮罩（设置了锚点时只铺在锚点下方），关闭时移除
 */
public class ReplyPopupWindow extends PopupWindow {

    /**
     * Default mask color is a translucent black written in #AARRGGBB form.
     */
    private int dimColor = Color.parseColor("#a0000000");
    private boolean dimEnabled;
    private View anchorView;
    private View dimView;

    public ReplyPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public void setDimColor(int dimColor) {
        this.dimColor = dimColor;
    }

    public void applyDim() {
        dimEnabled = true;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public void setLayoutWidth(int width) {
        setWidth(width);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        showDim(parent);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        showDim(anchor);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void dismiss() {
        // The mask is removed before the popup closes so it never outlives it, then cleared to
        // null so the next show can add a fresh one.
        if (dimView != null && dimView.getParent() != null) {
            ((ViewGroup) dimView.getParent()).removeView(dimView);
        }
        dimView = null;
        super.dismiss();
    }

    private void showDim(View view) {
        // Skips when dimming is off, when a mask is already showing (so repeated shows don't stack
        // masks), or when the root is not a ViewGroup.
        if (!dimEnabled || dimView != null || !(view.getRootView() instanceof ViewGroup)) {
            return;
        }
        ViewGroup root = (ViewGroup) view.getRootView();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        if (anchorView != null) {
            int[] location = new int[2];
            anchorView.getLocationInWindow(location);
            // The mask starts at the anchor's bottom edge in window coordinates, e.g. an anchor at
            // y 200 with height 48 gives a top margin of 248.
            lp.topMargin = location[1] + anchorView.getHeight();
        }
        dimView = new View(view.getContext());
        dimView.setBackgroundColor(dimColor);
        root.addView(dimView, lp);
    }
}
