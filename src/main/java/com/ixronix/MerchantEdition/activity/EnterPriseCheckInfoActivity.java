/*
 * Shows one checklist: the name and a parcelable list of check items come in through the intent,
 * and the items are displayed by a ThirdEnterpriseAdapter. The user can flip every item's result
 * at once, and pictures picked through PictureSelector are handed to the adapter. On submit the
 * adapter's list goes back to the caller under the same "date" key with result code 9.
 * createPresenter returns null, and nothing in this class uses a presenter.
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
import com.ixronix.MerchantEdition.adapter.ThirdEnterpriseAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;

import app.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 检查详情
 */
public class EnterPriseCheckInfoActivity extends BasePActivity {

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_success)
    public TextView tvSuccess;
    /**
     * Holds the state of the toggle button; starting false means the first tap marks every item
     * true.
     */
    private boolean allSelected = false;
    private ThirdEnterpriseAdapter adapter;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_enter_prise_check_info;
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initData() {
        ButterKnife.bind(this);
        initTitleBar("检查内容");
        String name = getIntent().getStringExtra("name");
        tvName.setText(name);
        // The list is kept as a raw ArrayList and given to the adapter as is.
        ArrayList nodeList = getIntent().getParcelableArrayListExtra("date");

        adapter = new ThirdEnterpriseAdapter(R.layout.item_three_children, nodeList);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with PictureSelector's request code is forwarded; any other
        // result is ignored, and the adapter decides which item gets the pictures.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片、视频选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            adapter.onPicturesSelected(selectList);
        }
    }

    @OnClick(value = {R.id.tv_success, R.id.ll_submit})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_success://一键通过
                // The flag flips on each tap: false to true sets every result true and relabels
                // the button to cancel all, and the next tap sets them false and restores the
                // pass-all label.
                allSelected = !allSelected;
                if (allSelected) {
                    adapter.setAllResults(true);
                    tvSuccess.setText("一键取消");
                } else {
                    adapter.setAllResults(false);
                    tvSuccess.setText("一键通过");
                }
                break;
            case R.id.ll_submit:
                Intent intent = new Intent();
                // Returns the adapter's current list, carrying any changes made to its items,
                // under the key it arrived with.
                intent.putParcelableArrayListExtra("date", (ArrayList) adapter.getData());
                // The result code is 9, not RESULT_OK, so the caller has to test for 9 to read the
                // data.
                setResult(9, intent);
                finish();
                break;
        }
    }

}
