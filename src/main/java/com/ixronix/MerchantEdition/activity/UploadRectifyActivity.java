/*
 * Submits a rectification: the user enters a description, picks up to nine images in a
 * three-column grid and taps commit. With no images, the presenter saves the record at once with
 * an empty id string. Otherwise every image is uploaded through the presenter; onImageUploaded
 * counts the returned ids and, once the count equals the number of selected images, calls
 * submitOpinion(true) to save the comma-joined ids. A non-cancelable loading dialog covers the
 * uploads and is closed by the last upload or by onUploadFailed. onSubmitSuccess posts a
 * rectify-refresh ChildEvent and closes the screen.
 */
package com.ixronix.MerchantEdition.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.GridImageAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.ChildEvent;

import app.helper.ImageEngineProvider;
import app.helper.PicturePicker;
import app.presenter2.RectifyUploadPresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class UploadRectifyActivity extends BasePActivity<UploadRectifyActivity, RectifyUploadPresenter> implements GridImageAdapter.OnAddPicClickListener,
        GridImageAdapter.OnItemClickListener {
    @BindView(R.id.et_opinion)
    public EditText etOpinion;
    @BindView(R.id.rv_image)
    public RecyclerView rvImage;

    private GridImageAdapter adapter;
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private String executeId;
    private int uploadedCount = 0;
    private Dialog loadingDialog;
    /**
     * Built as ",id1,id2". It is recreated when the first upload result of a round arrives, and
     * the leading comma is removed with substring(1) before saving.
     */
    private StringBuffer uploadedIds;

    @Override
    public void initData() {
        ButterKnife.bind(this);
        initTitleBar("提交整改");

        // The execute id is read from the "date" extra.
        executeId = getIntent().getStringExtra("date");

        // rvImage.getWidth() is passed to the adapter and is zero before the view's first layout
        // pass; posting the setup 50 ms later reads the width after that pass instead.
        new Handler().postDelayed(this::initImageList, 50);
    }

    private void initImageList() {
        rvImage.setHasFixedSize(true);
        adapter = new GridImageAdapter(this, this, rvImage.getWidth(), 3);
        rvImage.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter gets the same list reference, so whenever selectedMedia is replaced the new
        // list has to be handed to the adapter again, as onActivityResult does.
        adapter.setSelectList(selectedMedia);
        adapter.setMaxSelectNum(9);
        rvImage.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @OnClick({R.id.tv_commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit:
                submitOpinion(false);
                break;

            default:
                break;
        }
    }

    /**
     * With false, this is a commit tap: it checks the description, shows the dialog, and then
     * either saves at once or starts the uploads. With true, it is the re-entry from
     * onImageUploaded after every upload has returned: the dialog is skipped and the collected ids
     * are saved.
     */
    private void submitOpinion(boolean isUploadedImage) {

        String opinion=etOpinion.getText().toString().trim();

        if(TextUtils.isEmpty(opinion)){
            ToastUtils.showShort("请输入整改描述");
            return;
        }

        // The dialog cannot be cancelled by back or an outside touch, so it stays up until code
        // dismisses it.
        if(!isUploadedImage) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_loading, null);
            loadingDialog = new Dialog(this, R.style.MyDialogStyle);
            loadingDialog.setContentView(contentView, new LinearLayout.LayoutParams(-1, -1));
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }

        // With no images, the dialog that was just shown is dismissed at once and the record is
        // saved with an empty id string.
        if(selectedMedia.size()==0) {
            loadingDialog.dismiss();
            presenter.saveRectifyHandle(this, "", executeId, opinion);
        }else {
            if(isUploadedImage){
                // Example: uploads returning ids a and b build ",a,b", which is saved as "a,b".
                if(uploadedIds.length()>0)
                    presenter.saveRectifyHandle(this,uploadedIds.substring(1),executeId,opinion);
            }else {
                // Resetting the counter makes the first onImageUploaded of this round start a new
                // id buffer. The loop starts every upload at once and does not wait for earlier
                // ones.
                uploadedCount = 0;
                for (int i = 0; i < selectedMedia.size(); i++) {
                    // Uses the compressed file when the picker produced one, and the original path
                    // otherwise.
                    String path = TextUtils.isEmpty(selectedMedia.get(i).getCompressPath()) ? selectedMedia.get(i).getPath() :
                            selectedMedia.get(i).getCompressPath();
                    presenter.uploadFile(this, path);
                }
            }
        }
    }

    @Override
    public RectifyUploadPresenter createPresenter() {
        return new RectifyUploadPresenter();
    }

    @Override
    public void initEvents() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_rectify;
    }

    public void onSubmitSuccess() {
        ToastUtils.showShort("提交整改成功");
        EventBus.getDefault().post(new ChildEvent(ChildEvent.TYPE_RECTIFY_REFRESH,0,null));
        finish();
    }

    @Override
    public void onItemClick(int position, View v) {
        PictureSelector.create(this).themeStyle(R.style.picture_default_style).isNotPreviewDownload(true).loadImageEngine(ImageEngineProvider.get())
                .openExternalPreview(position, selectedMedia);
    }

    @Override
    public void onAddPicClick() {
        PicturePicker.openImagePicker(this, selectedMedia, 9);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful CHOOSE_REQUEST results are handled; a cancelled picker leaves the
        // current selection as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    // The picker returns a new list, so the adapter is pointed at it before it
                    // refreshes.
                    adapter.setSelectList(selectedMedia);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }


    /** A failed upload closes the loading dialog, which the remaining uploads could never close. */
    public void onUploadFailed() {
        loadingDialog.dismiss();
    }

    /**
     * Runs once per uploaded image. Example: with three images selected, uploadedCount goes 1, 2,
     * 3; at 3 the dialog closes and submitOpinion(true) saves the three ids.
     */
    public void onImageUploaded(String id) {

        // The first result of a round creates the buffer, which drops any ids left over from an
        // earlier attempt.
        if(uploadedCount==0)
            uploadedIds=new StringBuffer();

        uploadedCount++;
        uploadedIds.append(",").append(id);

        if(uploadedCount==selectedMedia.size()){
            loadingDialog.dismiss();
            submitOpinion(true);
        }
    }
}
