/*
 * Shows a one-row switch list whose label comes from the "date" extra and sends each switch change
 * to the presenter. initData builds the list and loads current settings through checkVideoFlag,
 * showSettingData pushes the result into the adapter, and refreshData loads it again.
 */
package com.ixronix.MerchantEdition.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.MenuSwitchAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.AiSettingBean;

import app.presenter2.AiSettingPresenter;

import java.util.ArrayList;
import java.util.List;

public class AiSettingActivity extends BasePActivity<AiSettingActivity, AiSettingPresenter> {

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    private MenuSwitchAdapter adapter;

    @Override
    public void initData() {
        initTitleBar("AI管控设置");
        ButterKnife.bind(this);
        // Null if the extra is missing, in which case the single row gets a null label.
        String date = getIntent().getStringExtra("date");
        List<String> listString = new ArrayList<>();
        listString.add(date);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter calls back with the row's label and the switch's new state.
        adapter = new MenuSwitchAdapter(R.layout.item_switch, listString, (date1, isSwitch) -> {
            updateSwitchConfig(date1, isSwitch);
        });
        mRecyclerView.setAdapter(adapter);
        initEvents();
    }

    @Override
    public void initEvents() {
        presenter.checkVideoFlag(this, getOrgInfo().getOrgId());
    }

    @Override
    public AiSettingPresenter createPresenter() {
        return new AiSettingPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ai_setting;
    }

    /**
     * Label "开启报表功能" sends 2 as the last argument and "开启AI违规识别" sends 1; the third argument is 1
     * for on and 2 for off. For example, turning the AI switch on sends (orgId, 1, 1). Any other
     * label sends nothing.
     */
    private void updateSwitchConfig(String date, boolean isSwitch) {
        if ("开启报表功能".equals(date)) {
            if (!isSwitch) {
                presenter.updateVideoFlag(AiSettingActivity.this, getOrgInfo().getOrgId(), 2, 2);
            } else {
                presenter.updateVideoFlag(AiSettingActivity.this, getOrgInfo().getOrgId(), 1, 2);
            }
        } else if ("开启AI违规识别".equals(date)) {
            if (isSwitch) {
                presenter.updateVideoFlag(AiSettingActivity.this, getOrgInfo().getOrgId(), 1, 1);
            } else {
                presenter.updateVideoFlag(AiSettingActivity.this, getOrgInfo().getOrgId(), 2, 1);
            }
        }

    }

    /**
     * notifyDataSetChanged redraws every row so the switches show the new settings.
     */
    public void showSettingData(AiSettingBean aiSettingBean) {
        adapter.setAiSetting(aiSettingBean);
        adapter.notifyDataSetChanged();
    }

    /**
     * Reloads the settings through the same call initData uses.
     */
    public void refreshData() {
        initEvents();
    }
}
