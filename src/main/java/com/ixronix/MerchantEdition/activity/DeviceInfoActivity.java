/*
 * Shows the detail page of one device in one of two modes, chosen by the boolean extra "type": a
 * general device section or a fire-facility section. initData reads the id from the extra "date",
 * sets up an image grid and a record list and toggles the sections. initEvents then asks the
 * presenter for either fire info or device info. Results arrive through showFireInfo,
 * showDeviceInfo and showFireRecords, which fill text views and adapters, and records are
 * requested only from showFireInfo. imageUrls is shared between the show methods and the image
 * click handler.
 */
package com.ixronix.MerchantEdition.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.DeviceImageAdapter;
import com.ixronix.MerchantEdition.adapter.FireRecodeAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.DeviceInfoBean;
import com.ixronix.MerchantEdition.entry.FireInfoBean;
import com.ixronix.MerchantEdition.entry.FireRecodeBean;

import app.helper.BigImageViewer;
import app.presenter2.DeviceInfoPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DeviceInfoActivity extends BasePActivity<DeviceInfoActivity, DeviceInfoPresenter> {

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.recycler_history)
    public RecyclerView mRecyclerHistory;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_state)
    public TextView tvState;
    @BindView(R.id.tv_info)
    public TextView tvInfo;
    @BindView(R.id.tv_flower)
    public TextView tvFlower;
    @BindView(R.id.tv_type)
    public TextView tvType;
    @BindView(R.id.tv_device_no)
    public TextView tvDeviceNo;
    @BindView(R.id.tv_device_develop)
    public TextView tvDeviceDevelop;
    @BindView(R.id.tv_size)
    public TextView tvSize;
    @BindView(R.id.tv_repair_time)
    public TextView tvRepairTime;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_company)
    public TextView tvCompany;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.tv_device_name)
    public TextView tvDeviceName;
    @BindView(R.id.tv_device_state)
    public TextView tvDeviceState;
    @BindView(R.id.tv_fire_develop)
    public TextView tvFireDevelop;
    @BindView(R.id.tv_fire_number)
    public TextView tvFireNumber;
    @BindView(R.id.tv_fire_size)
    public TextView tvFireSize;
    @BindView(R.id.tv_fire_time)
    public TextView tvFireTime;
    @BindView(R.id.tv_fire_repair)
    public TextView tvFireRepair;
    @BindView(R.id.tv_fire_end)
    public TextView tvFireEnd;
    @BindView(R.id.tv_fire_company)
    public TextView tvFireCompany;
    @BindView(R.id.tv_fire_address)
    public TextView tvFireAddress;
    @BindView(R.id.ll_install_info)
    public LinearLayout llInstallInfo;
    @BindView(R.id.ll_fire_info)
    public LinearLayout llFireInfo;
    @BindView(R.id.ll_device_info)
    public LinearLayout llDeviceInfo;
    @BindView(R.id.ll_history)
    public LinearLayout llHistory;
    @BindView(R.id.ll_repair)
    public LinearLayout llRepair;
    @BindView(R.id.ll_give)
    public LinearLayout llGive;

    /**
     * Identifier read from the "date" extra. It is null if the extra is absent, and it is passed
     * as-is to every presenter load.
     */
    private String deviceId;
    private boolean isFireInfo;

    /**
     * Starts empty and is replaced whenever a show method finds picture URLs, so taps index into
     * the same list the adapter displays.
     */
    private List<String> imageUrls = new ArrayList<>();

    private DeviceImageAdapter imageAdapter;
    private FireRecodeAdapter recordAdapter;


    /**
     * Opens the full-size viewer over all current URLs, starting at the tapped position.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BigImageViewer.showBigImages(this, imageUrls, position);
    }

    public void showFireInfo(FireInfoBean bean) {
        tvDeviceName.setText(bean.getFacilityName());
        tvDeviceState.setText(bean.getFacilityStateName());
        tvFireDevelop.setText(bean.getManufacturer());
        tvFireNumber.setText(bean.getFacilityNo());
        tvFireSize.setText(bean.getFacilityModel());
        tvFireTime.setText(bean.getProduceDate());
        tvFireRepair.setText(bean.getMaintenanceDate());
        tvFireEnd.setText(bean.getScrapDate());
        tvFireCompany.setText(bean.getOrgName());
        tvFireAddress.setText(bean.getAddress());

        // Facility type 7 reveals the history block that initData hid and starts the record load.
        // Type 22 hides the repair and give rows. Other types leave the layout untouched.
        if (bean.getFacilityType() == 7) {
            llHistory.setVisibility(View.VISIBLE);
            presenter.loadFireRecords(this, deviceId);
        } else if (bean.getFacilityType() == 22) {
            llRepair.setVisibility(View.GONE);
            llGive.setVisibility(View.GONE);
        }

        // Only states 353, 357, 355 and 356 recolor the state text; any other value keeps the
        // color the view already has.
        if (bean.getFacilityState() == 353) {
            tvDeviceState.setTextColor(getResources().getColor(R.color.green1));
        } else if (bean.getFacilityState() == 357) {
            tvDeviceState.setTextColor(getResources().getColor(R.color.orange));
        } else if (bean.getFacilityState() == 355) {
            tvDeviceState.setTextColor(getResources().getColor(R.color.red3));
        } else if (bean.getFacilityState() == 356) {
            tvDeviceState.setTextColor(getResources().getColor(R.color.text_color_666));
        }

        // TextUtils.isEmpty covers both null and empty, and in that case the previous images stay.
        // split drops trailing empty strings, so "a.jpg,b.jpg," yields two URLs. The list from
        // Arrays.asList is fixed-size.
        if (!TextUtils.isEmpty(bean.getFacilityPic())) {
            imageUrls = Arrays.asList(bean.getFacilityPic().split(","));
            imageAdapter.setNewData(imageUrls);
        }

    }

    public void showDeviceInfo(DeviceInfoBean bean) {
        tvName.setText(bean.getEquiName());
        tvState.setText(bean.getStateName());

        // Signal buckets: a value of -66 or less gives the red label, above -66 up to -33 gives
        // the orange label, and anything higher gives the green label. For example, -70 is red,
        // -50 is orange and -20 is green.
        if (bean.getRscp() <= -66) {
            tvInfo.setTextColor(getResources().getColor(R.color.red3));
            tvInfo.setText("弱");
        } else if (bean.getRscp() > -66 && bean.getRscp() <= -33) {
            tvInfo.setTextColor(getResources().getColor(R.color.orange));
            tvInfo.setText("中");
        } else {
            tvInfo.setTextColor(getResources().getColor(R.color.green1));
            tvInfo.setText("强");
        }
        // Flow is printed with a percent sign, and the warranty period below it with a fixed
        // suffix.
        tvFlower.setText(bean.getFlow() + "%");
        tvType.setText(bean.getOrgName());
        tvDeviceNo.setText(bean.getEquiNo());
        tvDeviceDevelop.setText(bean.getManuName());
        tvSize.setText(bean.getEquiTypeName());
        tvRepairTime.setText(bean.getWarrantyPeriod() + "天");
        tvTime.setText(bean.getDateManufacture());
        tvCompany.setText(bean.getOrgName());
        tvAddress.setText(bean.getEquiAddress());

        if (!TextUtils.isEmpty(bean.getEquiImgUrl())) {
            imageUrls = Arrays.asList(bean.getEquiImgUrl().split(","));
            imageAdapter.setNewData(imageUrls);
        }

    }

    public void showFireRecords(List<FireRecodeBean> list) {
        recordAdapter.setNewData(list);
    }


    @Override
    public void initData() {
        ButterKnife.bind(this);
        initTitleBar("设备详情");

        // Both extras must be read before initEvents, since isFireInfo picks the loader and
        // deviceId is its argument. A missing "type" defaults to the device-info mode.
        deviceId = getIntent().getStringExtra("date");
        isFireInfo = getIntent().getBooleanExtra("type", false);

        // Adapters are created before any load starts because the show methods call setNewData on
        // them directly. The image grid has two columns.
        imageAdapter = new DeviceImageAdapter(R.layout.item_device_image, null);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener((adapter, view, position)
                -> onItemClick(adapter, view, position));

        recordAdapter = new FireRecodeAdapter(R.layout.item_fire_recode, null);
        mRecyclerHistory.setHasFixedSize(true);
        mRecyclerHistory.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerHistory.setAdapter(recordAdapter);

        if (isFireInfo) {
            llDeviceInfo.setVisibility(View.GONE);
            llInstallInfo.setVisibility(View.GONE);
            llFireInfo.setVisibility(View.VISIBLE);
        } else {
            llDeviceInfo.setVisibility(View.VISIBLE);
            llInstallInfo.setVisibility(View.VISIBLE);
            llFireInfo.setVisibility(View.GONE);
        }
        // History is hidden in both modes; only showFireInfo with facility type 7 shows it again.
        llHistory.setVisibility(View.GONE);
        initEvents();
    }

    @Override
    public void initEvents() {
        // Picks the request by mode. On the fire path, showFireInfo may later trigger
        // loadFireRecords as a second request.
        if (isFireInfo) {
            presenter.loadFireInfo(this, deviceId);
        } else {
            presenter.loadDeviceInfo(this, deviceId);
        }
    }

    @Override
    public DeviceInfoPresenter createPresenter() {
        return new DeviceInfoPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_info;
    }
}
