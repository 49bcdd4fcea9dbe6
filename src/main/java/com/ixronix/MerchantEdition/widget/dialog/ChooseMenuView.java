/*
 * Builds the same selection list as a PopupWindow shown over a given anchor view rather than as an
 * XPopup sheet. The constructor only stores its arguments. showListPop inflates the layout, shows
 * the window through PopUtils, fills the title and the list, wires the buttons and returns the
 * window so callers can dismiss it. The listeners are read only when a click happens, so they may
 * be set after showListPop. Every action here dismisses the window itself, and cancel reports
 * nothing to any listener.
 */
package com.ixronix.MerchantEdition.widget.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.ChooseMenuAdapter;
import com.ixronix.MerchantEdition.utils.PopUtils;
import com.ixronix.MerchantEdition.widget.MyPopupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 选择弹窗
 **/
public class ChooseMenuView {
    private List<?> data;
    private Activity activity;

    private onSingleChoose onSingleChoose;
    private onSubmitListener onSubmitListener;

    /**
     * Anchor handed to PopUtils.showPop; where the window appears relative to it is decided by
     * that helper.
     */
    private View showView;
    private String checkPos;//选中的数据
    private boolean isMultiply;
    private String title;

    /**
     * @param at             指定位置
     * @param checkPos       角色选中的数据
     * @param isMultiply     是否可多选
     */
    public ChooseMenuView(Activity activity, List<?> data, View at, String checkPos, String title, boolean isMultiply) {
        this.activity = activity;
        this.data = data;
        this.showView = at;
        this.checkPos = checkPos;
        this.isMultiply = isMultiply;
        this.title = title;
    }

    public MyPopupWindow showListPop() {
        View popupView = LayoutInflater.from(activity).inflate(R.layout.pop_choose_menu, null);
        MyPopupWindow mPopWindow = new MyPopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setFocusable(true);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setOutsideTouchable(false);
        mPopWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        PopUtils.showPop(mPopWindow, showView, true,false);
        TextView tvTitle = popupView.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        LinearLayout mLLayout = popupView.findViewById(R.id.ll_view);
        // The container's height is only known after the window has been laid out, so the check
        // runs 50 ms after showing on the calling thread's looper. Content taller than half the
        // screen is clamped: 1200 pixels on a 1920-pixel screen becomes 960. Shorter content keeps
        // its wrap-content height.
        new Handler().postDelayed(() -> {
            int height = mLLayout.getHeight();
            int maxHeight = ScreenUtils.getScreenHeight() / 2;
            if (height>maxHeight){
                ViewGroup.LayoutParams layoutParams = mLLayout.getLayoutParams();
                layoutParams.height = ScreenUtils.getScreenHeight() / 2;
                mLLayout.setLayoutParams(layoutParams);
            }
        },50);
        RecyclerView recyclerView = popupView.findViewById(R.id.recycler_view);
        TextView tvCommit = popupView.findViewById(R.id.tv_commit);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        ChooseMenuAdapter adapter = new ChooseMenuAdapter(R.layout.item_choose_menu, data);
        // Preselection is applied only when checkPos is non-empty.
        if (!TextUtils.isEmpty(checkPos)) adapter.setDefault(checkPos);
        if (isMultiply) tvCommit.setVisibility(View.VISIBLE);
        else tvCommit.setVisibility(View.GONE);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapters, view, position) -> {
            Object o = adapters.getData().get(position);
            // In multi mode a tap only toggles the item in the adapter's map and the window stays
            // open until commit or cancel.
            if (isMultiply) adapter.addRemoveMap(o);
            else{
                // Single mode closes the window first, marks the item as the adapter's single
                // selection, then reports it. The window still closes when no listener is set.
                mPopWindow.dismiss();
                adapter.setSingleDefault(o);
                if (onSingleChoose != null) onSingleChoose.onSingleChoose(o);
            }

        });
        popupView.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            mPopWindow.dismiss();
        });
        popupView.findViewById(R.id.tv_commit).setOnClickListener(v -> {
            // Commit closes the window before collecting the adapter's map values, so an empty
            // selection still dismisses and reports an empty list.
            mPopWindow.dismiss();
            List<Object> list = new ArrayList<>();
            Set<Map.Entry<Integer, Object>> set = adapter.getHashMap().entrySet();
            for (Map.Entry<Integer, Object> entry : set) {
                list.add(entry.getValue());
            }
            if (onSubmitListener != null) onSubmitListener.onSubmitResult(list);
        });
        return mPopWindow;
    }

    public com.ixronix.MerchantEdition.widget.dialog.ChooseMenuView.onSubmitListener getOnSubmitListener() {
        return onSubmitListener;
    }

    public void setOnSubmitListener(com.ixronix.MerchantEdition.widget.dialog.ChooseMenuView.onSubmitListener onSubmitListener) {
        this.onSubmitListener = onSubmitListener;
    }

    public onSingleChoose getOnSingleChoose() {
        return onSingleChoose;
    }

    public void setOnSingleChoose(ChooseMenuView.onSingleChoose onSingleChoose) {
        this.onSingleChoose = onSingleChoose;
    }

    /**
     * Single-mode callback, fired once per tap after the window has already been dismissed.
     */
    public interface onSingleChoose {
        void onSingleChoose(Object bean);
    }

    /**
     * Multi-mode callback that receives the collected values; it is never called on cancel.
     */
    public interface onSubmitListener {
        void onSubmitResult(List<Object> list);
    }
}
