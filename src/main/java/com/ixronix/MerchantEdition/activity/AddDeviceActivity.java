/*
 * Fills the device form from the SubmitAddBean in the intent and keeps that bean as the one record
 * every picker and the submit step write into. Protocols and manufacturers are fetched through the
 * presenter and shown in pickers, the production date comes from a date picker, and up to three
 * pictures go into a grid. Submit validates, shows a loading dialog, and either saves at once or
 * uploads each picture, collecting URLs in onImageUploaded until all are back; onAddSuccess then
 * notifies other screens and finishes.
 */
package com.ixronix.MerchantEdition.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.GridImageAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.ChildEvent;
import com.ixronix.MerchantEdition.entry.DeviceTypeBean;
import com.ixronix.MerchantEdition.entry.ProtocolBean;
import com.ixronix.MerchantEdition.entry.SubmitAddBean;
import com.ixronix.MerchantEdition.widget.ItemDecoration;

import app.helper.PicturePicker;
import app.helper.ToastUtils2;
import app.presenter2.AddDevicePresenter;
import app.ui.dialog.ChooseMenuDialog;
import app.ui.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Add form of an IoT device. QueryDeviceActivity passes the prefilled SubmitAddBean under "date";
 * the pictures are uploaded first, then the device is saved.
 */
public class AddDeviceActivity extends BasePActivity<AddDeviceActivity, AddDevicePresenter>
        implements GridImageAdapter.OnAddPicClickListener {

    @BindView(R.id.et_device_name)
    public EditText etDeviceName;
    @BindView(R.id.tv_connect_type)
    public TextView tvConnectType;
    @BindView(R.id.tv_device_develop)
    public TextView tvDeviceDevelop;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.et_day)
    public EditText etDay;
    @BindView(R.id.et_company)
    public TextView etCompany;
    @BindView(R.id.et_address)
    public EditText etAddress;
    @BindView(R.id.tv_state)
    public TextView tvState;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.cb_check)
    public CheckBox cbCheck;

    /**
     * Holds every value the form submits, including ids such as manuId that come only from the
     * caller.
     */
    private SubmitAddBean submitAddBean;
    private GridImageAdapter imageAdapter;
    /**
     * Pictures now chosen; replaced whole by the picker result, and its size is the number of
     * uploads to wait for.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * URLs returned for the current submit's uploads; cleared at each submit.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    private Dialog loadingDialog;

    @Override
    public AddDevicePresenter createPresenter() {
        return new AddDevicePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_device;
    }

    @Override
    public void initData() {
        ButterKnife.bind(this);
        initTitleBar("新增设备");
        // The "date" extra is required, since the following lines read it without a null check.
        submitAddBean = (SubmitAddBean) getIntent().getSerializableExtra("date");
        etDeviceName.setText(submitAddBean.getEquiName());
        etAddress.setText(submitAddBean.getEquiAddress());
        etDay.setText(submitAddBean.getWarrantyPeriod());
        tvTime.setText(submitAddBean.getDateManufacture());
        tvConnectType.setText(submitAddBean.getProtocolName());
        tvDeviceDevelop.setText(submitAddBean.getManuName());
        etCompany.setText(getOrgInfo().getOrgName());
        // State 1 means enabled; the listener below keeps the label in step with later toggles.
        cbCheck.setChecked(submitAddBean.getState() == 1);
        tvState.setText(cbCheck.isChecked() ? "启用" : "停用");
        cbCheck.setOnCheckedChangeListener((buttonView, isChecked) -> tvState.setText(isChecked ? "启用" : "停用"));
        // Deferred until after layout so getWidth returns the measured width the adapter sizes its
        // cells from, not 0.
        mRecyclerView.post(this::initRecycler);
    }

    @Override
    public void initEvents() {
    }

    private void initRecycler() {
        imageAdapter = new GridImageAdapter(this, this, mRecyclerView.getWidth(), 3);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.addItemDecoration(new ItemDecoration(getResources().getDimensionPixelOffset(R.dimen.margin_10)));
        // The adapter gets the same list object as selectedMedia; onActivityResult passes it the
        // new list whenever the field is replaced.
        imageAdapter.setSelectList(selectedMedia);
        // The limit of 3 matches the picker limit and the grid's span count.
        imageAdapter.setMaxSelectNum(3);
        mRecyclerView.setAdapter(imageAdapter);
    }

    @OnClick({R.id.tv_connect_type, R.id.tv_device_develop, R.id.tv_time, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_connect_type:
                presenter.loadProtocols(this);
                break;
            case R.id.tv_device_develop:
                // Manufacturer choices depend on the bean's current manuId.
                presenter.loadDeviceTypes(this, submitAddBean.getManuId());
                break;
            case R.id.tv_time:
                DialogUtils.createTimePickerWithRange(this, true, false, (date, v) -> onTimePicked(date)).show();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void onTimePicked(Date date) {
        // Stored in the bean so that submit's date check and the save both see it.
        submitAddBean.setDateManufacture(TimeUtils.date2String(date, "yyyy-MM-dd"));
        tvTime.setText(submitAddBean.getDateManufacture());
    }

    public void showProtocolPicker(List<ProtocolBean> list) {
        // The bean's protocolId, or an empty string when unset, marks the current choice in the
        // dialog.
        ChooseMenuDialog dialog = new ChooseMenuDialog(this, list,
                submitAddBean.getProtocolId() == null ? "" : submitAddBean.getProtocolId(), "选择连接方式", false, false);
        dialog.setItemListener(item -> {
            ProtocolBean bean = (ProtocolBean) item;
            submitAddBean.setProtocolId(bean.getProtocolId());
            submitAddBean.setProtocolName(bean.getProtocolName());
            tvConnectType.setText(bean.getProtocolName());
        });
        dialog.showDialog();
    }

    public void showManuPicker(List<DeviceTypeBean> list) {
        // Names are built in list order, so the clicked index which maps straight back to the same
        // list item.
        String[] names = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            names[i] = list.get(i).getManuName();
        }
        new AlertDialog.Builder(this).setTitle("选择设备厂家").setItems(names, (dialog, which) -> {
            submitAddBean.setManuId(list.get(which).getEquiManuId());
            submitAddBean.setManuName(list.get(which).getManuName());
            tvDeviceDevelop.setText(list.get(which).getManuName());
        }).show();
    }

    /**
     * Validates name, protocol, production date and address in that order and toasts the first
     * missing one; the warranty days field may be left empty.
     */
    private void submit() {
        String name = etDeviceName.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        String day = etDay.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils2.showToast("请输入设备名称");
            return;
        }
        if (TextUtils.isEmpty(submitAddBean.getProtocolId())) {
            ToastUtils2.showToast("请选择连接方式");
            return;
        }
        if (TextUtils.isEmpty(submitAddBean.getDateManufacture())) {
            ToastUtils2.showToast("请选择生产时间");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtils2.showToast("请输入安装位置");
            return;
        }
        // Typed values are copied into the bean only after validation passes, so a rejected submit
        // leaves them unchanged.
        submitAddBean.setEquiName(name);
        submitAddBean.setEquiAddress(address);
        submitAddBean.setWarrantyPeriod(day);
        submitAddBean.setState(cbCheck.isChecked() ? 1 : 0);
        // A new loading dialog is made per submit; dismissLoading closes the most recent one.
        loadingDialog = DialogUtils.createLoadingDialog(this);
        loadingDialog.show();
        // Cleared so URLs from an earlier attempt cannot count toward this one's total.
        uploadedUrls.clear();
        // Without pictures the image URL is saved as empty and no upload starts.
        if (selectedMedia.size() == 0) {
            submitAddBean.setEquiImgUrl("");
            presenter.saveDevice(this, submitAddBean);
            return;
        }
        for (LocalMedia media : selectedMedia) {
            // One upload per picture, using its compressed file; completion is counted in
            // onImageUploaded.
            presenter.uploadImage(this, media.getCompressPath());
        }
    }

    /**
     * Called per picture; the device is saved once every picture has its URL.
     */
    public void onImageUploaded(String url) {
        uploadedUrls.add(url);
        // Example: with three pictures the save runs once, on the third URL; until the count
        // matches, nothing is saved.
        if (uploadedUrls.size() == selectedMedia.size()) {
            // URLs are joined with commas in the order they arrived, e.g. "u1,u2,u3".
            submitAddBean.setEquiImgUrl(TextUtils.join(",", uploadedUrls));
            presenter.saveDevice(this, submitAddBean);
        }
    }

    public void dismissLoading() {
        // Null until the first submit creates the dialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void onAddSuccess() {
        dismissLoading();
        ToastUtils2.showToast("添加成功");
        // closes QueryDeviceActivity as well
        EventBus.getDefault().post(new ChildEvent(ChildEvent.JUMP_ADD_DEVICE, 0, null));
        finish();
    }

    @Override
    public void onAddPicClick() {
        // The current selection is passed in so the picker opens with it, up to three pictures.
        PicturePicker.openImagePicker(this, selectedMedia, 3);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the picture selector's request code is handled.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Replaces the whole selection, so pictures deselected in the picker drop out of the
            // upload count.
            selectedMedia = PictureSelector.obtainMultipleResult(data);
            imageAdapter.setSelectList(selectedMedia);
            imageAdapter.notifyDataSetChanged();
        }
    }
}
