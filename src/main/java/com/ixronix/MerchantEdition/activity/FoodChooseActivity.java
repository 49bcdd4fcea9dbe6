/*
 * Lets the user pick foods from the organisation's food list and returns the picks to the caller.
 * chooseAdapter holds the selection. selectedFoods only mirrors it: refreshTags rebuilds it after
 * every toggle, and it is the same list object the tag adapter was built on. Tapping a row or a
 * tag toggles that food in chooseAdapter, and refreshTags then redraws the tags. The confirm
 * button sends the adapter's selection map back under the "date" key with result code 3.
 */
package com.ixronix.MerchantEdition.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.ChooseListAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.FoodBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.helper.AppUtils;
import app.presenter2.FoodChoosePresenter;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FoodChooseActivity extends BasePActivity<FoodChooseActivity, FoodChoosePresenter> {
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tag_flow)
    public TagFlowLayout mTagFlowLayout;

    /**
     * Holds the selection that is returned; getSelectedFoods hands it out as a map keyed by
     * string, and the tags are derived from it.
     */
    private ChooseListAdapter chooseAdapter;
    private TagAdapter<FoodBean> tagAdapter;
    /**
     * Replaced by the caller's list in initData, then only cleared and refilled in place, never
     * reassigned, so the tag adapter built on it keeps seeing the current contents.
     */
    private List<FoodBean> selectedFoods = new ArrayList<>();

    @Override
    public void initData() {
        ButterKnife.bind(this);

        initTitleBar("选择菜品");
        setTitleRightText("确定", this::confirmSelection);

        // The response comes back through showFoods or showEmptyView.
        presenter.loadFoods(this, getOrgInfo().getOrgId());

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        chooseAdapter = new ChooseListAdapter(R.layout.item_choose_result, null);
        mRecyclerView.setAdapter(chooseAdapter);
        chooseAdapter.setOnItemClickListener(this::onFoodItemClick);

        // 保存之前选中的数据
        selectedFoods = (List<FoodBean>) getIntent().getSerializableExtra("date");
        // Seeds the adapter's selection with the foods the caller passed in, so a reopened chooser
        // starts with the earlier picks already marked.
        for (FoodBean item : selectedFoods) {
            chooseAdapter.toggleSelect(item);
        }

        // 标签布局适配器
        tagAdapter = new TagAdapter<FoodBean>(selectedFoods) {
            // Each tag is a new TextView inflated from item_tag and showing the food name. Passing
            // false returns the TextView itself rather than the parent, so it can be cast and
            // returned.
            @Override
            public View getView(FlowLayout parent, int position, FoodBean item) {
                TextView textView = (TextView) getLayoutInflater().inflate(R.layout.item_tag,
                        mTagFlowLayout, false);
                textView.setText(item.getFoodName());
                return textView;
            }
        };
        mTagFlowLayout.setAdapter(tagAdapter);
        mTagFlowLayout.setOnTagClickListener(this::onTagClick);

        // Rebuilds the caller's list from the adapter's selection, which was just seeded, and
        // hides the tag row if nothing is selected.
        refreshTags();
    }

    @Override
    public FoodChoosePresenter createPresenter() {
        return new FoodChoosePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_food_choose;
    }

    @Override
    public void initEvents() {

    }

    public void showFoods(List<FoodBean> foods) {
        chooseAdapter.setNewData(foods);
        // The empty view is set after the data, so it appears only when the loaded list has no
        // items.
        chooseAdapter.setEmptyView(AppUtils.createEmptyView(this, "暂无食谱", R.mipmap.pic_zwnr));
    }

    public void showEmptyView() {
        chooseAdapter.setEmptyView(AppUtils.createEmptyView(this, "暂无食谱", R.mipmap.pic_zwnr));
    }

    private void onFoodItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows come from the loaded food list; the tapped food is toggled in the adapter and the
        // tags are rebuilt from the result.
        FoodBean item = (FoodBean) adapter.getData().get(position);
        chooseAdapter.toggleSelect(item);
        refreshTags();
    }

    private boolean onTagClick(View view, int position, FlowLayout parent) {
        // Tag position i shows selectedFoods.get(i), which refreshTags built from the current
        // selection, so the tap toggles the very food that tag displays.
        chooseAdapter.toggleSelect(selectedFoods.get(position));
        refreshTags();
        // Returning true reports the tag click as handled.
        return true;
    }

    private void confirmSelection(View view) {
        // The selection map is sent as-is; HashMap is Serializable, so it travels as a
        // Serializable extra under the same "date" key used for input.
        HashMap<String, FoodBean> selectedItems = chooseAdapter.getSelectedFoods();
        Intent intent = new Intent();
        intent.putExtra("date", selectedItems);
        // Result code 3 is what the caller has to check to read the selection back.
        setResult(3, intent);
        finish();
    }

    public void refreshTags() {
        // The refill order follows HashMap iteration, not click order, and foods sharing a key
        // appear once. With two foods selected, the list ends with two entries and the layout
        // shows two tags.
        selectedFoods.clear();
        HashMap<String, FoodBean> selectedItems = chooseAdapter.getSelectedFoods();
        for (Map.Entry<String, FoodBean> entry : selectedItems.entrySet()) {
            selectedFoods.add(entry.getValue());
        }
        tagAdapter.notifyDataChanged();

        // With an empty selection the tag row is removed from the layout (GONE) instead of leaving
        // blank space.
        if (selectedFoods.size() == 0) {
            mTagFlowLayout.setVisibility(View.GONE);
        } else {
            mTagFlowLayout.setVisibility(View.VISIBLE);
        }
    }
}
