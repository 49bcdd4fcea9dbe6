/*
 * Shows the sub-items of one self-check item passed in the starting Intent under the extra "date"
 * and returns tallies of their check results to the caller. initData reads the item and an index
 * "id", then fills the title and a list adapter from the item's related list, or finishes if no
 * item arrived. The "all" view sets every sub-item to result 1. The title-bar confirm counts the
 * results and returns the updated item with result code 6. Picture-picker results are handed to
 * the adapter as selected media.
 */
package com.ixronix.MerchantEdition.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.SelfMenuChildrenAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.SelfItemChildrenBean;
import com.ixronix.MerchantEdition.entry.TaskItemListBean;

import app.base.BasePresenter;
import app.helper.AppUtils;

import java.util.List;

public class SelfWaitItemActivity extends BasePActivity {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    private TaskItemListBean taskItem;
    private SelfMenuChildrenAdapter childrenAdapter;
    /**
     * Sent back unchanged in the result so the caller can tell which entry was edited; it is 0
     * when the extra is missing.
     */
    private int itemId;

    @OnClick(R.id.tv_all)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all:
                // Sets result 1 on every row, and then a single full refresh redraws them all.
                for (int i = 0; i < childrenAdapter.getData().size(); i++)
                    childrenAdapter.getData().get(i).setCheckResult(1);
                childrenAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void onConfirm(View view) {
        returnResult();
    }


    /**
     * Counts the rows with result 1 and the rows with result 2. Any other value is skipped by
     * continue, so idx counts only answered rows and equals one plus two. For example, results 1,
     * 2, 0, 1 give idx 3, one 2 and two 1.
     */
    private void returnResult() {
        List<SelfItemChildrenBean> list = childrenAdapter.getData();
        int idx = 0;
        int one = 0;
        int two = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCheckResult() == 1) {
                one++;
            } else if (list.get(i).getCheckResult() == 2) {
                two++;
            } else {
                continue;
            }
            idx++;
        }
        taskItem.setCheckItemNum(idx);
        taskItem.setPassItemNum(one);
        taskItem.setNopassItemNum(two);
        Intent intent = new Intent();
        intent.putExtra("date", taskItem);
        intent.putExtra("id", itemId);
        // Uses result code 6 rather than RESULT_OK, so the caller must check for this value.
        setResult(6, intent);
        finish();

    }

    @Override
    public void initData() {
        ButterKnife.bind(this);
        initTitleBar("自查项");
        setTitleRightText("确定", view -> onConfirm(view));
        // getSerializableExtra returns null when the extra is absent, which leads to the finish
        // branch below.
        taskItem = (TaskItemListBean) getIntent().getSerializableExtra("date");
        itemId = getIntent().getIntExtra("id", 0);
        if (taskItem != null) {
            tvTitle.setText(AppUtils.emptyIfBlank(taskItem.getItemName()));
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            childrenAdapter = new SelfMenuChildrenAdapter(R.layout.item_menu_children, taskItem.getTaskRelateList());
            mRecyclerView.setAdapter(childrenAdapter);
        } else {
            // There is no item to show, so the screen closes at once.
            finish();
        }
    }


    @Override
    public void initEvents() {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_self_wait_item;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results carrying the picture selector's request code reach the adapter,
        // so cancelled picks change nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                childrenAdapter.setSelectedMedia(selectList);
            }
        }
    }
}
