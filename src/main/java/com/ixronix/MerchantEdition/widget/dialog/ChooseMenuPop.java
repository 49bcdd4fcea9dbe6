/*
 * Shows a bottom sheet that lists arbitrary items through ChooseMenuAdapter, with an optional
 * preselection string and either single or multiple choice. The constructor only stores the data,
 * preselection, mode and submit listener, and onCreate later builds the list and wires the clicks.
 * In single mode a tap goes straight to the listener set through setOnSingleChoose. In multi mode
 * taps toggle entries in the adapter's map, and the commit button hands the collected values to
 * onSubmitListener. None of these handlers dismisses the sheet, so the listeners have to close it.
 */
package com.ixronix.MerchantEdition.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.ChooseMenuAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChooseMenuPop extends BottomPopupView {
    private List<?> mRoleBean;
    private boolean isMultiply;

    private onSingleChoose onSingleChoose;
    private onSubmitListener onSubmitListener;

    /**
     * Preselection passed to the adapter's setDefault; when it is null or empty nothing is
     * preselected.
     */
    private String mCheckPos;

    /**
     * @param checkPos 角色选中的数据
     */
    public ChooseMenuPop(Context context, List<?> data, String checkPos, boolean isMultiply, onSubmitListener onSubmitListener) {
        super(context);
        this.mRoleBean = data;
        this.onSubmitListener = onSubmitListener;
        this.mCheckPos = checkPos;
        this.isMultiply = isMultiply;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        TextView tvCommit = findViewById(R.id.tv_commit);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ChooseMenuAdapter adapter = new ChooseMenuAdapter(R.layout.item_choose_menu, mRoleBean);
        if (!TextUtils.isEmpty(mCheckPos)) adapter.setDefault(mCheckPos);
        // The commit button only appears in multi mode, because single mode reports each tap at
        // once.
        if (isMultiply) tvCommit.setVisibility(View.VISIBLE);
        else tvCommit.setVisibility(View.GONE);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapters, view, position) -> {
            Object o = adapters.getData().get(position);
            // In multi mode addRemoveMap records the tapped item in the adapter's map, which
            // commit reads back. In single mode with no onSingleChoose set, a tap does nothing.
            if (isMultiply) adapter.addRemoveMap(o);
            else if (onSingleChoose != null) onSingleChoose.onSingleChoose(o);
        });
        // Cancel notifies whichever listeners are set and skips any that are null.
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (onSingleChoose != null) onSingleChoose.onCancel();
            if (onSubmitListener != null) onSubmitListener.onCancel();
        });
        findViewById(R.id.tv_commit).setOnClickListener(v -> {
            List<Object> list = new ArrayList<>();
            // Values come out in the iteration order of the map the adapter returns, which need
            // not be tap order. An empty map still reaches the listener, as an empty list.
            Set<Map.Entry<Integer, Object>> set = adapter.getHashMap().entrySet();
            for (Map.Entry<Integer, Object> entry : set) {
                list.add(entry.getValue());
            }
            if (onSubmitListener != null) onSubmitListener.onSubmitResult(list);
        });
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at half the screen height, so a 1920-pixel-tall screen gives 960; integer
        // division drops an odd pixel.
        return ScreenUtils.getScreenHeight() / 2;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_choose_menu;
    }

    public onSingleChoose getOnSingleChoose() {
        return onSingleChoose;
    }

    public void setOnSingleChoose(ChooseMenuPop.onSingleChoose onSingleChoose) {
        this.onSingleChoose = onSingleChoose;
    }

    public interface onSingleChoose {
        void onSingleChoose(Object bean);

        void onCancel();
    }

    public interface onSubmitListener {
        void onSubmitResult(List<Object> list);

        void onCancel();
    }

}
