/*
 * Screen for adding a recipe entry: the user picks a weekday and a time slot from dictionary
 * lists, picks foods in a separate screen, and then saves. initData binds the views, builds a tag
 * adapter over arr and asks the presenter for the dictionaries, which arrive through
 * loadTimeOptions. Chosen foods come back through onActivityResult as a map whose values replace
 * the contents of arr. save checks all three selections, collects the food ids and hands them with
 * the org id to the presenter, which reports back through onAddSuccess.
 */
package com.ixronix.MerchantEdition.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.AllDistBean;
import com.ixronix.MerchantEdition.entry.DistInfoBean;
import com.ixronix.MerchantEdition.entry.FoodBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.ui.dialog.ChooseMenuDialog;
import app.presenter2.AddFoodPresenter;
import app.helper.ToastUtils2;
import com.zhy.view.flowlayout.TagAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddFoodActivity extends BasePActivity<AddFoodActivity, AddFoodPresenter> {
    @BindView(R.id.tv_day_of_week)
    public TextView tvDayOfWeek;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tagFlow)
    public TagFlowLayout tagFlow;
    @BindView(R.id.nsv)
    public NestedScrollView nsv;
    /**
     * The tag adapter holds this same list instance, so it must be changed in place (clear/add)
     * and never reassigned.
     */
    private List<FoodBean> arr = new ArrayList<>();
    private Serializable date;
    /**
     * Both codes stay null until a picker item is chosen; save refuses to continue while either is
     * empty.
     */
    private String timeCode;
    private String weekCode;
    private TagAdapter<FoodBean> tagAdapter;
    /**
     * Empty until loadTimeOptions runs, so a picker opened before the dictionaries arrive gets an
     * empty list.
     */
    private List<DistInfoBean> categories = new ArrayList<>();
    private List<DistInfoBean> seasons = new ArrayList<>();


    /**
     * One dialog serves both pickers: code is the current selection, and the id of the tapped view
     * decides whether the chosen item fills the weekday or the time-slot code and label.
     */
    private void showChooseMenuDialog(View v, List<DistInfoBean> info, String code, String title) {
        ChooseMenuDialog menuDialog = new ChooseMenuDialog(this, info, code, title, false, true);
        menuDialog.setItemListener(o -> {
            DistInfoBean t = (DistInfoBean) o;
            if (v.getId() == R.id.ll_day_off_week) {
                weekCode = t.getCode();
                tvDayOfWeek.setText(t.getValue());
            } else if (v.getId() == R.id.ll_time) {
                timeCode = t.getCode();
                tvTime.setText(t.getValue());
            }
        });
        menuDialog.showDialog();
    }


    @Override
    public void initData() {
        // Views must be bound before the adapter and title code below touch them.
        ButterKnife.bind(this);
        initTitleBar("新增食谱");
        setTitleRightText("保存", v -> save());

        date = getIntent().getSerializableExtra("date");
        // Built over arr, so notifyDataChanged redraws the tags from whatever arr holds at that
        // moment.
        tagAdapter = new TagAdapter<FoodBean>(arr) {

            @Override
            public View getView(FlowLayout parent, int position, FoodBean s) {
                // Inflated without attaching, because the flow layout adds the returned tag
                // itself.
                TextView tv = (TextView) AddFoodActivity.this.getLayoutInflater().inflate(R.layout.item_tag_search,
                        tagFlow, false);
                tv.setText(s.getFoodName());
                return tv;
            }
        };
        tagFlow.setAdapter(tagAdapter);
        // Triggers the dictionary request that later fills categories and seasons.
        initEvents();
    }

    @Override
    public void initEvents() {
        presenter.loadAllDicts(this);
    }

    @Override
    public AddFoodPresenter createPresenter() {
        return new AddFoodPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_food;
    }

    @OnClick({R.id.ll_day_off_week, R.id.ll_menu, R.id.ll_time})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_day_off_week:
                showChooseMenuDialog(v, seasons, weekCode, "选择时间");
                break;
            case R.id.ll_menu:
                // The current foods go out under the key date, and the result comes back with
                // request code 6.
                Intent intent = new Intent(this, FoodChooseActivity.class);
                intent.putExtra("date", (Serializable) arr);
                startActivityForResult(intent, 6);
                break;
            case R.id.ll_time:
                showChooseMenuDialog(v, categories, timeCode, "选择时段");
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Only the map's values are used; its keys are ignored.
        HashMap<String, FoodBean> fruite = (HashMap<String, FoodBean>) data.getSerializableExtra("date");
        onFoodsSelected(fruite);
    }

    /**
     * Rebuilds arr from the map in HashMap iteration order, not in the order the user picked. For
     * example, a map with two entries shows two tags, while an empty map hides the flow layout.
     */
    public void onFoodsSelected(HashMap<String, FoodBean> fruite) {
        arr.clear();
        for (Map.Entry<String, FoodBean> entry : fruite.entrySet()) {
            arr.add(entry.getValue());
        }
        tagAdapter.notifyDataChanged();
        if(arr.size()==0) {
            tagFlow.setVisibility(View.GONE);
        }else {
            tagFlow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks run in a fixed order (weekday, time slot, foods), and the first one missing shows its
     * toast and stops. For example, with a weekday chosen but no slot, only the slot toast appears
     * and no request is sent.
     */
    private void save() {
        if (TextUtils.isEmpty(weekCode)) {
            ToastUtils2.show("请选择时间");
            return;
        }

        if (TextUtils.isEmpty(timeCode)) {
            ToastUtils2.show("请选择时段");
            return;
        }

        if (arr.size() == 0) {
            ToastUtils2.show("请选择菜品");
            return;
        }
        // Ids are collected in the same order as arr.
        List<String> foodIdList = new ArrayList<>();
        for (int i = 0; i < arr.size(); i++) {
            FoodBean bean = arr.get(i);
            foodIdList.add(bean.getFoodId());
        }

        // The org id comes from getOrgInfo, which is not defined in this class.
        presenter.saveRecipeOrgRelate(this, weekCode, foodIdList, timeCode, getOrgInfo().getOrgId());
    }

    public void onAddSuccess() {
        ToastUtils2.show("添加食谱成功");
        finish();
    }

    /**
     * Replaces both lists: food-time entries feed the time-slot picker and week-day entries feed
     * the weekday picker.
     */
    public void loadTimeOptions(AllDistBean mAllDistBean) {
        categories = mAllDistBean.getFoodTime();
        seasons = mAllDistBean.getWeekDay();
    }
}
