/*
 * Lists settings toggles by title and reports each user toggle to the SwitchListener given at
 * construction. Two known titles take their state from the AiSettingBean set through setAiSetting.
 * setAiSetting does not rebind, so the list shows the new state only after the caller refreshes
 * it.
 */
package com.ixronix.MerchantEdition.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.AiSettingBean;

import java.util.List;

public class MenuSwitchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private SwitchListener listener;
    private AiSettingBean aiSetting;

    public MenuSwitchAdapter(int layoutResId, @Nullable List<String> data, SwitchListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, String title) {
        CheckBox checkBox = holder.getView(R.id.cb_chart);

        holder.setText(R.id.tv_title, title);
        // Cleared before the state is set, so a programmatic change on a recycled row does not
        // reach the listener.
        checkBox.setOnCheckedChangeListener(null);

        if ("开启报表功能".equals(title)) {
            // Without settings, both switches default to on; titles matching neither string keep
            // whatever checked state the view already had.
            if (aiSetting == null) {
                checkBox.setChecked(true);
            }else {
                // An aiOpen of 1 turns the report switch on; any other value turns it off.
                checkBox.setChecked(aiSetting.getAiOpen() == 1 ? true : false);
            }
        }else if ("开启AI违规识别".equals(title)) {
            if (aiSetting == null) {
                checkBox.setChecked(true);
            }else {
                // A videoFlag of 1 turns the AI recognition switch on; any other value turns it
                // off.
                checkBox.setChecked(aiSetting.getVideoFlag() == 1 ? true : false);
            }
        }

        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onSwitchToggled(title, buttonView, isChecked);
        });
    }


    private void onSwitchToggled(String title, CompoundButton buttonView, boolean isChecked) {
        listener.onSwitchChanged(title, isChecked);
    }

    public void setAiSetting(AiSettingBean aiSetting) {
        this.aiSetting = aiSetting;
    }

    public interface SwitchListener {
        void onSwitchChanged(String title, boolean checked);
    }
}
