/*
 * Loads one task's check items, lets the user edit each item in SelfWaitItemActivity or mark all
 * as passed, then saves or finishes the task. initEvents asks the presenter for the task, and
 * showCheckData fills the adapter. Saving runs collectSubmitData, uploads local pictures through
 * the presenter, and counts uploads in totalPicCount and uploadedPicCount. It sends the results
 * only when all pictures have URLs. saveOnly decides whether that last call is an update or a
 * finish. The presenter calls back into onPicUploaded, onSubmitSuccess or resetSubmitState.
 */
package com.ixronix.MerchantEdition.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.SelfMenuAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.OrgPicListBean;
import com.ixronix.MerchantEdition.entry.SelfItemChildrenBean;
import com.ixronix.MerchantEdition.entry.SelfWaitBean;
import com.ixronix.MerchantEdition.entry.SubmitBean;
import com.ixronix.MerchantEdition.entry.TaskItemListBean;
import com.ixronix.MerchantEdition.entry.UploadBean;

import app.presenter2.SelfWaitPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelfWaitActivity extends BasePActivity<SelfWaitActivity, SelfWaitPresenter> {
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_total)
    public TextView tvTotal;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_count)
    public TextView tvCount;

    /**
     * The task id arrives as a string under the "date" extra and is the only input to the task
     * request.
     */
    private String taskId;


    private SelfMenuAdapter menuAdapter;

    /**
     * totalPicCount counts the pictures in submitList; uploadedPicCount counts those with a server
     * URL. submitCheckResults runs when they are equal.
     */
    private int totalPicCount = 0;
    private int uploadedPicCount = 0;
    /**
     * Rebuilt by collectSubmitData on every save or submit; upload callbacks index into it by
     * position.
     */
    private ArrayList<SubmitBean> submitList = new ArrayList<>();
    private Dialog loadingDialog;
    /**
     * True for tv_save and false for tv_submit; read in submitCheckResults once the uploads are
     * done.
     */
    private boolean saveOnly;

    @Override
    public void initData() {
        ButterKnife.bind(this);
        initTitleBar("自查情况详情");
        taskId = getIntent().getStringExtra("date");
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        menuAdapter = new SelfMenuAdapter(R.layout.item_menu_edit, null);
        mRecyclerView.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        initEvents();
    }

    /**
     * Passes the item and its adapter position so onActivityResult can put the edited item back at
     * the same index.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TaskItemListBean item = (TaskItemListBean) adapter.getData().get(position);
        Intent intent = new Intent(this, SelfWaitItemActivity.class);
        intent.putExtra("date", item);
        intent.putExtra("id", position);
        startActivityForResult(intent, 0);
    }

    @Override
    public void initEvents() {
        presenter.getTaskInfo(this, taskId);
    }

    @Override
    public SelfWaitPresenter createPresenter() {
        return new SelfWaitPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_menu;
    }

    @OnClick({R.id.tv_save, R.id.tv_submit, R.id.tv_all_success})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                saveOnly = true;
                submit();
                break;
            case R.id.tv_submit:
                saveOnly = false;
                submit();
                break;
            case R.id.tv_all_success:
                // Marks every child of every item as result 1 and sets each item's counts. For
                // example, an item with 3 children gets check 3, pass 3 and nopass 0. Only local
                // data changes until a save or submit.
                List<TaskItemListBean> data = menuAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    TaskItemListBean itemBean = data.get(i);
                    int count = 0;
                    for (int j = 0; j < itemBean.getTaskRelateList().size(); j++) {
                        SelfItemChildrenBean childItem = itemBean.getTaskRelateList().get(j);
                        childItem.setCheckResult(1);
                        count++;
                    }
                    itemBean.setPassItemNum(count);
                    itemBean.setCheckItemNum(count);
                    itemBean.setNopassItemNum(0);
                }
                menuAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * The dialog can't be cancelled, so the user waits until resetSubmitState or onSubmitSuccess
     * dismisses it.
     */
    private void submit() {
        collectSubmitData();
        View loadingView = LayoutInflater.from(this).inflate(R.layout.dialog_loading, null);
        loadingDialog = new Dialog(this, R.style.MyDialogStyle);
        loadingDialog.setContentView(loadingView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        // With no pictures at all, nothing has to be uploaded, so results go out right away.
        if (totalPicCount == 0) {
            submitCheckResults();
        } else {
            // Example: 3 pictures, 1 already remote and 2 local. The loop raises uploadedPicCount
            // to 1 and starts 2 uploads, and the second upload callback brings it to 3, which
            // triggers submitCheckResults.
            for (int i = 0; i < submitList.size(); i++) {
                List<OrgPicListBean> picList = submitList.get(i).getPicList();
                for (int j = 0; j < picList.size(); j++) {
                    OrgPicListBean picItem = picList.get(j);
                    // pictures without a local file are already on the server and count as uploaded
                    if (TextUtils.isEmpty(picItem.getPicLocal())) {
                        uploadedPicCount++;
                        if (totalPicCount == uploadedPicCount) {
                            submitCheckResults();
                        }
                    } else {
                        Log.e("request_image", picItem.getPicLocal());
                        presenter.uploadFile(this, picItem.getPicLocal(), i, j);
                    }
                }
            }
        }
    }

    public void submitCheckResults() {
        // Joins each entry's picture URLs into one comma list. A leading comma is added per URL
        // and stripped afterwards, so URLs "a" and "b" give ",a,b" and then "a,b". An empty list
        // gives "".
        for (int i = 0; i < submitList.size(); i++) {
            SubmitBean submitBean = submitList.get(i);
            StringBuffer sb = new StringBuffer();
            for (int j = 0; j < submitBean.getPicList().size(); j++) {
                OrgPicListBean picItem = submitBean.getPicList().get(j);
                sb.append(",");
                sb.append(picItem.getPicUrl());
            }
            if (TextUtils.isEmpty(sb.toString())) {
                submitBean.setCheckPicUrl("");
            } else {
                submitBean.setCheckPicUrl(sb.substring(1));
            }
        }
        if (saveOnly) {
            presenter.updateTaskRelates(this, submitList);
        } else {
            presenter.finishTasks(this, submitList);
        }
    }

    /**
     * Only children whose checkResult is not 0 are sent; the rest are skipped and add no pictures
     * to totalPicCount.
     */
    public void collectSubmitData() {
        totalPicCount = 0;
        submitList = new ArrayList<>();
        for (int i = 0; i < menuAdapter.getData().size(); i++) {
            TaskItemListBean itemBean = menuAdapter.getData().get(i);
            for (int j = 0; j < itemBean.getTaskRelateList().size(); j++) {
                SelfItemChildrenBean childItem = itemBean.getTaskRelateList().get(j);
                if (childItem.getCheckResult() != 0) {
                    SubmitBean submitBean = new SubmitBean();
                    submitBean.setCheckRemark(childItem.getCheckRemark());
                    submitBean.setCheckResult(childItem.getCheckResult() + "");
                    submitBean.setTaskItemId(childItem.getTaskItemId());
                    submitBean.setPicList(childItem.getPicsList());
                    submitList.add(submitBean);
                    totalPicCount += childItem.getPicsList().size();
                }
            }
        }
    }

    /**
     * uploadedPicCount is zeroed only here, so a later submit counts from zero only after this has
     * run; it also clears submitList and closes the dialog.
     */
    public void resetSubmitState() {
        submitList.clear();
        uploadedPicCount = 0;
        loadingDialog.dismiss();
    }

    /**
     * Turns each child's comma-separated checkPicUrl into OrgPicListBean entries with only a URL
     * set. These entries have no local path, so submit counts them as already uploaded.
     */
    public void showCheckData(SelfWaitBean selfBean) {
        if (selfBean == null) {
            return;
        }
        for (int i = 0; i < selfBean.getTaskItemList().size(); i++) {
            TaskItemListBean itemBean = selfBean.getTaskItemList().get(i);
            for (int j = 0; j < itemBean.getTaskRelateList().size(); j++) {
                SelfItemChildrenBean childrenBean = itemBean.getTaskRelateList().get(j);
                String checkPicUrl = childrenBean.getCheckPicUrl();
                if (!TextUtils.isEmpty(checkPicUrl)) {
                    List<OrgPicListBean> subPicsList = childrenBean.getPicsList();
                    // Example: "x,y" splits into "x" and "y", adding two picture entries to that
                    // child's picsList.
                    List<String> picUrls = Arrays.asList(checkPicUrl.split(","));
                    for (int k = 0; k < picUrls.size(); k++) {
                        OrgPicListBean picsBean = new OrgPicListBean();
                        picsBean.setPicUrl(picUrls.get(k));
                        subPicsList.add(picsBean);
                    }
                }
            }
        }
        // The summary line and total come from the task-level counts in the response, not from the
        // items.
        menuAdapter.setNewData(selfBean.getTaskItemList());
        tvCount.setText("已查" + selfBean.getCheckItemNum() + "项    合格" + selfBean.getPassItemNum() + "项    不合格" + selfBean.getNopassItemNum() + "项");
        tvTime.setText(selfBean.getCheckTime());
        tvTotal.setText("检查项" + selfBean.getTotalItemNum() + "项");
    }

    /**
     * Dismisses the dialog if one was shown, then closes the screen.
     */
    public void onSubmitSuccess() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        ToastUtils.showShort("成功完成自查");
        finish();
    }

    /**
     * itemIndex and picIndex are the indices passed to uploadFile from submit.
     */
    public void onPicUploaded(UploadBean item, int itemIndex, int picIndex) {
        // The counter goes up before the URL is stored, and the results go out only after the last
        // expected picture has its URL.
        uploadedPicCount++;
        Log.e("success_image", item.getUrl());
        OrgPicListBean picBean = submitList.get(itemIndex).getPicList().get(picIndex);
        picBean.setPicUrl(item.getUrl());
        if (totalPicCount == uploadedPicCount) {
            submitCheckResults();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        int id = data.getIntExtra("id", 0);
        TaskItemListBean item = (TaskItemListBean) data.getSerializableExtra("date");
        menuAdapter.getData().set(id, item);
        menuAdapter.notifyDataSetChanged();
    }
}
