/*
 * Shows one self-check task in detail. initData reads the "type", "date" and "state" extras,
 * builds a SelfCheckAdapter with no data, and asks SelfCheckPresenter to load the task named by
 * "date". showData then turns a SelfWaitBean into grouped list items and fills the three summary
 * labels. The views must be bound before the adapter is created, so ButterKnife.bind runs first.
 */
package com.ixronix.MerchantEdition.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.SelfCheckAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.SelfItemChildrenBean;
import com.ixronix.MerchantEdition.entry.SelfWaitBean;
import com.ixronix.MerchantEdition.entry.TaskItemListBean;

import app.presenter2.SelfCheckPresenter;

import java.util.ArrayList;
import java.util.List;

public class SelfCheckActivity extends BasePActivity<SelfCheckActivity, SelfCheckPresenter> {

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_count)
    public TextView tvCount;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_total)
    public TextView tvTotal;

    private String date;
    private SelfCheckAdapter adapter;

    /**
     * Attaches every entry of each group's task-relate list to that group as a sub-item and
     * returns only the groups. A group with an empty list still appears, with no children. For
     * three children, the first two get setEnd(false) and the third gets setEnd(true), so the last
     * row of each group can be told apart. Each child is cast to SelfItemChildrenBean, which fails
     * with ClassCastException for any other type.
     */
    private List<MultiItemEntity> toMultiItems(List<TaskItemListBean> beans) {
        List<MultiItemEntity> list = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            for (int j = 0; j < beans.get(i).getTaskRelateList().size(); j++) {
                beans.get(i).addSubItem(beans.get(i).getTaskRelateList().get(j));
                if (j == beans.get(i).getTaskRelateList().size() - 1) {
                    ((SelfItemChildrenBean) beans.get(i).getTaskRelateList().get(j)).setEnd(true);
                } else {
                    ((SelfItemChildrenBean) beans.get(i).getTaskRelateList().get(j)).setEnd(false);
                }
            }
            list.add(beans.get(i));
        }
        return list;
    }

    public void showData(SelfWaitBean selfWaitBean) {
        List<MultiItemEntity> list = toMultiItems(selfWaitBean.getTaskItemList());
        adapter.setNewData(list);
        tvCount.setText("已查" + selfWaitBean.getCheckItemNum() + "项    合格"
                + selfWaitBean.getPassItemNum() + "项    不合格"
                + selfWaitBean.getNopassItemNum() + "项");
        tvTime.setText(selfWaitBean.getCheckTime());
        tvTotal.setText("检查项" + selfWaitBean.getTotalItemNum() + "项");
    }

    @Override
    public void initData() {
        ButterKnife.bind(this);
        initTitleBar("自查情况详情");

        // "date" carries the task id that the caller puts there; missing "type" and "state" extras
        // fall back to false and 0.
        boolean type = getIntent().getBooleanExtra("type", false);
        date = getIntent().getStringExtra("date");
        int state = getIntent().getIntExtra("state", 0);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data and is filled later by showData; state and type are
        // fixed here for the life of the screen.
        adapter = new SelfCheckAdapter(null, state, type);
        mRecyclerView.setAdapter(adapter);

        initEvents();
    }

    @Override
    public void initEvents() {
        presenter.loadSelfCheckTask(this, date);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_self_check;
    }

    @Override
    public SelfCheckPresenter createPresenter() {
        return new SelfCheckPresenter();
    }
}
