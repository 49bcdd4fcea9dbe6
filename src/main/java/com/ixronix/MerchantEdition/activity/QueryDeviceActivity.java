/*
 * Lets the user pick a device type and enter or scan a device number, then asks the presenter to
 * look that device up before opening AddDeviceActivity with a prefilled SubmitAddBean. Tapping
 * tv_size asks the presenter for types; showDeviceTypeDialog lists them and setDeviceType stores
 * the pick. Tapping tv_submit checks the type and number, then calls queryDeviceByIot.
 * goToAddDevice takes a queried bean and merges it with the current input and type. The equiSysId
 * and deviceType fields carry state between these steps, and a JUMP_ADD_DEVICE event closes the
 * screen.
 */
package com.ixronix.MerchantEdition.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.ChildEvent;
import com.ixronix.MerchantEdition.entry.DeviceTypeBean;
import com.ixronix.MerchantEdition.entry.SubmitAddBean;

import app.ui.dialog.ChooseMenuDialog;
import app.helper.ToastUtils2;
import app.presenter2.DeviceQueryPresenter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class QueryDeviceActivity extends BasePActivity<QueryDeviceActivity,
        DeviceQueryPresenter> {

    @BindView(R.id.tv_size)
    public TextView tvSize;
    @BindView(R.id.et_number)
    public EditText etNumber;

    /**
     * System id read from the "date" extra; it is passed when loading types and copied into the
     * submitted bean.
     */
    private String equiSysId;
    /**
     * Stays null until a type is picked in the dialog; submit refuses to query while it is null,
     * and goToAddDevice reads it without a check.
     */
    private DeviceTypeBean deviceType;


    @Override
    public DeviceQueryPresenter createPresenter() {
        return new DeviceQueryPresenter();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_quert_device;
    }

    @Override
    public void initData() {
        ButterKnife.bind(this);
        initTitleBar("新增设备");
        equiSysId = getIntent().getStringExtra("date");
    }

    /**
     * Item callback for the type dialog; the cast means every dialog item must be a
     * DeviceTypeBean.
     */
    private void setDeviceType(Object item) {
        deviceType = (DeviceTypeBean) item;
        tvSize.setText(deviceType.getEquiTypeName());
    }

    /**
     * Reads the number again from the field at call time, so an edit made after submit is what
     * gets forwarded.
     */
    public void goToAddDevice(SubmitAddBean date) {
        String deviceNumber = etNumber.getText().toString().trim();

        SubmitAddBean submitAddBean = new SubmitAddBean();
        submitAddBean.setOrgId(getOrgInfo().getOrgId());
        submitAddBean.setEquiSysId(equiSysId);
        submitAddBean.setEquiNo(deviceNumber);
        submitAddBean.setEquiTypeId(deviceType.getEquiTypeId());

        submitAddBean.setManuId(deviceType.getEquiManuId());
        submitAddBean.setManuName(deviceType.getManuName());

        // Starts from the type's warranty period; the branch below replaces it with the queried
        // device's value.
        submitAddBean.setWarrantyPeriod(deviceType.getWarrantyPeriod());

        // Any state other than "0" carries the queried device's details over
        if (!"0".equals(date.getStateType())){
            submitAddBean.setDateManufacture(date.getDateManufacture());
            submitAddBean.setProtocolId(date.getProtocolId());
            submitAddBean.setProtocolName(date.getProtocolName());
            submitAddBean.setState(date.getEquiState());
            submitAddBean.setEquiAddress(date.getEquiAddress());
            submitAddBean.setWarrantyPeriod(date.getWarrantyPeriod());
            submitAddBean.setEquiName(date.getEquiName());
        }

        // The bean travels under the "date" extra, so SubmitAddBean must be Serializable or
        // Parcelable for putExtra to accept it.
        Intent orgIntent = new Intent(this, AddDeviceActivity.class);
        orgIntent.putExtra("date", submitAddBean);
        startActivity(orgIntent);
    }

    @Override
    public void initEvents() {
    }

    public void showDeviceTypeDialog(List<DeviceTypeBean> types) {
        // The current type's id is passed so the dialog can mark it; an empty string is passed
        // before any pick.
        ChooseMenuDialog dialog = new ChooseMenuDialog(this,
                types,
                deviceType == null ? "" : deviceType.getEquiTypeId(),
                "选择设备类型",
                false,
                false);
        dialog.setItemListener(this::setDeviceType);
        dialog.showDialog();
    }


    @OnClick({R.id.tv_submit, R.id.tv_size, R.id.iv_scanner})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                String deviceNumber = etNumber.getText().toString().trim();

                // The type is checked before the number, so with both missing only the type prompt
                // appears.
                if (deviceType == null) {
                    ToastUtils2.showToast("请选择设备型号");
                    return;
                }

                if (TextUtils.isEmpty(deviceNumber)) {
                    ToastUtils2.showToast("请输入设备编号");
                    return;
                }

                presenter.queryDeviceByIot(this, deviceNumber, deviceType.getEquiTypeId());
                break;
            case R.id.tv_size:
                // Types are fetched again on every tap; nothing is cached here.
                presenter.loadDeviceTypes(this, equiSysId);
                break;
            case R.id.iv_scanner:
                Intent intent = new Intent(this, ScannerCodeActivity.class);
                intent.putExtra("date", true);
                // Request code 1; the result handler below does not check it and reads any result
                // with code 3.
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 3 fills the number field; the user must still tap submit to run the
        // query.
        if (resultCode == 3) {
            String date = data.getStringExtra("date");
            etNumber.setText(date);
        }
    }

    @Subscribe
    public void onEvent(ChildEvent event) {
        // Closes this screen once the add-device step signals through the event bus.
        if (event.type == ChildEvent.JUMP_ADD_DEVICE){
           finish();
        }
    }
}
