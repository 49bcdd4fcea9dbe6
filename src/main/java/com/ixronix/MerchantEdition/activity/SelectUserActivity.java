/*
 * Picks either shops or inspection staff, depending on the boolean "type" extra, and returns the
 * picked list to the caller. Two adapters share the selection. TagAdapter lists every candidate
 * and keeps a selected map, while TagFlowerAdapter was built with selectedList, the chosen
 * entries. Clicking a candidate toggles it and rebuilds selectedList from the map. Clicking a
 * child view in the chosen list removes that entry and toggles it in the map. Candidates arrive
 * through setUsers after initEvents asks the presenter. The check button returns selectedList with
 * result code 11 for shops or 10 for staff.
 */
package com.ixronix.MerchantEdition.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.TagAdapter;
import com.ixronix.MerchantEdition.adapter.TagFlowerAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.SelectBean;

import app.presenter2.SelectUserPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectUserActivity extends BasePActivity<SelectUserActivity, SelectUserPresenter> {

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.recycler_user)
    public RecyclerView recyclerUser;
    @BindView(R.id.tv_already)
    public TextView tvAlready;
    @BindView(R.id.tv_shop)
    public TextView tvShop;

    private TagFlowerAdapter flowerAdapter;
    private TagAdapter tagAdapter;
    /**
     * initData replaces this with the list from the intent. After that it is only cleared, added
     * to or removed from, never reassigned, so it stays the same object that was given to
     * TagFlowerAdapter.
     */
    private List<SelectBean> selectedList = new ArrayList<>();

    private boolean isShop;

    @Override
    public void initData() {
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // true selects shop mode; a missing extra falls back to staff mode.
        isShop = intent.getBooleanExtra("type", false);
        selectedList = (List<SelectBean>) getIntent().getSerializableExtra("date");
        mRecyclerView.setHasFixedSize(true);
        FlexboxLayoutManager flower = new FlexboxLayoutManager(this);
        flower.setFlexDirection(FlexDirection.ROW);
        flower.setFlexWrap(FlexWrap.WRAP);
        mRecyclerView.setLayoutManager(flower);
        if (isShop) {
            initTitleBar("选择商家/档口");
            tvAlready.setText("已选商家/档口");
            tvShop.setText("商家/档口");
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setFlexWrap(FlexWrap.WRAP);
            recyclerUser.setLayoutManager(layoutManager);
            // Shop mode uses flex-wrapped tags for both lists, while staff mode shows candidates
            // in a three-column grid.
            tagAdapter = new TagAdapter(R.layout.item_tag_flower1, null, isShop);
            flowerAdapter = new TagFlowerAdapter(R.layout.item_tag_flower, selectedList, true);
        } else {
            initTitleBar("选择检查人员");
            tvAlready.setText("已选人员");
            tvShop.setText("检查人员");
            recyclerUser.setLayoutManager(new GridLayoutManager(this, 3));
            tagAdapter = new TagAdapter(R.layout.item_select_user, null, isShop);
            String userId = getMyApp().getUserInfo().getUserId();
            String userName = getMyApp().getUserInfo().getUserName();
            SelectBean userBean = new SelectBean();
            userBean.setUserId(userId);
            userBean.setUserName(userName);
            // In staff mode the current user is appended to the incoming list, so they start out
            // chosen.
            selectedList.add(userBean);
            flowerAdapter = new TagFlowerAdapter(R.layout.item_select_user_head, selectedList, true);
        }
        mRecyclerView.setAdapter(flowerAdapter);
        flowerAdapter.setOnItemChildClickListener(this::onTagChildClick);

        recyclerUser.setHasFixedSize(true);
        recyclerUser.setAdapter(tagAdapter);
        tagAdapter.setOnItemClickListener(this::onTagClick);

        // mark the already chosen entries as selected in the tag list
        for (int i = 0; i < selectedList.size(); i++) {
            // This runs before initEvents, so the marks are in place before setUsers supplies
            // candidate rows.
            tagAdapter.toggleSelect(selectedList.get(i));
        }
        initEvents();
    }

    @Override
    public void initEvents() {
        if (isShop) {
            presenter.loadCompanyShops(this);
        } else {
            presenter.loadCompanyUsers(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_user;
    }

    @Override
    public SelectUserPresenter createPresenter() {
        return new SelectUserPresenter();
    }

    private void onTagClick(BaseQuickAdapter adapter, View view, int position) {
        SelectBean result = (SelectBean) adapter.getData().get(position);
        tagAdapter.toggleSelect(result);
        HashMap<String, SelectBean> selectedMap = tagAdapter.getSelectedMap();
        // The list is rebuilt from a HashMap, so its order follows the map's iteration order, not
        // click order.
        selectedList.clear();
        for (Map.Entry<String, SelectBean> entry : selectedMap.entrySet()) {
            selectedList.add(entry.getValue());
        }
        // Because selectedList was refilled in place, notifying the flower adapter is enough to
        // redraw the chosen entries.
        flowerAdapter.notifyDataSetChanged();
    }

    private void onTagChildClick(BaseQuickAdapter adapter, View view, int position) {
        SelectBean result = (SelectBean) adapter.getData().get(position);
        // position is used as an index into selectedList, the list this adapter was built with.
        // Removing the entry and then toggling it keeps the list and the tag map in step.
        selectedList.remove(position);
        tagAdapter.toggleSelect(result);
        flowerAdapter.notifyDataSetChanged();
    }

    public void setUsers(List<SelectBean> list) {
        // Each presenter result replaces the candidate rows wholesale.
        tagAdapter.setNewData(list);
    }

    @OnClick(R.id.tv_check)
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_check) {
            Intent intent = new Intent();
            // The cast is needed because the field's declared type is List, not Serializable.
            intent.putExtra("date", (Serializable) selectedList);
            if (isShop) {
                // Shops return code 11 and staff return code 10, so a caller can tell which kind
                // of list it received.
                setResult(11, intent);
            } else {
                setResult(10, intent);
            }
            finish();
        }
    }
}
