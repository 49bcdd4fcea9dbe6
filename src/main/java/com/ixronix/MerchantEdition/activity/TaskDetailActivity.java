/*
 * Shows one patrol task's execution points and lets the user report a point's check results after
 * scanning its NFC tag. initData reads the "date" extra and asks the presenter to load the task,
 * and showTaskDetail fills the header and list and stores taskDetail. An NFC intent reaches
 * handleNfcTag, which matches the tag ID against the points and opens the feedback dialog.
 * Submitting either sends the results at once or first uploads the chosen images, collecting them
 * in uploadedImages until onImageUploaded has as many as were selected. onUpdateSuccess then
 * reloads the task.
 */
package com.ixronix.MerchantEdition.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.CheckDetailAdapter;
import com.ixronix.MerchantEdition.adapter.DialogItemAdapter;
import com.ixronix.MerchantEdition.adapter.GridImageAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.CheckDetailBean;
import com.ixronix.MerchantEdition.entry.TaskExcuteItemList;
import com.ixronix.MerchantEdition.entry.TaskExecuteListBean;
import com.ixronix.MerchantEdition.entry.UpdateCheckBean;
import com.ixronix.MerchantEdition.entry.UpdateItemBean;
import com.ixronix.MerchantEdition.entry.UploadBean;
import com.ixronix.MerchantEdition.widget.ItemDecoration;

import app.common.core.util.DateUtils;
import app.presenter2.TaskDetailPresenter;
import app.helper.ImageEngineProvider;
import app.helper.AppUtils;
import app.helper.PicturePicker;
import app.helper.ToastUtils2;
import app.ui.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TaskDetailActivity extends BasePActivity<TaskDetailActivity, TaskDetailPresenter> {

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.tv_type)
    public TextView tvType;

    @BindView(R.id.tv_time)
    public TextView tvTime;

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;


    /**
     * List of execution points; created with no data in initData and filled by showTaskDetail.
     */
    private CheckDetailAdapter detailAdapter;
    /**
     * Feedback dialog for the point being updated; a new one is built on every tag match in
     * handleNfcTag.
     */
    private AlertDialog checkDialog;
    /**
     * Blocking progress dialog shown while images upload; a fresh instance is created for each
     * submission.
     */
    private Dialog uploadDialog;

    /**
     * Thumbnail grid inside the feedback dialog; it stays null until setupImageGrid runs, 50 ms
     * after a dialog opens.
     */
    private GridImageAdapter imageAdapter;
    /**
     * Images picked for the current report, at most three; emptied whenever a feedback dialog
     * opens and replaced wholesale by the picker result.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * Holds the check items of the open dialog; submitCheckResult reads its data to build the
     * request.
     */
    private DialogItemAdapter dialogItemAdapter;

    private TaskExecuteListBean executePoint; //当前待更新的巡查点
    private CheckDetailBean taskDetail; //任务详情
    private String taskDate; //任务的时间

    /**
     * Upload results gathered for the current submission; its size is compared with selectedMedia
     * to decide when every upload is done, so it must be emptied between submissions.
     */
    private List<UploadBean> uploadedImages = new ArrayList<>();


    @Override
    public void initData() {

        ButterKnife.bind(this);

        initTitleBar("巡查详情");

        // Kept so onUpdateSuccess can reload the same task with the same date.
        taskDate = getIntent().getStringExtra("date");

        presenter.loadPatrolTaskExecute(this,taskDate);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Until showTaskDetail runs the list is empty and taskDetail is null, so scanned tags are
        // ignored.
        detailAdapter = new CheckDetailAdapter(R.layout.item_check_detail,null);
        mRecyclerView.setAdapter(detailAdapter);
    }


    public void showTaskDetail(CheckDetailBean result){

        // Stored for handleNfcTag, which returns early while this is still null.
        this.taskDetail = result;

        tvTitle.setText(result.getTaskName());
        tvType.setText("任务类型:"+result.getPatrolTypeName());
        tvTime.setText(result.getExeStartTime());

        mRecyclerView.setVisibility(View.VISIBLE);
        // Replaces the whole list, so the reload after a successful update shows the new point
        // statuses.
        detailAdapter.setNewData(result.getExecutePointList());

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_detail;
    }

    @Override
    public void initEvents() {

    }

    /*** 处理当前的Nfc标签 */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Every new intent delivered to this activity is treated as an NFC scan.
        handleNfcTag(intent);

    }


    /**
     * 处理单个的NFC标签
     */
    public void handleNfcTag(Intent intent) {

        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);

        /*获取Id*/
        byte[] tagId = tag.getId();
        // The raw tag ID bytes become a hex string through AppUtils.bytesToHex, and that string is
        // compared with each point's getTagId().
        String tagIdStr = AppUtils.bytesToHex(tagId);

        // Checks run in this order: no task loaded, task status 317 or 318, current time before
        // the start time, no logged-in user, empty tag ID. Each one stops without opening a
        // dialog, and only the start-time and empty-ID cases show a toast.
        if(taskDetail == null){
            return;
        }

        //当前的任务已经是已结束或已完成状态的
        if(taskDetail.getExeStatus() == 317 || taskDetail.getExeStatus() == 318){
            return;
        }

        Date date = DateUtils.parseDate(taskDetail.getExeStartTime(), "yyyy-MM-dd HH:mm:ss");
        // Date.compareTo gives -1 when now is earlier than the start, so a task starting at 09:00
        // scanned at 08:30 is refused; at 09:00 or later the result is 0 or 1 and the check
        // passes.
        int compareTo = new Date().compareTo(date);

        if(compareTo == -1){
            ToastUtils2.showToast("巡查暂未开始");
            return;
        }

        if(getMyApp().getUserInfo() == null){
            return;
        }

        //扫出来没有数据
        if (TextUtils.isEmpty(tagIdStr)) {
            ToastUtils2.showToast("请扫描正确的NFC编码");
            return;
        }

        //查找与标签对应的巡查点
        for(int i = 0;i < taskDetail.getExecutePointList().size();i++){

            // Points are checked in list order and the first whose tag ID equals the scan wins.
            // The not-found toast fires only when the last point also fails to match, so an empty
            // point list shows no message at all.
            TaskExecuteListBean facilityItem = taskDetail.getExecutePointList().get(i);

            if(tagIdStr.equals(facilityItem.getTagId())){ //当前的tagId与数据中的相等

                //325、326状态的巡查点不能再更新
                if(facilityItem.getExePointStatus() == 326 || facilityItem.getExePointStatus() == 325){
                    // A matched point in status 325 or 326 ends the scan silently, without the
                    // not-found toast.
                    return;
                }

                //点击条目让用户更新选项
                showCheckUpdateDialog(facilityItem);

                // Stops the search so the not-found branch cannot fire after a match.
                break;

            }else{

                if(i == taskDetail.getExecutePointList().size()-1){
                    ToastUtils2.showToast("此NFC不在巡查点");
                }
            }

        }

    }


    /** 显示上报的弹窗 */
    public void showCheckUpdateDialog(TaskExecuteListBean facilityItem){

        // Remembered for submitCheckResult, which sends this point's execution point ID.
        this.executePoint = facilityItem;
        // Each dialog starts with no images, so the previous selection is dropped.
        selectedMedia = new ArrayList<>();

        checkDialog = new AlertDialog.Builder(this,R.style.MyDialog).create();

        // The custom layout is put on the window after show(), and the findViewById calls below
        // look up views in that layout.
        checkDialog.show();
        checkDialog.getWindow().setContentView(R.layout.dialog_check_update); //添加View
        checkDialog.setCancelable(true);
        checkDialog.setCanceledOnTouchOutside(true);
        // 允许弹窗中的输入框弹出软键盘
        checkDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        TextView tvTitle = checkDialog.findViewById(R.id.tv_title);
        LinearLayout llBottom = checkDialog.findViewById(R.id.ll_bottom);

        tvTitle.setText("巡查项反馈:"+facilityItem.getFacilityName());

        final View errorView = checkDialog.findViewById(R.id.ll_error_view);
        RecyclerView recyclerView = checkDialog.findViewById(R.id.recycler_view);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter reports through the callback whether any item has an error, and the error
        // section is shown or hidden to match.
        dialogItemAdapter = new DialogItemAdapter(R.layout.item_check_update,facilityItem.getItemList(), isHasError -> {

            if(isHasError){ //有错误

                errorView.setVisibility(View.VISIBLE);

            }else{

                errorView.setVisibility(View.GONE);
            }
        });

        recyclerView.setAdapter(dialogItemAdapter);


        // The grid is set up from a task posted 50 ms later, so recyclerView has been laid out and
        // has a real width; imageAdapter stays null until then.
        RecyclerView recyclerImage = checkDialog.findViewById(R.id.recycler_image);

        //因为dialog布局已经生成完毕,但还未显示,需要等待显示了之后再获取宽度
        recyclerImage.postDelayed(() -> setupImageGrid(recyclerImage,recyclerView),50);


        // Close and cancel both only dismiss the dialog; the picked images and collected uploads
        // are left untouched.
        checkDialog.findViewById(R.id.iv_close).setOnClickListener(v -> onCloseClicked(v));
        checkDialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> onCancelClicked(v));


        //325、326状态不显示提交的按钮
        if(facilityItem.getExePointStatus() == 325 || facilityItem.getExePointStatus() == 326){

            llBottom.setVisibility(View.GONE);

        }else{
            llBottom.setVisibility(View.VISIBLE);
        }

        //故障描述输入框

        EditText etIntro = checkDialog.findViewById(R.id.et_intro);


        etIntro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(s.length()>0){ //文本框中有内容的时候不需要显示hint
                    etIntro.setHint("");
                }else{ //文本框中没内容的时候会显示hint
                    etIntro.setHint("详细描述故障现象、发现时间、设备所处的位置等等故障内容，并且须要上传故障现场的照片");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //提交按钮
        checkDialog.findViewById(R.id.tv_submit).setOnClickListener(v -> onSubmitClicked(etIntro,v));
    }

    /** 初始化上传图片效果 */
    private void setupImageGrid(RecyclerView recyclerImage,RecyclerView recyclerView) {

        recyclerImage.setHasFixedSize(true);
        // Three columns, matching the three-image limit set below.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerImage.setLayoutManager(layoutManager);
        recyclerImage.addItemDecoration(new ItemDecoration(getResources().getDimensionPixelOffset(R.dimen.margin_4)));

        // Item width budget is the list width minus four margin_16 values; for a 1000 px list and
        // a 40 px margin that is 1000 - 160 = 840.
        int screenWidth = recyclerView.getWidth() - getResources().getDimensionPixelOffset(R.dimen.margin_16) * 4;

        //因为dialog布局已经生成完毕,但还未显示,需要等待显示了之后再获取宽度,所以不能直接外面传参数
        imageAdapter = new GridImageAdapter(TaskDetailActivity.this, () -> openImagePicker(),screenWidth,3);

        // The adapter shares the selectedMedia list; onActivityResult later swaps both to the
        // picker result together.
        imageAdapter.setSelectList(selectedMedia);
        imageAdapter.setMaxSelectNum(3); //最多3张图片

        recyclerImage.setAdapter(imageAdapter);

        //预览图片的回调
        imageAdapter.setOnItemClickListener((position, v) -> openImagePreview(position, v));

        recyclerImage.setAdapter(imageAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // The picker result replaces the whole selection rather than adding to it, and
                    // the grid is pointed at the new list.
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    imageAdapter.setSelectList(selectedMedia);
                    break;
            }
        }
    }

    /** 打开相册 */
    private void openImagePicker() {
        // Opens the picker with the current selection and a maximum of three images.
        PicturePicker.openImagePicker(this, selectedMedia,3);
    }

    /** 图片预览 */
    private void openImagePreview(int position, View v) {

        // Previews the adapter's current list starting at the tapped position, with downloading
        // from the preview turned off.
        PictureSelector.create(TaskDetailActivity.this)
                .themeStyle(R.style.picture_default_style)
                .isNotPreviewDownload(true)
                .loadImageEngine(ImageEngineProvider.create())
                .openExternalPreview(position, imageAdapter.getSelectList());
    }

    /** 点击关闭按钮 */
    private void onCloseClicked(View v) {

        checkDialog.dismiss();
    }

    /** 点击取消按钮 */
    private void onCancelClicked(View v) {

        checkDialog.dismiss();
    }

    /** 点击提交按钮 */
    private void onSubmitClicked(EditText etIntro,View v) {

        // Nothing is sent until the user confirms; cancelling the confirmation leaves the feedback
        // dialog open with its input intact.
        DialogUtils.showOkCancelDialog(this, "确认提交", "提交后将不可修改，是否确认提交巡查结果", "确认", "取消", new DialogUtils.OkCancelListener() {
            @Override
            public void onOk() {

                // The trimmed note is passed to every upload call so the final submit, reached
                // from onImageUploaded, can still send it.
                String troubleNote = etIntro.getText().toString().trim();

                if(selectedMedia.size() == 0){ //用户没有选择图片,直接提交数据

                    submitCheckResult(troubleNote);

                }else{

                    showUploadDialog();

                    for(int i = 0;i<selectedMedia.size();i++){

                        // Each image prefers its compressed path and falls back to the original
                        // path when none is set; all uploads are started in this one pass, and
                        // submission happens later in onImageUploaded.
                        String filePath = TextUtils.isEmpty(selectedMedia.get(i).getCompressPath()) ? selectedMedia.get(i).getPath() : selectedMedia.get(i).getCompressPath();
                        presenter.uploadTaskImage(TaskDetailActivity.this,filePath,troubleNote);
                    }

                }

            }

            @Override
            public void onCancel() {

            }
        });

    }


    /** 提交巡查结果 */
    private void submitCheckResult(String troubleNote) {

        // Built from executePoint and dialogItemAdapter's current items, so it must run while the
        // dialog for that same point is the one in use.
        UpdateCheckBean updateBean = new UpdateCheckBean();

        updateBean.setExecutePointId(executePoint.getExecutePointId());

        //更新巡查点的状态
        List<UpdateItemBean> itemBeanList = new ArrayList<>();

        List<TaskExcuteItemList> data = dialogItemAdapter.getData();

        for(int i = 0;i<data.size();i++){

            TaskExcuteItemList executeItem = data.get(i);

            UpdateItemBean itemBean = new UpdateItemBean();

            itemBean.setExecuteItemId(executeItem.getExecuteItemId());

            // An item result of "331" is sent as "332"; any other value, null included, is copied
            // unchanged.
            if("331".equals(executeItem.getExeItemResult())){

                itemBean.setExeItemResult("332");

            }else{

                itemBean.setExeItemResult(executeItem.getExeItemResult());
            }

            itemBeanList.add(itemBean);
        }

        updateBean.setItemList(itemBeanList);
        // Empty when no images were chosen, since uploadedImages is cleared after each submission.
        updateBean.setTroubleImgList(uploadedImages);
        // The trouble ID is always sent as "0".
        updateBean.setTroubleId("0");
        updateBean.setTroubleNote(troubleNote);

        //提交巡查项结果
        presenter.updatePatrolExecutePoint(this, updateBean);
    }

    /** 图片上传成功的回调 */
    public void onImageUploaded(UploadBean data,String troubleNote) {

        // Example: with three images selected, the first two callbacks only add to the list; the
        // third makes both sizes 3, closes the progress dialog and submits.
        uploadedImages.add(data);

        if(selectedMedia.size() == uploadedImages.size()){ //全部都上传成功了

            uploadDialog.dismiss();

            //执行图片上传完成后的动作
            submitCheckResult(troubleNote);
        }
    }

    /** 更新巡查成功的回调 */
    public void onUpdateSuccess() {

        // Empties the collected uploads so the next submission counts from zero.
        uploadedImages.clear();

        //执行完之后需要更新接口
        presenter.loadPatrolTaskExecute(this,taskDate);

        ToastUtils2.showToast("更新巡查成功");

        // checkDialog is null if no feedback dialog was ever opened.
        if(checkDialog != null){

            checkDialog.dismiss();
        }
    }

    /**
     * Resets the collected uploads so the count in onImageUploaded starts from zero on the next
     * attempt, and closes the upload dialog, which a failed upload would otherwise leave up.
     */
    public void clearUploadedImages() {

        uploadedImages.clear();
        if (uploadDialog != null) {
            uploadDialog.dismiss();
        }
    }

    /** 显示上传中的弹窗 */
    public void showUploadDialog(){

        // Inflated without a parent because the dialog supplies one; the extra text line is
        // hidden, and the dialog ignores outside touches and back, so only code can close it.
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_upload, null);

        // A new dialog is built for each submission. It is dismissed in onImageUploaded, after
        // every image has uploaded, or in clearUploadedImages when an upload fails.
        uploadDialog = new Dialog(this, R.style.MyDialogStyle);

        TextView tvText = view.findViewById(R.id.tv_text);
        tvText.setVisibility(View.GONE);

        uploadDialog.setContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        uploadDialog.setCanceledOnTouchOutside(false);
        uploadDialog.setCancelable(false);
        uploadDialog.show();
    }

    @Override
    public TaskDetailPresenter createPresenter() {

        return new TaskDetailPresenter();
    }

}
