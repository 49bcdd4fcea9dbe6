/*
 * Shows the rectification items for one date, lets the user attach pictures to each sub-item,
 * uploads those pictures and then submits the results. initViews reads the arguments from
 * newInstance to choose between the list and the empty view, and lazyLoad asks the presenter for
 * the data, which arrives through showHandleInfo. Pressing submit opens a blocking dialog and
 * either submits at once or uploads every picture first. Each onUploadSuccess stores one returned
 * URL on its item, and the callback that brings uploadedCount up to totalCount triggers
 * submitRectify.
 */
package com.ixronix.MerchantEdition.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.MenuAdapter;
import com.ixronix.MerchantEdition.base.BaseLazyFragment;
import com.ixronix.MerchantEdition.entry.DetailBean;
import com.ixronix.MerchantEdition.entry.SaveHandleBean;
import com.ixronix.MerchantEdition.entry.TaskCheckItemListBean;
import com.ixronix.MerchantEdition.entry.UploadBean;

import app.presenter2.RecheckHistoryPresenter;

import java.util.ArrayList;
import java.util.List;

public class RecheckHistoryFragment extends BaseLazyFragment<RecheckHistoryFragment, RecheckHistoryPresenter> {
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.layout_empty)
    public View layoutEmpty;
    @BindView(R.id.ll_main)
    public LinearLayout llMain;
    @BindView(R.id.ll_menu)
    public LinearLayout llMenu;
    private MenuAdapter adapter;

    private Dialog loadingDialog;
    private String date;
    private int type;
    private int totalCount = 0;
    private int uploadedCount = 0;

    /**
     * The values go into the arguments bundle so the fragment can be re-created with them, and
     * initViews reads them back under the same keys.
     */
    public static RecheckHistoryFragment newInstance(String date, int type, int state) {
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        bundle.putInt("type", type);
        bundle.putInt("state", state);
        RecheckHistoryFragment fragment = new RecheckHistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initViews(View rootView) {
        date = getArguments().getString("date");
        type = getArguments().getInt("type", 0);
        // A state of 191 shows only the empty view, and any other state shows the main list. With
        // the list shown, a type of 221 also hides the menu bar. The data is still requested in
        // lazyLoad either way.
        if (getArguments().getInt("state", 0) == 191) {
            llMain.setVisibility(View.GONE);
            layoutEmpty.setVisibility(View.VISIBLE);
        } else {
            llMain.setVisibility(View.VISIBLE);
            layoutEmpty.setVisibility(View.GONE);

            if (type == 221) {
                llMenu.setVisibility(View.GONE);
            } else {
                llMenu.setVisibility(View.VISIBLE);
            }
        }

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with no data and is filled by showHandleInfo once the presenter
        // answers.
        adapter = new MenuAdapter(R.layout.item_menu_edit1, null, this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void lazyLoad() {
        presenter.loadRectifyInfo(getActivity(), date);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Only picker results that come back OK reach this point, and the chosen media are
            // passed to the adapter.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            adapter.applyMediaToSelected(selectList);
        }
    }

    @Override
    public RecheckHistoryPresenter createPresenter() {
        return new RecheckHistoryPresenter();
    }


    @OnClick({R.id.tv_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                uploadPictures();
                break;
        }
    }

    private void uploadPictures() {
        List<TaskCheckItemListBean> data = adapter.getData();
        // totalCount has to be set before any upload starts, because onUploadSuccess compares its
        // running count against it to decide when to submit.
        totalCount = adapter.getMediaCount();

        View loadingView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_loading, null);
        loadingDialog = new Dialog(getActivity(), R.style.MyDialogStyle);
        loadingDialog.setContentView(loadingView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        loadingDialog.setCanceledOnTouchOutside(false);
        // The dialog cannot be closed by touch or back, so it stays up until dismissLoading is
        // called.
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        // With no media attached, the upload step is skipped and the results go straight to
        // submitRectify.
        if (totalCount == 0) {
            submitRectify();
        } else {
            for (int i = 0; i < data.size(); i++) {
                TaskCheckItemListBean bean = data.get(i);
                List<TaskCheckItemListBean> taskHandleTypeList = bean.getTaskHandleTypeList();
                for (int j = 0; j < taskHandleTypeList.size(); j++) {
                    TaskCheckItemListBean item = taskHandleTypeList.get(j);
                    List<LocalMedia> localMedias = item.getmLocalMedia();
                    // Each item's URL list is emptied before its uploads start, so a repeated
                    // submit does not keep URLs from an earlier attempt. onUploadSuccess refills
                    // the list.
                    item.getPicsList().clear();
                    for (int k = 0; k < localMedias.size(); k++) {
                        LocalMedia localMedia = localMedias.get(k);
                        // The compressed file is preferred, and the original path is used only
                        // when the compressed path is empty.
                        String path = TextUtils.isEmpty(localMedia.getCompressPath()) ? localMedia.getPath() : localMedia.getCompressPath();
                        // Each picture gets its own request carrying the parent and child indices
                        // i and j, so the callback can find the item the returned URL belongs to.
                        presenter.uploadImage(getActivity(), path, i, j);
                    }
                }
            }
        }
    }

    /**
     * 提交整改结果
     */
    public void submitRectify() {
        // Flattens the two-level list into one DetailBean per sub-item, carrying its success flag,
        // note, item id and uploaded URLs.
        List<TaskCheckItemListBean> data = adapter.getData();
        List<DetailBean> detailBeans = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            TaskCheckItemListBean bean = data.get(i);
            List<TaskCheckItemListBean> taskHandleTypeList = bean.getTaskHandleTypeList();
            for (int j = 0; j < taskHandleTypeList.size(); j++) {
                TaskCheckItemListBean item = taskHandleTypeList.get(j);
                DetailBean detailBean = new DetailBean();
                detailBean.setIsRectific(item.getSuccess());
                detailBean.setRectificRemark(item.getNote());
                if (item.getPicsList().size() == 0) {
                    detailBean.setRectificUrl("");
                } else {
                    // Each URL is prefixed with a comma and the first character is dropped
                    // afterwards. For example, ["a","b"] builds ",a,b" and yields "a,b", while an
                    // item with no URLs gets "".
                    StringBuffer buffer = new StringBuffer();
                    for (int k = 0; k < item.getPicsList().size(); k++) {
                        buffer.append(",");
                        buffer.append(item.getPicsList().get(k));
                    }
                    detailBean.setRectificUrl(buffer.substring(1));
                }

                detailBean.setTaskItemId(item.getTaskItemId());

                detailBeans.add(detailBean);
            }
        }
        // Runs either straight from uploadPictures when there are no pictures, or from the last
        // onUploadSuccess.
        presenter.saveTaskHandle(getActivity(), date, detailBeans);
    }

    /**
     * Resets the upload counter together with closing the dialog, so the next submit counts from
     * zero. loadingDialog only exists after uploadPictures has run.
     */
    public void dismissLoading() {
        uploadedCount = 0;
        loadingDialog.dismiss();
    }

    /**
     * A null result hides the main layout. Otherwise the adapter's data is replaced with the
     * normal no-pass list.
     */
    public void showHandleInfo(SaveHandleBean bean) {
        if (bean == null) {
            llMain.setVisibility(View.GONE);
        } else {
            adapter.setNewData(bean.getNormalNopassTypeList());
        }
    }

    public void showSubmitSuccess() {
        ToastUtils.showShort("提交整改成功");
        // Closes the host activity after the success toast.
        getActivity().finish();
    }

    /**
     * Each success adds one to uploadedCount and appends the URL to the item at parentPos and
     * childPos, so URLs are stored in the order the callbacks arrive. With three pictures, the
     * third callback makes the counts equal and submitRectify runs once.
     */
    public void onUploadSuccess(UploadBean bean, int parentPos, int childPos) {
        uploadedCount = uploadedCount + 1;
        List<TaskCheckItemListBean> data = adapter.getData();
        data.get(parentPos).getTaskHandleTypeList().get(childPos).getPicsList().add(bean.getUrl());
        if (totalCount == uploadedCount) {
            submitRectify();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recheck_history;
    }


}
