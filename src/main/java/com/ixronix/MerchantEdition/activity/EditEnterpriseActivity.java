/*
 * Shows a tree of inspection items for the record in the "date" extra and lets the user mark
 * results, then save or submit them. The "boolean" extra selects check mode, which switches every
 * load, save and submit to the Zjzc presenter calls. checkAndSubmit gathers every content entry
 * whose result is not 389 into formList and counts its images. It uploads each image that has a
 * local path, and onImageUploaded counts the finished uploads against the total. When the counts
 * match, submitForms joins the image URLs into each form and makes the save or submit call chosen
 * by isSaveAction. clearForms zeroes the counters and list.
 */
package com.ixronix.MerchantEdition.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.EnterPriseContentAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.ChildEvent;
import com.ixronix.MerchantEdition.entry.EditFormsBean;
import com.ixronix.MerchantEdition.entry.EditImageBean;
import com.ixronix.MerchantEdition.entry.EnterpriseBean;
import com.ixronix.MerchantEdition.entry.EnterpriseChildrenBean;
import com.ixronix.MerchantEdition.entry.EnterpriseListBean;
import com.ixronix.MerchantEdition.entry.NormalContentListBean;
import com.ixronix.MerchantEdition.entry.UploadBean;

import app.presenter2.EditEnterprisePresenter;
import app.helper.ToastUtils2;
import app.ui.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 名称：EditEnterpriseActivity
 * 简述：编辑企业条目
 */
public class EditEnterpriseActivity extends BasePActivity<EditEnterpriseActivity, EditEnterprisePresenter> {
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_all_check)
    public TextView tvAllCheck;


    /**
     * recordDate identifies the record to load. checkType, checkTime and checkDate come back from
     * CheckOpinionActivity and are sent only on a submit outside check mode.
     */
    private String recordDate, checkType, checkTime, checkDate;
    private List<MultiItemEntity> items = new ArrayList<>();
    private EnterPriseContentAdapter contentAdapter;
    private List<EditFormsBean> formList = new ArrayList<>();
    private boolean isSaveAction; //是否为保存，否为提交
    private Dialog loadingDialog;
    /**
     * totalImageCount is the number of images across formList; uploadedImageCount is how many of
     * them are done. submitForms runs once the two are equal.
     */
    private int totalImageCount = 0, uploadedImageCount = 0;
    /**
     * allChecked holds the state of the one-tap toggle; the first tap marks every result as
     * passed.
     */
    private boolean isCheckMode, allChecked = false;

    @Override
    public void initData() {
        ButterKnife.bind(this);

        initTitleBar("检查内容");
        recordDate = getIntent().getStringExtra("date");
        isCheckMode = getIntent().getBooleanExtra("boolean", false);


        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        contentAdapter = new EnterPriseContentAdapter(items, this);
        mRecyclerView.setAdapter(contentAdapter);
        initEvents();
    }

    @Override
    public void initEvents() {
        if (isCheckMode)
            presenter.loadZjzcEnterprise(this, recordDate);
        else presenter.loadEnterprise(this, recordDate);
    }

    @Override
    public EditEnterprisePresenter createPresenter() {
        return new EditEnterprisePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_edit;
    }

    @OnClick({R.id.ll_save, R.id.ll_submit, R.id.tv_all_check})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_save:
                isSaveAction = true;
                checkAndSubmit();
                break;
            case R.id.tv_all_check:
                allChecked = !allChecked;

                if (allChecked) {
                    contentAdapter.setAllResults(true);
                    tvAllCheck.setText("全部一键取消");
                } else {
                    contentAdapter.setAllResults(false);
                    tvAllCheck.setText("全部一键通过");
                }
                break;
            case R.id.ll_submit:
                // In check mode a submit starts at once. Otherwise CheckOpinionActivity opens
                // first, and its result code 11 starts the submit.
                if (isCheckMode) {
                    isSaveAction = false;
                    checkAndSubmit();
                } else {
                    startActivityForResult(new Intent(this, CheckOpinionActivity.class), 0);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 9 carries an updated content list under "date"; code 11 carries the opinion
        // type, time and date.
        if (data != null) {
            if (resultCode == 9) {
                ArrayList<NormalContentListBean> list = data.getParcelableArrayListExtra("date");
                contentAdapter.updateContentList(list);
            } else if (resultCode == 11) {
                checkType = data.getStringExtra("type");
                checkTime = data.getStringExtra("time");
                checkDate = data.getStringExtra("date");
                isSaveAction = false;
                checkAndSubmit();
            }
        }
    }

    public void checkAndSubmit() {
        List<MultiItemEntity> itemEntities = contentAdapter.getData();
        // The image total and formList are rebuilt on every call, but uploadedImageCount is reset
        // only by clearForms.
        totalImageCount = 0;
        formList = new ArrayList<>();

        for (int i = 0; i < itemEntities.size(); i++) {
            // Skips the EnterpriseListBean wrapper rows that onItemsLoaded adds. A parent with no
            // children contributes its own content entries; otherwise only its children's entries
            // are collected.
            if (itemEntities.get(i) instanceof EnterpriseListBean) continue;

            EnterpriseChildrenBean bean =
                    (EnterpriseChildrenBean) itemEntities.get(i);
            List<EnterpriseChildrenBean> childrenBeans = bean.getChildItemList();
            if (childrenBeans.size() == 0) {
                List<NormalContentListBean> normalBeans = bean.getNomalContentList();
                for (int k = 0; k < normalBeans.size(); k++) {
                    addFormFromContent(normalBeans.get(k));
                }
            } else {
                for (int k = 0; k < childrenBeans.size(); k++) {
                    List<NormalContentListBean> normalBeans =
                            childrenBeans.get(k).getNomalContentList();
                    for (int m = 0; m < normalBeans.size(); m++) {
                        addFormFromContent(normalBeans.get(m));
                    }
                }
            }
        }

        // With no images there is nothing to upload, so it submits at once and shows no dialog.
        if (totalImageCount == 0) {
            submitForms();
        } else {
            if (isSaveAction) {
                loadingDialog = DialogUtils.createUploadImageDialog(this, "检查结果正在保存\n请保证网络通畅");
            } else {
                loadingDialog = DialogUtils.createUploadImageDialog(this, "检查结果正在提交\n请保证网络通畅");
            }

            // An image without a local path counts as done immediately. Any other image is
            // uploaded with its form index i and image index k, so the URL can be put back later.
            // For example, with 3 images of which one has no local path, the count reaches 1 at
            // once, and the two uploads take it to 3, which triggers submitForms.
            for (int i = 0; i < formList.size(); i++) {
                EditFormsBean formsBean = formList.get(i);
                List<EditImageBean> imageList = formsBean.getEditImageBeans();

                for (int k = 0; k < imageList.size(); k++) {
                    EditImageBean imageBean = imageList.get(k);

                    if (TextUtils.isEmpty(imageBean.getLocalUrl())) {
                        uploadedImageCount++;
                        if (totalImageCount == uploadedImageCount) {
                            submitForms();
                        }
                    } else {
                        presenter.uploadImage(this, imageBean.getLocalUrl(), i, k);
                    }
                }
            }
        }
    }

    public void addFormFromContent(NormalContentListBean bean) {
        // An entry whose execute result is 389 is left out of both formList and the image total.
        if (bean.getExecuteResult() != 389) {
            EditFormsBean form = new EditFormsBean();
            form.setExecuteDesc(bean.getExecuteDesc());
            form.setExecuteResult(String.valueOf(bean.getExecuteResult()));
            form.setExecuteId(bean.getExecuteId());
            form.setExecuteItemId(bean.getExecuteItemId());
            form.setEditImageBeans(bean.getEditImageBean());

            formList.add(form);
            totalImageCount += bean.getEditImageBean().size();
        }
    }

    public void submitForms() {
        for (int i = 0; i < formList.size(); i++) {
            EditFormsBean form = formList.get(i);
            List<EditImageBean> imageList = form.getEditImageBeans();
            // Each URL is added with a leading comma, and the first comma is then dropped: images
            // a and b give ",a,b" and then "a,b". A form with no images gets "".
            StringBuffer stringBuffer = new StringBuffer();
            for (int k = 0; k < imageList.size(); k++) {
                EditImageBean imageBean = imageList.get(k);
                stringBuffer.append(",").append(imageBean.getImageUrl());
            }
            form.setExecutePic(stringBuffer.length() > 0 ? stringBuffer.substring(1) : "");
        }
        if (loadingDialog != null) loadingDialog.dismiss();

        // Four outcomes come from save versus submit and check mode. Only a submit outside check
        // mode carries the opinion fields.
        if (isSaveAction) {
            if (isCheckMode)
                presenter.updateZjzcTaskExecute(this, formList);
            else presenter.updateTaskExecute(this, formList);
        } else {
            if (isCheckMode)
                presenter.submitZjzcTaskExecute(this, formList);
            else
                presenter.submitTaskExecute(this, formList, checkTime, checkType, checkDate);
        }
    }

    public void onSubmitSuccess() {
        ToastUtils2.show("提交检查成功");
        // Posts a refresh event so other listeners can reload the check list before this screen
        // closes.
        EventBus.getDefault().post(new ChildEvent(ChildEvent.TYPE_CHECK_REFRESH, 0, null));
        this.finish();
    }

    public void onSaveSuccess() {
        ToastUtils2.show("保存成功");
        EventBus.getDefault().post(new ChildEvent(ChildEvent.TYPE_CHECK_REFRESH, 0, null));
        this.finish();
    }

    /**
     * For a parent that has children, the children are wrapped in an EnterpriseListBean and added
     * as its sub item, which is the wrapper checkAndSubmit later skips. Parents are appended to
     * items without clearing it first.
     */
    public void onItemsLoaded(EnterpriseBean bean) {
        for (int i = 0; i < bean.getItemList().size(); i++) {
            EnterpriseChildrenBean parent = (EnterpriseChildrenBean) bean.getItemList().get(i);
            List<EnterpriseChildrenBean> childs = parent.getChildItemList();
            if (childs.size() > 0) {
                EnterpriseListBean listBean = new EnterpriseListBean();
                listBean.setItemList(childs);
                parent.addSubItem(listBean);
            }
            items.add(parent);
        }

        contentAdapter.setNewData(items);
    }

    /**
     * imageP is the form index and childP the image index, as passed to uploadImage. The returned
     * URL is stored on that image before the counter check.
     */
    public void onImageUploaded(UploadBean uploadBean, int imageP, int childP) {
        uploadedImageCount++;
        EditFormsBean imageBean = formList.get(imageP);
        List<EditImageBean> imageList = imageBean.getEditImageBeans();
        imageList.get(childP).setImageUrl(uploadBean.getUrl());
        if (totalImageCount == uploadedImageCount) { //全部已上传
            submitForms();
        }
    }

    /**
     * Zeroes the upload state and empties formList so the next checkAndSubmit starts counting
     * again, and closes any open upload dialog.
     */
    public void clearForms() {
        formList.clear();
        uploadedImageCount = 0;
        totalImageCount = 0;
        if (loadingDialog != null) loadingDialog.dismiss();
    }
}
