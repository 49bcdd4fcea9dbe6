/*
 * Shows a rectification form: a required description plus a grid of up to 9 picked images, or an
 * empty view when the task state argument is 191. Submitting validates the text and shows a
 * blocking dialog. With no images it submits at once. Otherwise it starts one presenter upload per
 * image. onImageUploaded counts each reported upload and collects its path. When the count reaches
 * the number of selected images, it re-enters submitModify(true) to send the comma-joined paths.
 * selectedMedia, uploadCount, uploadedPaths and loadingDialog are the state shared across these
 * calls.
 */
package com.ixronix.MerchantEdition.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.GridImageAdapter;
import com.ixronix.MerchantEdition.base.BaseLazyFragment;
import com.ixronix.MerchantEdition.entry.SaveHandleBean;

import app.presenter2.RectifyPresenter;
import app.helper.ImageEngineProvider;
import app.helper.PicturePicker;

import java.util.ArrayList;
import java.util.List;

public class OnlineHistoryFragment
        extends BaseLazyFragment<OnlineHistoryFragment, RectifyPresenter>
        implements GridImageAdapter.OnAddPicClickListener, GridImageAdapter.OnItemClickListener {

    @BindView(R.id.ll_main)
    public LinearLayout llMain;
    @BindView(R.id.et_intro)
    public EditText etIntro;
    @BindView(R.id.rv_image)
    public RecyclerView rvImage;
    @BindView(R.id.layout_empty)
    public View layoutEmpty;
    @BindView(R.id.ll_menu)
    public LinearLayout llMenu;

    /**
     * Task key taken from the "date" argument; it is passed to the presenter for loading and for
     * submitting.
     */
    private String date;
    private int type;

    private GridImageAdapter adapter;

    /**
     * Current image selection, shared by the adapter, the picker, the preview and the upload loop;
     * the picker result replaces the whole list.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Number of uploads reported since the last submit. Compared with selectedMedia.size() to
     * detect that every image has been uploaded.
     */
    private int uploadCount = 0;
    /**
     * Uploaded paths, each prefixed by a comma. For example, a, b and c give ",a,b,c", and
     * substring(1) later turns this into "a,b,c".
     */
    private StringBuffer uploadedPaths;

    private Dialog loadingDialog;

    private void initImageGrid() {
        rvImage.setHasFixedSize(true);
        // The adapter is given rvImage's current width and a column count of 3, which matches the
        // grid layout manager below.
        adapter = new GridImageAdapter(getActivity(), this, rvImage.getWidth(), 3);
        rvImage.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter.setSelectList(selectedMedia);
        // The 9 here and the 9 passed to the picker keep the grid and the picker at the same
        // limit.
        adapter.setMaxSelectNum(9);
        rvImage.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    public static OnlineHistoryFragment newInstance(String date, int type, int state) {
        Bundle args = new Bundle();
        args.putString("date", date);
        args.putInt("type", type);
        args.putInt("state", state);
        OnlineHistoryFragment fragment = new OnlineHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_onlie_history;
    }

    @Override
    public void initViews(View view) {
        date = getArguments().getString("date");
        type = getArguments().getInt("type", 0);
        int state = getArguments().getInt("state", 0);
        // State 191 shows only the empty view. Any other state shows the form with the menu
        // hidden.
        if (state == 191) {
            llMain.setVisibility(View.GONE);
            layoutEmpty.setVisibility(View.VISIBLE);
        } else {
            llMain.setVisibility(View.VISIBLE);
            layoutEmpty.setVisibility(View.GONE);
            llMenu.setVisibility(View.GONE);
            // getWidth() is 0 until rvImage is laid out; deferring by 50 ms gives layout a chance
            // to run before the adapter reads the width.
            new Handler().postDelayed(() -> initImageGrid(), 50);
        }
    }

    @Override
    public void lazyLoad() {
        // The task is fetched only when the lazy fragment loads, not in initViews.
        presenter.loadRectifyTask(getActivity(), date);
    }

    @Override
    public RectifyPresenter createPresenter() {
        return new RectifyPresenter();
    }

    /**
     * Only a null result changes the view, by hiding the form; a non-null bean leaves it as it is.
     */
    public void showSaveHandle(SaveHandleBean saveHandle) {
        if (saveHandle == null) {
            llMain.setVisibility(View.GONE);
        }
    }

    /**
     * 添加图片事件
     */
    @Override
    public void onAddPicClick() {
        // The current selection is passed in so the picker opens with those images already chosen,
        // capped at 9.
        PicturePicker.openImagePickerFromFragment(this, selectedMedia, 9);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                if (resultCode == Activity.RESULT_OK) {
                    // The adapter gets the new list and a full refresh, because the old list
                    // object is no longer the one in use.
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    adapter.setSelectList(selectedMedia);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @OnClick({R.id.tv_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // false marks a fresh submit, which shows the dialog and starts uploads, as
                // opposed to the completion call made after uploads finish.
                submitModify(false);
                break;
        }
    }

    /**
     * Opens a full-screen preview of selectedMedia starting at the tapped position, with
     * downloading from the preview turned off.
     */
    @Override
    public void onItemClick(int position, View v) {
        // 预览图片
        PictureSelector.create(this)
                .themeStyle(R.style.picture_default_style)
                .isNotPreviewDownload(true)
                .loadImageEngine(ImageEngineProvider.getInstance())
                .openExternalPreview(position, selectedMedia);
    }

    /** 整改 */
    private void submitModify(boolean flag) {
        // A blank or whitespace-only description stops the submit with a toast before any dialog
        // or upload starts.
        String intro = etIntro.getText().toString().trim();
        if (TextUtils.isEmpty(intro)) {
            ToastUtils.showShort("请输入整改描述");
            return;
        }

        // The dialog cannot be cancelled. It is dismissed just before the task is submitted.
        if (!flag) {
            // The dialog is created only on the fresh call; the completion call reuses it after
            // onImageUploaded has already dismissed it.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_loading, null);
            loadingDialog = new Dialog(getActivity(), R.style.MyDialogStyle);
            loadingDialog.setContentView(view, new LinearLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }

        // With no images there is nothing to upload, so the dialog closes and the task is
        // submitted with an empty image string.
        if (selectedMedia.size() == 0) {
            loadingDialog.dismiss();
            presenter.submitTaskHandle(getActivity(), "", date, intro);
        } else {
            if (flag) {
                // substring(1) drops the leading comma; nothing is submitted when no paths were
                // collected.
                if (uploadedPaths.length() > 0) {
                    presenter.submitTaskHandle(getActivity(), uploadedPaths.substring(1), date, intro);
                }
            } else {
                // Resetting the count makes the first reported upload start a new uploadedPaths
                // buffer, so paths from an earlier attempt are not reused.
                uploadCount = 0;
                for (int i = 0; i < selectedMedia.size(); i++) {
                    // The compressed file is uploaded when one exists, otherwise the original
                    // path.
                    String path = TextUtils.isEmpty(selectedMedia.get(i).getCompressPath())
                            ? selectedMedia.get(i).getPath() : selectedMedia.get(i).getCompressPath();
                    presenter.uploadRectifyImage(getActivity(), path);
                }
            }
        }
    }

    /**
     * Closes the host activity after the success toast, so the screen does not stay open after a
     * submit.
     */
    public void onSubmitSuccess() {
        ToastUtils.showShort("提交整改成功");
        getActivity().finish();
    }

    public void onImageUploaded(String path) {
        if (uploadCount == 0) {
            uploadedPaths = new StringBuffer();
        }
        uploadCount += 1;
        // Paths are appended in the order they are reported.
        uploadedPaths.append(",").append(path);

        // For 3 selected images, the third report makes the count 3, which closes the dialog and
        // triggers the final submit.
        if (uploadCount == selectedMedia.size()) {
            loadingDialog.dismiss();
            submitModify(true);
        }
    }
}
