/*
 * Shows the recipe detail for one day, time slot and organisation. The parameters can arrive in
 * two ways: an OtherParam extra under "date", read once in initData, or the string extras
 * timeSlot, orgId and dayOfWeek, read on every onResume. onNewIntent stores any new intent so
 * onResume reads its extras. Either path calls presenter.getFoodDetail, and the result comes back
 * through showFoodDetail.
 */
package com.ixronix.MerchantEdition.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.FoodMessageAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.FoodDetailBean;
import com.ixronix.MerchantEdition.entry.OtherParam;

import app.presenter2.FoodMessagePresenter;

// 食谱详情
public class FoodMessageActivity extends BasePActivity<FoodMessageActivity, FoodMessagePresenter> {
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_info)
    public TextView tvInfo;
    @BindView(R.id.tv_org)
    public TextView tvOrg;

    private FoodMessageAdapter messageAdapter;
    /**
     * Parameters of the last request, overwritten by whichever input path ran last.
     */
    private String timeSlot;
    private String orgId;
    private String dayOfWeek;

    @Override
    public FoodMessagePresenter createPresenter() {
        return new FoodMessagePresenter();
    }

    @Override
    public void initData() {
        ButterKnife.bind(this);

        initTitleBar("今日食谱");

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        messageAdapter = new FoodMessageAdapter(R.layout.item_food_menu, null);
        mRecyclerView.setAdapter(messageAdapter);

        // 取出传递过来的参数
        OtherParam otherParam = (OtherParam) getIntent().getSerializableExtra("date");
        // Without the OtherParam extra nothing is requested here, and the string extras read in
        // onResume become the only source.
        if (otherParam != null) {
            timeSlot = otherParam.getTimeSlot();
            orgId = otherParam.getOrgId();
            dayOfWeek = otherParam.getDayOfWeek();
            presenter.getFoodDetail(this, dayOfWeek, timeSlot, orgId);
        }
    }

    // 从extras中读取参数后刷新数据
    @Override
    public void onResume() {
        super.onResume();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            timeSlot = bundle.getString("timeSlot");
            orgId = bundle.getString("orgId");
            dayOfWeek = bundle.getString("dayOfWeek");
            // If the activity was started with only the OtherParam extra, the bundle exists but
            // timeSlot reads as null, so this returns and the request from initData is not
            // repeated. The fields have still been overwritten with those null values by then.
            if (TextUtils.isEmpty(timeSlot)) {
                return;
            }
            presenter.getFoodDetail(this, dayOfWeek, timeSlot, orgId);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_food_message;
    }

    @Override
    public void initEvents() {
    }

    // 保存新的Intent，供onResume读取
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent in onResume would keep returning the first intent and its
        // extras.
        setIntent(intent);
    }

    public void showFoodDetail(FoodDetailBean foodDetail) {
        // The header shows the day, three spaces, then the time slot.
        tvInfo.setText(foodDetail.getDayOfWeek() + "   " + foodDetail.getTimeSlot());
        tvOrg.setText(foodDetail.getOrgName());
        messageAdapter.setNewData(foodDetail.getList());
    }
}
