/*
 * Runs the screen for editing a merchant's shop profile. It fills the form from a loaded shop
 * detail, lets the user change type, region, map address, cover picture, up to two opening-time
 * slots and a list of principals, then validates and submits. The presenter answers asynchronously
 * through the public callbacks (showShopDetail, showRoomTypes, showAddresses, onPicUploaded,
 * onCodeSent, onVerifySuccess, onSubmitSuccess). Type and region lists are fetched on first use
 * and then cached in fields. Editing opening times is gated by an SMS check that sets the verified
 * flag. A locally picked picture is uploaded first, and the submit is then repeated with the
 * returned URL.
 */
package com.ixronix.MerchantEdition.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.EditRoomAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.AddressEntity;
import com.ixronix.MerchantEdition.entry.ShopDetailBean;
import com.ixronix.MerchantEdition.entry.ShopTypeListBean;
import com.ixronix.MerchantEdition.entry.SubmitOrgBean;
import com.ixronix.MerchantEdition.widget.CountDownTextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import app.common.core.util.DateUtils;
import app.presenter2.EditRoomPresenter;
import app.qrcode.PhoneUtils;
import app.helper.ImageLoader2;
import app.helper.PicturePicker;
import com.ixronix.MerchantEdition.widget.AddressPickerDialog;
import app.ui.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EditRoomActivity extends BasePActivity<EditRoomActivity, EditRoomPresenter> {

    @BindView(R.id.tv_room_type)
    public TextView tvRoomType;
    @BindView(R.id.et_room_name)
    public EditText etRoomName;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.et_room_mobile)
    public EditText etRoomMobile;
    @BindView(R.id.tv_area)
    public TextView tvArea;
    @BindView(R.id.ll_pic)
    public LinearLayout llPic;
    @BindView(R.id.iv_pic)
    public ImageView ivPic;
    @BindView(R.id.iv_add)
    public ImageView ivAdd;
    @BindView(R.id.et_legal_name)
    public EditText etLegalName;
    @BindView(R.id.et_legal_mobile)
    public EditText etLegalMobile;
    @BindView(R.id.tv_first)
    public TextView tvFirst;
    @BindView(R.id.iv_first_delete)
    public ImageView ivFirstDelete;
    @BindView(R.id.tv_second)
    public TextView tvSecond;
    @BindView(R.id.iv_second_delete)
    public ImageView ivSecondDelete;
    @BindView(R.id.iv_add_time)
    public ImageView ivAddTime;
    @BindView(R.id.ll_second)
    public LinearLayout llSecond;
    @BindView(R.id.scroll)
    public NestedScrollView mNestedScrollView;
    @BindView(R.id.ll_add_time)
    public LinearLayout llAddTime;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    /**
     * Set from the map search result and cleared when the county changes, because a detailed
     * address belongs to one county.
     */
    private PoiItem poiItem; // 搜索结果点位置
    private OptionsPickerView<ShopTypeListBean> roomTypePicker; // 店铺类型选择对话框
    private AddressPickerDialog addressDialog; // 区域选择对话框
    /**
     * Shared by the time-range dialog and the start and end pickers; showTimeDialog replaces both
     * each time it opens a dialog.
     */
    private TextView startTimeView, endTimeView;
    /**
     * Filled from the shop detail or a map search result, and sent unchanged on submit.
     */
    private double latitude, longitude;
    private EditRoomAdapter principalAdapter;

    /**
     * Top-level types; roomTypeChildren holds, at the same index, the child list of each entry,
     * which is the two-level layout the options picker expects.
     */
    private List<ShopTypeListBean> roomTypes = new ArrayList<>();
    private List<List<ShopTypeListBean>> roomTypeChildren = new ArrayList<>();
    private ShopTypeListBean selectedRoomType; // 选中的商家业态类型
    /**
     * An empty string means no county is chosen yet; both the address button and submit check it.
     */
    private String countyId = ""; // 区县ID
    private List<AddressEntity> addressList = new ArrayList<>();
    /**
     * Two picture sources: localPicPath is a picked but not yet uploaded file, picUrl is a server
     * URL; submit needs at least one.
     */
    private String localPicPath;
    private String picUrl;
    /**
     * Slot times are "HH:mm" strings; the second slot may stay null and is sent as such.
     */
    private String firstStartTime;
    private String firstEndTime;
    private String secondStartTime;
    private String secondEndTime;
    /**
     * Becomes true only in onVerifySuccess; until then every time-slot action opens the SMS dialog
     * instead.
     */
    private boolean verified = false;
    private AlertDialog verifyDialog;
    private EditText mobileInput;
    private EditText verifyInput;
    private CountDownTextView countDownView;

    @OnClick({R.id.ll_room_type, R.id.ll_address, R.id.ll_area, R.id.iv_add,
            R.id.iv_delete, R.id.tv_first, R.id.tv_second, R.id.iv_add_time,
            R.id.iv_add_personal, R.id.iv_first_delete, R.id.iv_second_delete})
    public void onClick(View view) {
        // Hides the keyboard on every click so pickers and dialogs are not covered.
        KeyboardUtils.hideSoftInput(etRoomMobile);
        switch (view.getId()) {
            // The first tap fetches the types; showRoomTypes then fills the cache and opens the
            // picker. Later taps reuse the cache.
            case R.id.ll_room_type:
                // 选择商店类型
                if (roomTypes.size() == 0) {
                    presenter.loadShopTypes(this);
                } else {
                    roomTypePicker.setPicker(roomTypes, roomTypeChildren);
                    roomTypePicker.show();
                }
                break;
            // Needs a county first because the map search is scoped by the chosen area text.
            case R.id.ll_address:
                // 选择经纬度
                if (TextUtils.isEmpty(countyId)) {
                    ToastUtils.showShort("请选择地区");
                    return;
                }
                openAddressActivity();
                break;
            case R.id.ll_area:
                // 选择区域
                if (addressList.size() == 0) {
                    presenter.loadRegions(this);
                } else {
                    addressDialog.initData(addressList);
                    addressDialog.show();
                }
                break;
            case R.id.iv_add:
                // 添加图片
                PicturePicker.openAvatarPicker(this);
                break;
            case R.id.iv_delete:
                // 删除图片
                picUrl = null;
                localPicPath = null;
                ivAdd.setVisibility(View.VISIBLE);
                llPic.setVisibility(View.GONE);
                break;
            case R.id.tv_first:
                // 营业时间
                if (!verified)
                    showVerifyDialog();
                else
                    showTimeDialog(true);
                break;
            case R.id.tv_second:
                // 第二个时间段
                if (!verified)
                    showVerifyDialog();
                else
                    showTimeDialog(false);
                break;
            // Fills the first slot if either end is missing, otherwise the second; when both are
            // complete the tap does nothing.
            case R.id.iv_add_time:
                // 添加营业时间段
                if (!verified)
                    showVerifyDialog();
                else if (TextUtils.isEmpty(firstStartTime) || TextUtils.isEmpty(firstEndTime))
                    showTimeDialog(true);
                else if (TextUtils.isEmpty(secondStartTime) || TextUtils.isEmpty(secondEndTime))
                    showTimeDialog(false);
                else
                    break;
                break;
            // The blank row is added first; collectPrincipals then skips it because it has no
            // bound view yet, and copies typed text into the existing beans before the redraw.
            case R.id.iv_add_personal:
                // 添加负责人
                principalAdapter.getData().add(new SubmitOrgBean().new UserInfo());
                collectPrincipals();
                principalAdapter.notifyDataSetChanged();
                // Posted so the scroll runs on a later looper turn, after the new row has been
                // laid out and the content height includes it.
                new Handler().post(() -> scrollToBottom());
                break;
            // Shifts the second slot into the first. Example: 08:00-11:00 and 14:00-18:00 become a
            // single slot 14:00~18:00. With no second slot, the first ends up empty and the time
            // row is hidden.
            case R.id.iv_first_delete:
                // 删除第一个时间段
                if (!verified)
                    showVerifyDialog();
                else {
                    firstStartTime = secondStartTime;
                    firstEndTime = secondEndTime;
                    secondStartTime = null;
                    secondEndTime = null;
                    ivAddTime.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(firstStartTime) && !TextUtils.isEmpty(firstEndTime)) {
                        llAddTime.setVisibility(View.VISIBLE);
                        tvFirst.setText(firstStartTime + "~" + firstEndTime);
                        llSecond.setVisibility(View.INVISIBLE);
                    } else {
                        llAddTime.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.iv_second_delete:
                // 删除第二个时间段
                if (!verified)
                    showVerifyDialog();
                else {
                    secondStartTime = null;
                    secondEndTime = null;
                    llSecond.setVisibility(View.INVISIBLE);
                    ivAddTime.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


    @Override
    public EditRoomPresenter createPresenter() {
        return new EditRoomPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_room;
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initData() {
        // Binding must come before any view field is used below.
        ButterKnife.bind(this);
        initTitleBar("基本信息");
        setTitleRightText("提交", this::onSubmitClicked);

        llAddTime.setVisibility(View.VISIBLE);
        // The result arrives in showShopDetail, which fills the form.
        presenter.loadCompanyOrg(this, getOrgInfo().getOrgId());
        roomTypePicker = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> onRoomTypePicked(options1, options2, options3, v)).build();
        // 地址选择对话框
        addressDialog = new AddressPickerDialog(this, R.style.Dialog);
        addressDialog.setAreaPickerViewCallback(new AddressPickerDialog.AreaPickerViewCallback() {

            @Override
            public void callback(int... indexes) {
            }

            // The last entry is the county and the earlier ones are higher levels. Names are
            // joined without a separator, for example province + city + county.
            @Override
            public void addressCallBack(AddressEntity... addresses) {
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < addresses.length; i++) {
                    // 最后一项为区县
                    if (i == addresses.length - 1) {
                        // 区县未变化时不做处理
                        if (addresses[i].getId().equals(countyId))
                            return;
                        countyId = addresses[i].getId();
                    }
                    buffer.append(addresses[i].getName());
                }
                tvArea.setText(buffer.toString());
                // 清空地址选择结果
                poiItem = null;
                tvAddress.setText("");
            }
        });

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; showShopDetail supplies the principal list with setNewData.
        principalAdapter = new EditRoomAdapter(R.layout.item_room_edit, null);
        mRecyclerView.setAdapter(principalAdapter);
        principalAdapter.bindToRecyclerView(mRecyclerView);
        principalAdapter.setOnItemChildClickListener((adapter, view1, position) -> onPrincipalRemoved(adapter, view1, position));
    }

    /**
     * 提交商户信息
     *
     * @param onlyInfo 为true时直接提交信息，为false时若选择了本地图片则先上传图片
     */
    private void submitRoom(boolean onlyInfo) {
        // Copies on-screen principal text into the beans before they are validated and sent.
        collectPrincipals();
        // 店铺名称
        String roomName = etRoomName.getText().toString().trim();
        // 店铺联系电话
        String roomMobile = etRoomMobile.getText().toString().trim();
        // 详细地址
        String address = tvAddress.getText().toString().trim();
        // 法人姓名
        String legalName = etLegalName.getText().toString().trim();
        // 法人电话
        String legalMobile = etLegalMobile.getText().toString().trim();

        // Checks run in this order and stop at the first failure, which is shown as a toast;
        // nothing is sent unless every check passes.
        if (selectedRoomType == null) {
            ToastUtils.showShort("请选择商户类型");
        } else if (TextUtils.isEmpty(roomName)) {
            ToastUtils.showShort("请输入餐厅名称");
        } else if (!PhoneUtils.isMobile(roomMobile)) {
            ToastUtils.showShort("请输入正确的联系电话");
        } else if (TextUtils.isEmpty(countyId)) {
            ToastUtils.showShort("请选择所在地区");
        } else if (TextUtils.isEmpty(address)) {
            ToastUtils.showShort("请选择详细地址");
        }
        // 营业时间一
        else if (TextUtils.isEmpty(firstStartTime) || TextUtils.isEmpty(firstEndTime)) {
            ToastUtils.showShort("请设置营业时间");
        } else if (TextUtils.isEmpty(picUrl) && TextUtils.isEmpty(localPicPath)) {
            ToastUtils.showShort("请选择封面图片");
        } else if (TextUtils.isEmpty(legalName)) {
            ToastUtils.showShort("请输入法人姓名");
        } else if (!PhoneUtils.isMobile(legalMobile)) {
            ToastUtils.showShort("请输入正确的法人电话");
        } else {
            // Each principal row needs both a name and a phone; one incomplete row blocks the
            // whole submit.
            for (int i = 0; i < principalAdapter.getData().size(); i++) {
                SubmitOrgBean.UserInfo userInfo = principalAdapter.getData().get(i);
                if (TextUtils.isEmpty(userInfo.getPrincipalName()) || TextUtils.isEmpty(userInfo.getPrincipalPhone())) {
                    ToastUtils.showShort("请填写完整的负责人信息");
                    return;
                }
            }

            SubmitOrgBean submitOrgBean = new SubmitOrgBean();
            submitOrgBean.setManageType(selectedRoomType.getManageTypeId());
            submitOrgBean.setOrgName(roomName);
            submitOrgBean.setOrgTelephone(roomMobile);
            submitOrgBean.setCountyId(countyId);
            submitOrgBean.setOrgAddress(address);
            submitOrgBean.setOrgLatitude(latitude);
            submitOrgBean.setOrgLongitude(longitude);
            submitOrgBean.setOpenStartTime1(firstStartTime);
            submitOrgBean.setOpenEndTime1(firstEndTime);
            submitOrgBean.setOpenStartTime2(secondStartTime);
            submitOrgBean.setOpenEndTime2(secondEndTime);
            submitOrgBean.setOrgPic(picUrl);
            submitOrgBean.setLegalPerson(legalName);
            submitOrgBean.setLegalPhone(legalMobile);
            submitOrgBean.setPrincipalList(principalAdapter.getData());
            // With a local picture and onlyInfo false, only the upload is started; onPicUploaded
            // stores the URL and calls back with onlyInfo true, which reruns validation and sends
            // the update with the new picUrl.
            if (onlyInfo)
                presenter.updateOrg(this, submitOrgBean, getOrgInfo().getOrgId());
            else {
                if (TextUtils.isEmpty(localPicPath)) {
                    presenter.updateOrg(this, submitOrgBean, getOrgInfo().getOrgId());
                } else {
                    presenter.uploadLogo(this, localPicPath);
                }
            }
        }
    }

    /**
     * openAddressActivity 跳转到搜索定位
     */
    private void openAddressActivity() {
        // Checks the displayed area text as well as countyId; the text is passed to the search
        // screen under the "date" key.
        String area = tvArea.getText().toString().trim();
        if (TextUtils.isEmpty(area))
            ToastUtils.showShort("请先选择地区");
        else {
            Intent intent = new Intent(this, AddressActivity.class);
            intent.putExtra("date", area);
            // The search screen reports back with result code 2, which onActivityResult handles
            // whatever the request code.
            startActivityForResult(intent, 1);
        }
    }

    /**
     * collectPrincipals 获取负责人信息
     */
    public void collectPrincipals() {
        // Only rows that currently have a bound view are read. Rows without one are skipped and
        // keep their earlier bean values; the mobile field is read whenever the name field exists.
        List<SubmitOrgBean.UserInfo> userInfos = principalAdapter.getData();
        for (int i = 0; i < userInfos.size(); i++) {
            EditText nameEdit = (EditText) principalAdapter.getViewByPosition(i, R.id.et_fz_name);
            EditText mobileEdit = (EditText) principalAdapter.getViewByPosition(i, R.id.et_fz_mobile);
            if (nameEdit != null) {
                String name = nameEdit.getText().toString().trim();
                String mobile = mobileEdit.getText().toString().trim();
                SubmitOrgBean.UserInfo userInfo = userInfos.get(i);
                userInfo.setPrincipalName(name);
                userInfo.setPrincipalPhone(mobile);
                userInfos.set(i, userInfo);
            }
        }
    }

    /**
     * onVerifySuccess 验证成功
     */
    public void onVerifySuccess() {
        // The slots become editable only after the SMS check; the add button shows only while the
        // second slot has no start time.
        tvFirst.setEnabled(true);
        tvSecond.setEnabled(true);
        if (TextUtils.isEmpty(secondStartTime)) {
            ivAddTime.setVisibility(View.VISIBLE);
        } else {
            ivAddTime.setVisibility(View.GONE);
        }
        ivAddTime.setImageResource(R.mipmap.icon_tj);
        ivFirstDelete.setVisibility(View.VISIBLE);
        ivSecondDelete.setVisibility(View.VISIBLE);
        verified = true;
        // The field is null only if verification succeeds without the dialog having been opened.
        if (verifyDialog != null)
            verifyDialog.dismiss();
    }

    /**
     * onSubmitSuccess
     *
     * @param msg 提交结果
     */
    public void onSubmitSuccess(String msg) {
        // The toast is shown after finish, so it stays visible over the previous screen.
        finish();
        ToastUtils.showShort(msg);
    }

    /**
     * onCodeSent 验证码已发送
     */
    public void onCodeSent() {
        ToastUtils.showShort("验证码已发送，请注意查收");
        // Starts the resend countdown on the view taken from the current verify dialog.
        countDownView.startCountDown();
    }

    /**
     * showShopDetail 显示商户信息
     */
    public void showShopDetail(ShopDetailBean detailBean) {
        tvRoomType.setText(detailBean.getManageName());
        tvAddress.setText(detailBean.getOrgAddress());
        // The area row shows the city name, while countyId is taken separately, so the address
        // button works without picking a region again.
        tvArea.setText(detailBean.getCityName());
        etRoomName.setText(detailBean.getOrgName());
        etRoomMobile.setText(detailBean.getOrgTelephone());
        ImageLoader2.loadCenterCropImage(this, detailBean.getOrgPic(), ivPic);
        llPic.setVisibility(View.VISIBLE);
        ivAdd.setVisibility(View.GONE);
        etLegalMobile.setText(detailBean.getLegalPhone());
        etLegalName.setText(detailBean.getLegalPerson());
        principalAdapter.setNewData(detailBean.getPrincipalList());
        // A server URL with no local path makes submit go straight to updateOrg with no upload.
        picUrl = detailBean.getOrgPic();
        firstStartTime = detailBean.getOpenStartTime1();
        firstEndTime = detailBean.getOpenEndTime1();
        secondStartTime = detailBean.getOpenStartTime2();
        secondEndTime = detailBean.getOpenEndTime2();
        countyId = detailBean.getCountyId();
        // Builds a type from the detail so submit passes the type check without the user opening
        // the type picker.
        selectedRoomType = new ShopTypeListBean();
        selectedRoomType.setTypeName(detailBean.getManageName());
        selectedRoomType.setManageTypeId(detailBean.getManageType());
        selectedRoomType.setTypePid(detailBean.getOrgAttr());
        latitude = detailBean.getOrgLatitude();
        longitude = detailBean.getOrgLongitude();

        // The text is set only when both ends exist, so a half-filled slot is stored but not
        // displayed.
        if (!TextUtils.isEmpty(detailBean.getOpenStartTime1()) &&
                !TextUtils.isEmpty(detailBean.getOpenEndTime1())) {
            firstStartTime = detailBean.getOpenStartTime1();
            firstEndTime = detailBean.getOpenEndTime1();
            tvFirst.setText(detailBean.getOpenStartTime1() + "-" + detailBean.getOpenEndTime1());
        }
        if (!TextUtils.isEmpty(detailBean.getOpenStartTime2()) &&
                !TextUtils.isEmpty(detailBean.getOpenEndTime2())) {
            secondStartTime = detailBean.getOpenStartTime2();
            secondEndTime = detailBean.getOpenEndTime2();
            tvSecond.setText(detailBean.getOpenStartTime2() + "-" + detailBean.getOpenEndTime2());
            llSecond.setVisibility(View.VISIBLE);
            ivAddTime.setVisibility(View.VISIBLE);
        } else {
            llSecond.setVisibility(View.INVISIBLE);
            ivAddTime.setVisibility(View.VISIBLE);
        }
    }

    /**
     * showAddresses 显示地区选择对话框
     */
    public void showAddresses(List<AddressEntity> addressEntities) {
        // Caches the regions so later taps open the dialog without another request.
        addressList = addressEntities;
        addressDialog.initData(addressList);
        addressDialog.show();
    }

    /**
     * showRoomTypes 显示商户业态类型
     */
    public void showRoomTypes(List<ShopTypeListBean> items) {
        // Appends to the cache. The child list is copied into a new list at the same index as its
        // parent, which onRoomTypePicked relies on.
        for (int i = 0; i < items.size(); i++) {
            roomTypes.add(items.get(i));
            List<ShopTypeListBean> childList = items.get(i).getChildList();
            List<ShopTypeListBean> children = new ArrayList<>();
            for (int j = 0; j < childList.size(); j++) {
                children.add(childList.get(j));
            }
            roomTypeChildren.add(children);
        }
        roomTypePicker.setPicker(roomTypes, roomTypeChildren);
        roomTypePicker.show();
    }

    /**
     * Called by the presenter after uploadLogo; the returned URL becomes picUrl and the submit is
     * repeated.
     */
    public void onPicUploaded(String result) {
        picUrl = result;
        submitRoom(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 188: 图片选择请求码
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调，会返回已选择图片集合
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList.size() > 0) {
                    // Uses the compressed file when the picker produced one, otherwise the
                    // original path. Only the first selected item is used.
                    localPicPath = TextUtils.isEmpty(selectList.get(0).getCompressPath()) ? selectList.get(0).getPath() : selectList.get(0).getCompressPath();
                    ImageLoader2.loadCenterCropImage(this, localPicPath, ivPic);
                    llPic.setVisibility(View.VISIBLE);
                    ivAdd.setVisibility(View.GONE);
                }
            }
        } else if (resultCode == 2) {
            // 地址搜索结果回调
            poiItem = data.getParcelableExtra("date");
            latitude = poiItem.getLatLonPoint().getLatitude();
            longitude = poiItem.getLatLonPoint().getLongitude();
            tvAddress.setText(poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet());
        }
    }

    /**
     * onPrincipalRemoved 删除一条负责人信息
     */
    private void onPrincipalRemoved(BaseQuickAdapter adapter, View view, int position) {
        KeyboardUtils.hideSoftInput(etRoomMobile);
        // Saves typed text into the beans before the row at position is removed, so the other rows
        // keep their input after the redraw.
        collectPrincipals();
        principalAdapter.getData().remove(position);
        principalAdapter.notifyDataSetChanged();
    }

    /**
     * pickEndTime 选择营业时间的结束时间
     */
    private void pickEndTime(boolean first, View v) {
        // The picked value is shown in the dialog and stored in the slot's field only when the range is confirmed.
        DialogUtils.createTimePickerWithRange(this, false, true,
                (date, view) -> onEndTimePicked(first, date, view)).show();
    }

    /**
     * pickFirstTime 选择营业时间的开始时间
     */
    private void pickFirstTime(boolean first, View v) {
        // The chosen time is only written to the dialog's start view; onTimeRangeConfirmed copies
        // it into the slot fields.
        DialogUtils.createTimePickerWithRange(this, false, true,
                (date, view) -> onFirstTimePicked(first, date, view)).show();
    }

    /**
     * showTimeDialog 显示营业时间选择对话框
     */
    private void showTimeDialog(boolean first) {
        // Pre-fills the dialog from the chosen slot, so a null slot shows empty text. The three
        // click handlers share the first flag to know which slot they edit.
        AlertDialog dialog = DialogUtils.createChooseTimeDialog(this);
        startTimeView = dialog.findViewById(R.id.tv_start_time);
        endTimeView = dialog.findViewById(R.id.tv_end_time);
        if (first) {
            startTimeView.setText(firstStartTime);
            endTimeView.setText(firstEndTime);
        } else {
            startTimeView.setText(secondStartTime);
            endTimeView.setText(secondEndTime);
        }
        dialog.findViewById(R.id.rl_first).setOnClickListener(v -> pickFirstTime(first, v));
        dialog.findViewById(R.id.rl_end_time).setOnClickListener(v -> pickEndTime(first, v));
        dialog.findViewById(R.id.tv_verify).setOnClickListener(v -> onTimeRangeConfirmed(first, dialog, v));
    }

    private void onRoomTypePicked(int options1, int options2, int options3, View v) {
        //返回的分别是三个级别的选中位置
        ShopTypeListBean roomTypeBean = roomTypes.get(options1);
        if (roomTypeBean.getChildList().size() == 0) {
            selectedRoomType = roomTypeBean;
        } else {
            selectedRoomType = (ShopTypeListBean) roomTypeBean.getChildList().get(options2);
        }
        tvRoomType.setText(selectedRoomType.getTypeName());
    }

    /**
     * scrollToBottom 滚到底部
     */
    private void scrollToBottom() {
        mNestedScrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
    }

    /**
     * Requires both ends. Confirming the first slot keeps the add row visible; confirming the
     * second hides the add button, since two slots is the limit.
     */
    private void onTimeRangeConfirmed(boolean first, AlertDialog dialog, View v) {
        if (first) {
            if (TextUtils.isEmpty(startTimeView.getText()) || TextUtils.isEmpty(endTimeView.getText())) {
                ToastUtils.showShort("请选择开始和结束时间");
                return;
            }
            firstStartTime = startTimeView.getText().toString();
            firstEndTime = endTimeView.getText().toString();
            tvFirst.setText(firstStartTime + "-" + firstEndTime);
            llAddTime.setVisibility(View.VISIBLE);
        } else {
            if (TextUtils.isEmpty(startTimeView.getText()) || TextUtils.isEmpty(endTimeView.getText())) {
                ToastUtils.showShort("请选择开始和结束时间");
                return;
            }
            secondStartTime = startTimeView.getText().toString();
            secondEndTime = endTimeView.getText().toString();
            tvSecond.setText(secondStartTime + "-" + secondEndTime);
            llSecond.setVisibility(View.VISIBLE);
            ivAddTime.setVisibility(View.GONE);
        }
        dialog.dismiss();
    }

    private void onEndTimePicked(boolean first, Date date, View view) {
        if (first) {
            // Formats as 24-hour "HH:mm". Example: 9:05 PM becomes "21:05". The value goes into
            // the shared end view for whichever slot is being edited.
            endTimeView.setText(DateUtils.format(date, "HH:mm"));
        } else {
            endTimeView.setText(DateUtils.format(date, "HH:mm"));
        }
    }

    private void onFirstTimePicked(boolean first, Date date, View view) {
        if (first) {
            startTimeView.setText(DateUtils.format(date, "HH:mm"));
        } else {
            startTimeView.setText(DateUtils.format(date, "HH:mm"));
        }
    }

    private void onSubmitClicked(View v) {
        // Starts the full path, which may upload a local picture before sending the update.
        submitRoom(false);
    }

    /**
     * showVerifyDialog 显示验证码对话框
     */
    private void showVerifyDialog() {
        // Builds a fresh dialog on each call and replaces the stored dialog and its input fields,
        // so the callbacks always act on the latest one.
        verifyDialog = DialogUtils.createMobileVerifyDialog(this);
        countDownView = verifyDialog.findViewById(R.id.cdt);
        mobileInput = verifyDialog.findViewById(R.id.et_mobile);
        verifyInput = verifyDialog.findViewById(R.id.et_verify);
        countDownView.setOnClickListener(this::onSendCodeClicked);
        verifyDialog.findViewById(R.id.tv_verify).setOnClickListener(this::onVerifyClicked);
    }

    private void onVerifyClicked(View v) {
        // The number is only checked for format here; only the code is passed to the presenter,
        // and success comes back through onVerifySuccess.
        String mobile = mobileInput.getText().toString().trim();
        String verifyCode = verifyInput.getText().toString().trim();
        if (TextUtils.isEmpty(mobile))
            ToastUtils.showShort("请输入手机号码");
        else if (!PhoneUtils.isMobile(mobile))
            ToastUtils.showShort("请输入正确的手机号码");
        else if (TextUtils.isEmpty(verifyCode))
            ToastUtils.showShort("请输入验证码");
        else
            presenter.checkSmsCode(this, verifyCode);
    }

    private void onSendCodeClicked(View v) {
        // After a valid number is sent, the presenter answers through onCodeSent, which starts the
        // countdown.
        String mobile = mobileInput.getText().toString().trim();
        if (TextUtils.isEmpty(mobile))
            ToastUtils.showShort("请输入手机号码");
        else if (!PhoneUtils.isMobile(mobile))
            ToastUtils.showShort("请输入正确的手机号码");
        else
            presenter.sendSmsCode(this, mobile);
    }
}
