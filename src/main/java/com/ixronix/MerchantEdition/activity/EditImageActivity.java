/*
 * Edits one group of shop images, chosen by the "type" extra. "license" shows the license and
 * health grids, while "environment" or "healthy" shows one shared grid. Each grid pairs an adapter
 * over a list of OrgPicListBean with a LocalMedia list holding the picker's selection; server
 * images carry a URL, newly picked ones a local path. Existing pictures arrive from the presenter
 * through loadPictures or setEnvironmentUrls. Submitting uploads every item that has a local path
 * and counts completions in uploadedCount. Once all items are counted it asks the presenter to
 * save the whole list, and onUploadFinished then toasts and closes.
 */
package com.ixronix.MerchantEdition.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.EditImageAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.OrgPicListBean;
import com.ixronix.MerchantEdition.entry.ShopDetailBean;

import app.presenter2.EditImagePresenter;
import app.helper.BigImageViewer;
import app.helper.PicturePicker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 资质证照/环境图片/健康证编辑页面
 */

public class EditImageActivity extends BasePActivity<EditImageActivity, EditImagePresenter> {

    @BindView(R.id.rv_license)
    public RecyclerView rvLicense;
    @BindView(R.id.rv_healthy)
    public RecyclerView rvHealthy;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.rv_environment)
    public RecyclerView rvEnvironment;
    @BindView(R.id.ll_license)
    public LinearLayout llLicense;
    @BindView(R.id.ll_ws)
    public LinearLayout llWs;
    @BindView(R.id.ll_environment)
    public LinearLayout llEnvironment;
    /**
     * environmentAdapter also serves the "healthy" type. In "license" mode it is never created,
     * and in the other modes the license and health adapters are not.
     */
    private EditImageAdapter licenseAdapter, healthyAdapter, environmentAdapter;
    /**
     * Each OrgPicListBean list is what its grid shows. The matching LocalMedia list is the
     * picker's current selection for that grid, kept in step on delete so a removed image is not
     * picked again by the next pick.
     */
    private List<OrgPicListBean> licenseList = new ArrayList<>();
    private List<LocalMedia> licenseMedia = new ArrayList<>();
    private List<LocalMedia> healthyMedia = new ArrayList<>();
    private List<OrgPicListBean> healthyList = new ArrayList<>();
    private List<LocalMedia> environmentMedia = new ArrayList<>();
    private List<OrgPicListBean> environmentList = new ArrayList<>();
    /**
     * Snapshot built at submit. Each upload is sent with its index in this list, and
     * onImageUploaded writes the returned URL back by that index.
     */
    private List<OrgPicListBean> uploadList = new ArrayList<>();
    /**
     * uploadedCount counts items that already hold a URL plus finished uploads. pickType records
     * which grid opened the picker so onActivityResult knows where the result goes.
     */
    private int uploadedCount = 0, pickType; //1 -- licenseMedia; 2--healthyMedia; 3--environmentMedia
    private Dialog loadingDialog;
    private String type;//license, environment or healthy

    private void initLicenseList() {
        rvLicense.setLayoutManager(new GridLayoutManager(this, 4));
        licenseAdapter = new EditImageAdapter(this, () -> {
            //选择营业执照
            pickType = 1;
            // Cap example: with 2 server images and nothing picked yet, the picker allows 6 - 2 =
            // 4. Once a selection exists, the cap passed is the full 6.
            PicturePicker.openImagePicker(this, licenseMedia, licenseMedia.size() == 0 ? 6 - licenseList.size() : 6);
        }, rvLicense.getWidth());
        licenseAdapter.setPictures(licenseList);
        licenseAdapter.setMaxCount(6);
        rvLicense.setAdapter(licenseAdapter);
        // The preview uses each item's remote URL if set, else its local path, so mixed lists can
        // be shown. p is the tapped index and matches because urls follows list order.
        licenseAdapter.setOnItemClickListener((p, v) -> {
            List<String> urls = new ArrayList<>();
            for (int i = 0; i < licenseList.size(); i++) {
                urls.add(TextUtils.isEmpty(licenseList.get(i).getPicUrl()) ? licenseList.get(i).getPicLocal() : licenseList.get(i).getPicUrl());
            }
            BigImageViewer.showBigImages(this, urls, p);
        });
        // The adapter reports the updated list and the removed path. The media entry with the same
        // path (compressed path if any, else original, the rule used when building items) is
        // dropped from the selection.
        licenseAdapter.setOnImageDeleteListener((data, path) -> {
            licenseList = data;
            Iterator<LocalMedia> iterator = licenseMedia.iterator();
            while (iterator.hasNext()) {
                LocalMedia item = iterator.next();
                String localUrl = TextUtils.isEmpty(item.getCompressPath()) ? item.getPath() : item.getCompressPath();
                if (localUrl.equals(path)) {
                    iterator.remove();
                }
            }
        });

        rvHealthy.setLayoutManager(new GridLayoutManager(this, 4));
        healthyAdapter = new EditImageAdapter(this, () -> {
            //选择健康证
            pickType = 2;
            PicturePicker.openImagePicker(this, healthyMedia, healthyMedia.size() == 0 ? 6 - healthyList.size() : 6);
        }, rvHealthy.getWidth());
        healthyAdapter.setPictures(healthyList);
        healthyAdapter.setMaxCount(6);
        rvHealthy.setAdapter(healthyAdapter);
        healthyAdapter.setOnItemClickListener((p, v) -> {
            List<String> urls = new ArrayList<>();
            for (int i = 0; i < healthyList.size(); i++) {
                urls.add(TextUtils.isEmpty(healthyList.get(i).getPicUrl()) ? healthyList.get(i).getPicLocal() : healthyList.get(i).getPicUrl());
            }
            BigImageViewer.showBigImages(this, urls, p);
        });
        healthyAdapter.setOnImageDeleteListener((data, path) -> {
            healthyList = data;
            Iterator<LocalMedia> iterator = healthyMedia.iterator();
            while (iterator.hasNext()) {
                LocalMedia item = iterator.next();
                String localUrl = TextUtils.isEmpty(item.getCompressPath()) ? item.getPath() : item.getCompressPath();
                if (localUrl.equals(path)) {
                    iterator.remove();
                }
            }
        });
        // The existing pictures are requested only after the adapters exist, so loadPictures can
        // notify them.
        initEvents();
    }

    private void initEnvironmentList() {
        rvEnvironment.setLayoutManager(new GridLayoutManager(this, 4));
        environmentAdapter = new EditImageAdapter(this, () -> {
            //选择环境图片或健康证
            pickType = 3;
            // "environment" allows 6 images; the other type using this grid ("healthy") allows
            // 200.
            if ("environment".equals(type)) {
                PicturePicker.openImagePicker(this, environmentMedia, environmentMedia.size() == 0 ? 6 - environmentList.size() : 6);
            } else {
                PicturePicker.openImagePicker(this, environmentMedia, environmentMedia.size() == 0 ? 200 - environmentList.size() : 200);
            }

        }, rvEnvironment.getWidth());
        environmentAdapter.setPictures(environmentList);
        if ("environment".equals(type)) {
            environmentAdapter.setMaxCount(6);
        } else {
            environmentAdapter.setMaxCount(200);
        }
        rvEnvironment.setAdapter(environmentAdapter);
        environmentAdapter.setOnItemClickListener((p, v) -> {
            List<String> urls = new ArrayList<>();
            for (int i = 0; i < environmentList.size(); i++) {
                urls.add(TextUtils.isEmpty(environmentList.get(i).getPicUrl()) ? environmentList.get(i).getPicLocal() : environmentList.get(i).getPicUrl());
            }
            BigImageViewer.showBigImages(this, urls, p);
        });
        environmentAdapter.setOnImageDeleteListener((data, path) -> {
            environmentList = data;
            Iterator<LocalMedia> iterator = environmentMedia.iterator();
            while (iterator.hasNext()) {
                LocalMedia item = iterator.next();
                String localUrl = TextUtils.isEmpty(item.getCompressPath()) ? item.getPath() : item.getCompressPath();
                if (localUrl.equals(path)) {
                    iterator.remove();
                }
            }
        });
        initEvents();
    }

    /**
     * Runs in two phases. With isFirst, the list is rebuilt from the current type's lists, items
     * without a local path count as already uploaded, and the rest are uploaded with their index.
     * Example: 3 items, 1 remote and 2 local, leave uploadedCount at 1 after the loop, and two
     * onImageUploaded calls bring it to 3, which starts the save phase. If nothing is local, the
     * save runs at once. Without isFirst, the list is saved with the code for the type.
     */
    private void uploadImages(boolean isFirst) {
        if (isFirst) {
            uploadList.clear();
            if ("license".equals(type)) {
                uploadList.addAll(licenseList);
                uploadList.addAll(healthyList);
            } else {
                uploadList.addAll(environmentList);
            }
            // The dialog cannot be cancelled, so it stays up until onUploadFinished or
            // onUploadFailed dismisses it.
            loadingDialog.show();
            for (int i = 0; i < uploadList.size(); i++) {
                if (TextUtils.isEmpty(uploadList.get(i).getPicLocal())) {
                    uploadedCount++;
                } else {
                    presenter.uploadImage(this, uploadList.get(i).getPicLocal(), i);
                }
            }
            if (uploadedCount == uploadList.size()) {
                uploadImages(false);
            }
        } else {
            if ("license".equals(type)) {
                // In "license" mode the license and health pictures go out in one call, each item
                // carrying its own picType.
                presenter.savePicsByType(this, 2, getMyApp().getUserInfo().getOrgId(), uploadList);
            } else if ("environment".equals(type)) {
                presenter.savePicsByType(this, 4, getMyApp().getUserInfo().getOrgId(), uploadList);
            } else if ("healthy".equals(type)) {
                presenter.saveHealthPics(this, getMyApp().getUserInfo().getOrgId(), uploadList);
            }
        }
    }


    /**
     * picType is the code passed to savePicsByType: 2 and 4 pick the license and environment
     * toasts, and any other value gets the health-certificate toast.
     */
    public void onUploadFinished(int picType) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (picType == 2) {
            ToastUtils.showShort("资质证照上传成功");
        } else if (picType == 4) {
            ToastUtils.showShort("环境图片上传成功");
        } else {
            ToastUtils.showShort("健康证图片上传成功");
        }
        finish();
    }

    public void onUploadFailed() {
        // Resetting the counter lets the next submit count from zero again.
        uploadedCount = 0;
        loadingDialog.dismiss();
    }

    /**
     * position is the index sent with the upload. When the count reaches the list size, every item
     * has a URL and the save phase starts.
     */
    public void onImageUploaded(String link, int position) {
        uploadedCount++;
        uploadList.get(position).setPicUrl(link);
        if (uploadedCount == uploadList.size()) {
            uploadImages(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new selection replaces the previous one for that grid. All local items are removed
        // from the grid's list while server items stay, then one item per picked file is appended.
        // Each new item has picSort equal to its index and picType 1 for license, 3 for health or
        // 2 for the shared grid.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
            if (pickType == 1) {
                licenseMedia = medias;
                Iterator<OrgPicListBean> iterator = licenseList.iterator();
                while (iterator.hasNext()) {
                    OrgPicListBean item = iterator.next();
                    if (!TextUtils.isEmpty(item.getPicLocal())) {
                        iterator.remove();
                    }
                }
                for (int i = 0; i < licenseMedia.size(); i++) {
                    OrgPicListBean item = new OrgPicListBean();
                    item.setPicSort(i);
                    item.setPicPosition(0);
                    // The local path prefers the compressed file when the picker produced one, the
                    // same rule the delete listeners use to match media.
                    item.setPicLocal(TextUtils.isEmpty(licenseMedia.get(i).getCompressPath()) ? licenseMedia.get(i).getPath() : licenseMedia.get(i).getCompressPath());
                    item.setPicType(1);
                    licenseList.add(item);
                }
                licenseAdapter.setPictures(licenseList);
                licenseAdapter.notifyDataSetChanged();
            } else if (pickType == 2) {
                healthyMedia = medias;
                Iterator<OrgPicListBean> iterator = healthyList.iterator();
                while (iterator.hasNext()) {
                    OrgPicListBean item = iterator.next();
                    if (!TextUtils.isEmpty(item.getPicLocal())) {
                        iterator.remove();
                    }
                }
                for (int i = 0; i < healthyMedia.size(); i++) {
                    OrgPicListBean item = new OrgPicListBean();
                    item.setPicSort(i);
                    item.setPicPosition(0);
                    item.setPicLocal(TextUtils.isEmpty(healthyMedia.get(i).getCompressPath()) ? healthyMedia.get(i).getPath() : healthyMedia.get(i).getCompressPath());
                    item.setPicType(3);
                    healthyList.add(item);
                }
                healthyAdapter.setPictures(healthyList);
                healthyAdapter.notifyDataSetChanged();
            } else {
                environmentMedia = medias;
                Iterator<OrgPicListBean> iterator = environmentList.iterator();
                while (iterator.hasNext()) {
                    OrgPicListBean item = iterator.next();
                    if (!TextUtils.isEmpty(item.getPicLocal())) {
                        iterator.remove();
                    }
                }
                for (int i = 0; i < environmentMedia.size(); i++) {
                    OrgPicListBean item = new OrgPicListBean();
                    item.setPicSort(i);
                    item.setPicPosition(0);
                    item.setPicLocal(TextUtils.isEmpty(environmentMedia.get(i).getCompressPath()) ? environmentMedia.get(i).getPath() : environmentMedia.get(i).getCompressPath());
                    item.setPicType(2);
                    environmentList.add(item);
                }
                environmentAdapter.setPictures(environmentList);
                environmentAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_image;
    }

    @Override
    public void initData() {
        ButterKnife.bind(this);
        View loadingView = LayoutInflater.from(this).inflate(R.layout.dialog_loading, null);
        // A full-screen, non-cancellable loading dialog, reused for each submit.
        loadingDialog = new Dialog(this, R.style.MyDialogStyle);
        loadingDialog.setContentView(loadingView, new LinearLayout.LayoutParams(-1, -1));
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        type = getIntent().getStringExtra("type");
        if ("license".equals(type)) {
            initTitleBar("资质证照");
            llLicense.setVisibility(View.VISIBLE);
            llWs.setVisibility(View.VISIBLE);
            llEnvironment.setVisibility(View.GONE);
            // The adapters are built after a short delay so getWidth(), which is 0 until layout,
            // can report the laid-out width the adapter is given.
            new Handler().postDelayed(this::initLicenseList, 50);
        } else if ("environment".equals(type) || "healthy".equals(type)) {
            if ("environment".equals(type)) {
                initTitleBar("环境图片");
                tvTitle.setText("环境图片");
            } else {
                initTitleBar("健康证");
                tvTitle.setText("健康证");
            }
            llLicense.setVisibility(View.GONE);
            llWs.setVisibility(View.GONE);
            llEnvironment.setVisibility(View.VISIBLE);
            new Handler().postDelayed(this::initEnvironmentList, 50);
        }
        // Submit starts the first phase of uploadImages.
        setTitleRightText("提交", v -> uploadImages(true));
    }

    @Override
    public void initEvents() {
        // Health certificates come from a separate list call; the other types read the shop
        // detail.
        if ("healthy".equals(type)) {
            presenter.loadHealthList(this, getMyApp().getUserInfo().getOrgId());
        } else {
            presenter.loadShopDetail(this, getMyApp().getUserInfo().getOrgId());
        }
    }

    /**
     * Replaces the shared grid's contents with URL-only items; a null list just clears it.
     */
    public void setEnvironmentUrls(List<String> urls) {
        environmentList.clear();
        if (urls == null) {
            urls = new ArrayList<>();
        }
        for (int i = 0; i < urls.size(); i++) {
            OrgPicListBean item = new OrgPicListBean();
            item.setPicUrl(urls.get(i));
            environmentList.add(item);
        }
        environmentAdapter.notifyDataSetChanged();
    }

    /**
     * Sorts server pictures into the three lists by picType (1 license, 3 health, 2 environment;
     * other values are skipped). It then refreshes only the adapters created for the current type,
     * since the others are null.
     */
    public void loadPictures(ShopDetailBean bean) {
        for (OrgPicListBean item : bean.getOrgPicList()) {
            if (item.getPicType() == 2) {
                environmentList.add(item);
            } else if (item.getPicType() == 3) {
                healthyList.add(item);
            } else if (item.getPicType() == 1) {
                licenseList.add(item);
            }
        }
        if ("license".equals(type)) {
            healthyAdapter.notifyDataSetChanged();
            licenseAdapter.notifyDataSetChanged();
        } else {
            environmentAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public EditImagePresenter createPresenter() {
        return new EditImagePresenter();
    }
}
