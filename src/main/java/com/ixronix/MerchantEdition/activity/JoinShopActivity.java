/*
 * Collects a merchant's join application and submits it through JoinShopPresenter. The form holds
 * a shop type, name, phone, region, map address, up to two opening-hour ranges, a cover photo and
 * three capped photo groups. Region and shop-type data are fetched on first use and cached. Public
 * methods such as showAddressList, showShopTypes, fillShopData, setCoverPicUrl, onImageUploaded
 * and onUploadFinished take in loaded data and upload results. Submission runs in stages through
 * submitForm: validate, flatten the photo groups into allImages, upload the cover if it has no
 * URL, upload each local photo by index, then send the application once every photo is accounted
 * for.
 */
package com.ixronix.MerchantEdition.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.EditJoinImageAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.AddressEntity;
import com.ixronix.MerchantEdition.entry.ChildEvent;
import com.ixronix.MerchantEdition.entry.JoinShopBean;
import com.ixronix.MerchantEdition.entry.OrgPicListBean;
import com.ixronix.MerchantEdition.entry.ShopTypeListBean;
import com.ixronix.MerchantEdition.entry.UserInfo;
import com.ixronix.MerchantEdition.utils.PrefNormalUtils;

import com.blankj.utilcode.util.TimeUtils;
import app.presenter2.JoinShopPresenter;
import app.helper.BigImageViewer;
import app.helper.ImageLoader2;
import app.helper.PicturePicker;
import com.ixronix.MerchantEdition.widget.AddressPickerDialog;
import app.ui.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 入驻页面
 */
public class JoinShopActivity extends BasePActivity<JoinShopActivity, JoinShopPresenter> {
    /**
     * One adapter per photo group, created in initImageAdapters after a short delay; until then
     * they are null, which is why fillShopData checks before notifying.
     */
    private EditJoinImageAdapter environmentAdapter;
    private EditJoinImageAdapter hygieneAdapter;
    private EditJoinImageAdapter licenseAdapter;
    /**
     * Place picked in AddressActivity; cleared when the county changes because the old place may
     * lie outside the new area.
     */
    private PoiItem poiItem;
    /**
     * Coordinates sent with the application; set from the picked place in onActivityResult or from
     * fillShopData.
     */
    private double latitude, longitude;
    @BindView(R.id.tv_first)
    public TextView tvFirst;
    @BindView(R.id.tv_second)
    public TextView tvSecond;
    @BindView(R.id.et_room_name)
    public EditText etRoomName;
    @BindView(R.id.et_mobile)
    public EditText etMobile;
    @BindView(R.id.tv_area)
    public TextView tvArea;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.tv_room_type)
    public TextView tvRoomType;
    @BindView(R.id.iv_pic)
    public ImageView ivPic;
    @BindView(R.id.iv_add)
    public ImageView ivAdd;
    @BindView(R.id.iv_add_time)
    public ImageView ivAddTime;
    @BindView(R.id.rv_hygiene)
    public RecyclerView rvHygiene;
    @BindView(R.id.recycler_license)
    public RecyclerView rvLicense;
    @BindView(R.id.rv_environment)
    public RecyclerView rvEnvironment;
    /**
     * Labels inside the currently open time dialog; showTimeDialog repoints them on each call, and
     * the picker callbacks and confirmTimeRange read and write through them.
     */
    private TextView startTimeView, endTimeView;
    /**
     * Two opening-hour slots as HH:mm strings; a slot counts as set only when both its start and
     * end are non-empty, slot 1 is required at submit and slot 2 is optional.
     */
    private String openStartTime1, openStartTime2, openEndTime1, openEndTime2;
    private OptionsPickerView<ShopTypeListBean> shopTypePicker;
    /**
     * Parallel lists for the two-level shop-type picker: entry i of shopTypeChildren holds the
     * children of entry i of shopTypes, and is an empty list for a type without children.
     */
    private List<ShopTypeListBean> shopTypes = new ArrayList<>();
    private List<List<ShopTypeListBean>> shopTypeChildren = new ArrayList<>();
    /**
     * Type sent on submit, supplying the manage-type id and parent id; null until the user picks
     * one or fillShopData builds one, and submit stops while it is null.
     */
    private ShopTypeListBean selectedShopType;
    private AddressPickerDialog addressPicker;
    /**
     * Id of the deepest region level chosen; empty means no area yet, which blocks both the
     * detailed-address search and submit.
     */
    private String countyId = "";
    /**
     * Region tree cached after the first load so later taps reopen the picker without another
     * request.
     */
    private List<AddressEntity> addressList = new ArrayList<>();
    /**
     * Value of the launching intent's date extra; when non-empty an existing application is loaded
     * for editing, and the value is passed back to submitJoinApply.
     */
    private String entryDate;

    /**
     * Cover image: local path after picking, remote URL after upload or when prefilled. Submit
     * needs at least one of them and uploads the local file only while the URL is empty.
     */
    private String coverLocalPath, coverPicUrl;
    /**
     * Each photo group keeps two lists: the LocalMedia selection handed back to the picker, and
     * the OrgPicListBean list the adapter shows and submit sends, which can also hold prefilled
     * server images.
     */
    private List<OrgPicListBean> licenseList = new ArrayList<>();
    private List<LocalMedia> licenseMedia = new ArrayList<>();
    private List<LocalMedia> hygieneMedia = new ArrayList<>();
    private List<OrgPicListBean> hygieneList = new ArrayList<>();
    private List<LocalMedia> environmentMedia = new ArrayList<>();
    private List<OrgPicListBean> environmentList = new ArrayList<>();
    /**
     * Flattened environment, hygiene and license beans for upload; positions in this list are the
     * indexes passed to uploadImageWithIndex and received by onImageUploaded.
     */
    private List<OrgPicListBean> allImages = new ArrayList<>();

    /**
     * Loading overlay shown while the cover uploads; built in initData and dismissed in
     * onUploadFinished.
     */
    private Dialog loadingDialog;
    /**
     * pickType tells onActivityResult which group a picker result belongs to. uploadedCount counts
     * beans with no local path plus finished uploads in the current submission; the application is
     * sent when it reaches allImages.size(), and onUploadFinished resets it to 0.
     */
    private int pickType, uploadedCount = 0;//1封面 2食品经营许可证 3营业执照 4环境照片
    /**
     * From the type intent extra; decides whether a successful submit updates the logged-in user
     * and moves on, or only shows a confirmation dialog.
     */
    private boolean isBindUser;

    /**
     * Opens the place search seeded with the area text as its date extra; the reply is handled in
     * onActivityResult by result code 2, without checking request code 1.
     */
    private void openAddressPicker() {
        String address = tvArea.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showShort("请先选择地区");
        } else {
            Intent search = new Intent(this, AddressActivity.class);
            search.putExtra("date", address);
            startActivityForResult(search, 1);
        }
    }

    /**
     * Builds three 3-column grids capped at 6 images, wiring add, preview and delete to that
     * group's handlers. Each adapter receives the group's list object and the RecyclerView width;
     * getWidth() returns 0 before the view is laid out, and initData defers this call by 50 ms.
     */
    private void initImageAdapters() {
        rvEnvironment.setLayoutManager(new GridLayoutManager(this, 3));
        environmentAdapter = new EditJoinImageAdapter(this, () -> pickEnvironmentImages(), rvEnvironment.getWidth());
        environmentAdapter.setPictures(environmentList);
        environmentAdapter.setMaxCount(6);
        environmentAdapter.setMaxCount(6);
        rvEnvironment.setAdapter(environmentAdapter);
        environmentAdapter.setOnItemClickListener((position, view) -> previewEnvironmentImages(position, view));
        environmentAdapter.setOnImageDeleteListener((list, path) -> removeEnvironmentImage(list, path));
        rvLicense.setLayoutManager(new GridLayoutManager(this, 3));
        licenseAdapter = new EditJoinImageAdapter(this, () -> pickLicenseImages(), rvLicense.getWidth());
        licenseAdapter.setPictures(licenseList);
        licenseAdapter.setMaxCount(6);
        rvLicense.setAdapter(licenseAdapter);
        licenseAdapter.setOnItemClickListener((position, view) -> previewLicenseImages(position, view));
        licenseAdapter.setOnImageDeleteListener((list, path) -> removeLicenseImage(list, path));
        rvHygiene.setLayoutManager(new GridLayoutManager(this, 3));
        hygieneAdapter = new EditJoinImageAdapter(this, () -> pickHygieneImages(), rvHygiene.getWidth());
        hygieneAdapter.setPictures(hygieneList);
        hygieneAdapter.setMaxCount(6);
        rvHygiene.setAdapter(hygieneAdapter);
        hygieneAdapter.setOnItemClickListener((position, view) -> previewHygieneImages(position, view));
        hygieneAdapter.setOnImageDeleteListener((list, path) -> removeHygieneImage(list, path));
    }

    /**
     * Single handler for the form's tap targets; the keyboard is closed first so it does not stay
     * over the picker or dialog that opens.
     */
    @OnClick({R.id.tv_area, R.id.tv_room_type, R.id.iv_add,
            R.id.iv_add_time, R.id.iv_delete, R.id.tv_first,
            R.id.tv_second, R.id.iv_first_delete, R.id.iv_second_delete,
            R.id.ll_address})
    public void onClick(View view) {
        KeyboardUtils.hideSoftInput(etMobile);
        switch (view.getId()) {
            case R.id.tv_area:
                // The first tap only asks the presenter for regions, with no picker shown;
                // showAddressList caches a list and opens the picker. Once cached, taps reopen it
                // directly.
                if (addressList.size() == 0)
                    presenter.loadRegions(this);
                else {
                    addressPicker.initData(addressList);
                    addressPicker.show();
                }
                break;
            case R.id.tv_room_type: //选择经营类型
                // Same pattern for shop types, with showShopTypes filling the picker lists.
                if (shopTypes.size() == 0)
                    presenter.loadShopTypes(this);
                else {
                    shopTypePicker.setPicker(shopTypes, shopTypeChildren);
                    shopTypePicker.show();
                }
                break;
            case R.id.iv_add:
                pickType = 1;
                PicturePicker.openAvatarPicker(this);
                break;
            case R.id.iv_add_time:
                // Fills slot 1 first, then slot 2; when both are set the button does nothing.
                // Example: slot 1 = 09:00–14:00 with slot 2 empty opens the dialog for slot 2.
                if (TextUtils.isEmpty(openStartTime1) || TextUtils.isEmpty(openEndTime1)) {
                    showTimeDialog(true);
                } else if (TextUtils.isEmpty(openStartTime2) || TextUtils.isEmpty(openEndTime2)) {
                    showTimeDialog(false);
                }
                break;
            case R.id.iv_delete:
                // Clearing both cover fields makes submit ask for a cover again.
                coverLocalPath = null;
                coverPicUrl = null;
                ivAdd.setVisibility(View.VISIBLE);
                llPic.setVisibility(View.GONE);
                break;
            case R.id.tv_first:
                showTimeDialog(true);
                break;
            case R.id.tv_second:
                showTimeDialog(false);
                break;
            case R.id.iv_first_delete: //删除第一个时间
                // Deleting slot 1 moves slot 2 up so the required slot stays filled when a second
                // range exists. Example: 09:00–14:00 and 17:00–22:00 leave 17:00–22:00 as slot 1
                // and slot 2 empty; with no slot 2 both end up null and the row is hidden.
                openStartTime1 = openStartTime2;
                openEndTime1 = openEndTime2;
                openStartTime2 = null;
                openEndTime2 = null;
                ivAddTime.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(openStartTime1) && !TextUtils.isEmpty(openEndTime1)) {
                    llAddTime.setVisibility(View.VISIBLE);
                    tvFirst.setText(openStartTime1 + "~" + openEndTime1);
                    llSecond.setVisibility(View.INVISIBLE);
                } else
                    llAddTime.setVisibility(View.GONE);
                break;
            case R.id.iv_second_delete:
                // Slot 2 is hidden with INVISIBLE, keeping its space in the layout, and the add
                // button returns so the slot can be filled again.
                openStartTime2 = null;
                openEndTime2 = null;
                llSecond.setVisibility(View.INVISIBLE);
                ivAddTime.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_address:
                // The detailed-address search needs a county first; openAddressPicker also
                // requires the area text.
                if (!TextUtils.isEmpty(countyId))
                    openAddressPicker();
                else
                    ToastUtils.showShort("请选择地区");
                break;
        }
    }

    /**
     * Used by the address picker callback in initData to read and replace these fields; the
     * setters return the value just stored.
     */
    public static String getCountyId(JoinShopActivity activity) {
        return activity.countyId;
    }

    public static String setCountyId(JoinShopActivity activity, String countyId) {
        activity.countyId = countyId;
        return activity.countyId;
    }

    public static PoiItem setPoiItem(JoinShopActivity activity, PoiItem poiItem) {
        activity.poiItem = poiItem;
        return activity.poiItem;
    }

    /**
     * Caches the region tree and opens the area picker with it.
     */
    public void showAddressList(List<AddressEntity> list) {
        addressList = list;
        addressPicker.initData(list);
        addressPicker.show();
    }

    /**
     * options1 indexes the parent type and options2 its child; a parent without children is itself
     * the selection. Example: options1 = 0, where parent 0 has children [A, B], and options2 = 1
     * select B.
     */
    private void onShopTypeSelected(int options1, int options2, int options3, View view) {
        ShopTypeListBean seat = shopTypes.get(options1);
        if (seat.getChildList().size() == 0)
            selectedShopType = seat;
        else
            selectedShopType = seat.getChildList().get(options2);
        tvRoomType.setText(selectedShopType.getTypeName());
    }

    /**
     * Appends each type and a copy of its child list so index i stays aligned across shopTypes and
     * shopTypeChildren, then shows the picker. It adds to the existing lists, and the click
     * handler calls the presenter only while shopTypes is empty.
     */
    public void showShopTypes(List<ShopTypeListBean> list) {
        for (int i = 0; i < list.size(); i++) {
            shopTypes.add(list.get(i));
            List<ShopTypeListBean> children = list.get(i).getChildList();
            ArrayList<ShopTypeListBean> cityList = new ArrayList<>();
            for (int c = 0; c < children.size(); c++) {
                cityList.add(children.get(c));
            }
            shopTypeChildren.add(cityList);
        }
        shopTypePicker.setPicker(shopTypes, shopTypeChildren);
        shopTypePicker.show();
    }

    @BindView(R.id.ll_add_time)
    public LinearLayout llAddTime;
    @BindView(R.id.ll_second)
    public LinearLayout llSecond;
    @BindView(R.id.ll_pic)
    public LinearLayout llPic;

    @Override
    public JoinShopPresenter createPresenter() {
        return new JoinShopPresenter();
    }

    /**
     * 申请入驻后
     */
    public void onSubmitSuccess(String orgId) {
        // For a bound user the new org id is written into the in-memory user, persisted under
        // user_info and announced on the EventBus before moving to the review-status screen with
        // the id as its date extra; otherwise a dialog confirms and its button closes the page.
        if (isBindUser) {
            UserInfo mSelf = getMyApp().getUserInfo();
            mSelf.setOrgId(orgId);
            getMyApp().setUserInfo(mSelf);
            PrefNormalUtils.getInstance(this).putObject("user_info", mSelf);
            EventBus.getDefault().post(new ChildEvent(ChildEvent.JUMP_SUBMIT_SUCCESS, 0, null));
            Intent intent1 = new Intent(this, JoinCheckActivity.class);
            intent1.putExtra("date", orgId);
            startActivity(intent1);
            finish();
        } else
            DialogUtils.createJoinDialog(this, "您的信息已提交成功\n请等待审核", () -> closeActivity());
    }

    private void closeActivity() {
        finish();
    }

    /**
     * Handles picker results (RESULT_OK with CHOOSE_REQUEST), using pickType to choose the group,
     * and place-search results (result code 2) from openAddressPicker. An empty selection changes
     * nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList.size() > 0) {
                    if (pickType == 1) { //封面图片
                        // The compressed file is preferred and the original path used when no
                        // compressed path exists; the same rule builds the group beans and matches
                        // deletions.
                        coverLocalPath = TextUtils.isEmpty(selectList.get(0).getCompressPath()) ?
                                selectList.get(0).getPath() : selectList.get(0).getCompressPath();
                        ImageLoader2.loadCenterCropImage(this, coverLocalPath, ivPic);
                        llPic.setVisibility(View.VISIBLE);
                        ivAdd.setVisibility(View.GONE);
                    } else if (pickType == 2) { //已选卫生
                        hygieneMedia = selectList;
                        // The new selection replaces hygieneMedia, so earlier local beans are
                        // dropped and rebuilt from it while beans without a local path, such as
                        // prefilled server images, stay. Example: 2 server images and 3 earlier
                        // picks followed by a selection of 4 give 2 + 4 = 6 beans.
                        Iterator<OrgPicListBean> it = hygieneList.iterator();
                        while (it.hasNext()) {
                            OrgPicListBean pic = it.next();
                            if (!TextUtils.isEmpty(pic.getPicLocal()))//本地图片
                                //移除旧的选择,下面重新添加
                                it.remove();
                        }
                        for (int i = 0; i < hygieneMedia.size(); i++) {
                            OrgPicListBean numBean = new OrgPicListBean();
                            // picSort is the index within this selection and picType marks the
                            // group: 3 here, 1 for license and 2 for environment, matching the
                            // split in fillShopData.
                            numBean.setPicSort(i);
                            numBean.setPicPosition(0);
                            numBean.setPicLocal(TextUtils.isEmpty(hygieneMedia.get(i).getCompressPath()) ?
                                    hygieneMedia.get(i).getPath() : hygieneMedia.get(i).getCompressPath());
                            numBean.setPicType(3);
                            hygieneList.add(numBean);
                        }
                        hygieneAdapter.setPictures(hygieneList);
                        hygieneAdapter.notifyDataSetChanged();
                    } else if (pickType == 3) { //资质证书照片
                        // Same replace-and-rebuild as the hygiene branch, for the license group
                        // with picType 1.
                        licenseMedia = selectList;
                        Iterator<OrgPicListBean> it = licenseList.iterator();
                        while (it.hasNext()) {
                            OrgPicListBean pic = it.next();
                            if (!TextUtils.isEmpty(pic.getPicLocal()))//本地图片
                                //移除旧的选择,下面重新添加
                                it.remove();
                        }
                        for (int i = 0; i < licenseMedia.size(); i++) {
                            OrgPicListBean numBean = new OrgPicListBean();
                            numBean.setPicSort(i);
                            numBean.setPicPosition(0);
                            numBean.setPicLocal(TextUtils.isEmpty(licenseMedia.get(i).getCompressPath()) ?
                                    licenseMedia.get(i).getPath() : licenseMedia.get(i).getCompressPath());
                            numBean.setPicType(1);
                            licenseList.add(numBean);
                        }
                        licenseAdapter.setPictures(licenseList);
                        licenseAdapter.notifyDataSetChanged();
                    } else { //环境照片
                        // Any other pickType, in practice 4, lands in the environment group with
                        // picType 2.
                        environmentMedia = selectList;
                        Iterator<OrgPicListBean> it = environmentList.iterator();
                        while (it.hasNext()) {
                            OrgPicListBean pic = it.next();
                            if (!TextUtils.isEmpty(pic.getPicLocal()))//本地图片
                                //移除旧的选择,下面重新添加
                                it.remove();
                        }
                        for (int i = 0; i < environmentMedia.size(); i++) {
                            OrgPicListBean numBean = new OrgPicListBean();
                            numBean.setPicSort(i);
                            numBean.setPicPosition(0);
                            numBean.setPicLocal(TextUtils.isEmpty(environmentMedia.get(i).getCompressPath()) ?
                                    environmentMedia.get(i).getPath() : environmentMedia.get(i).getCompressPath());
                            numBean.setPicType(2);
                            environmentList.add(numBean);
                        }
                        environmentAdapter.setPictures(environmentList);
                        environmentAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else if (resultCode == 2) {
            // Reads the place from the date extra, keeps its coordinates for submit and shows
            // province, city, ad name and snippet joined without separators.
            poiItem = data.getParcelableExtra("date");
            latitude = poiItem.getLatLonPoint().getLatitude();
            longitude = poiItem.getLatLonPoint().getLongitude();
            tvAddress.setText(poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet());
        }
    }

    /**
     * Order is environment, hygiene, license, so with 2 environment, 1 hygiene and 1 license photo
     * the hygiene bean sits at index 2. addAll copies references, so URLs written through
     * allImages also appear on the beans in the group lists.
     */
    public void mergeImageLists() {
        allImages.clear();
        allImages.addAll(environmentList);
        allImages.addAll(hygieneList);
        allImages.addAll(licenseList);
    }

    private void onStartTimeSelected(boolean isFirst, Date date, View view) {
        // The picked time is shown in the dialog and stored only when the range is confirmed.
        startTimeView.setText(TimeUtils.date2String(date, "HH:mm"));
    }

    private void onEndTimeSelected(boolean isFirst, Date date, View view) {
        endTimeView.setText(TimeUtils.date2String(date, "HH:mm"));
    }

    /**
     * Opens a time picker whose result goes only to the end label of the open dialog; nothing is
     * stored until confirmTimeRange.
     */
    private void pickEndTime(boolean isFirst, View mWindowView) {
        DialogUtils.createTimePickerWithRange(this, false, true, (date, v) ->
                onEndTimeSelected(isFirst, date, v)).show();
    }

    private void pickStartTime(boolean isFirst, View mWindowView) {
        DialogUtils.createTimePickerWithRange(this, false, true, (date, v) ->
                onStartTimeSelected(isFirst, date, v)).show();
    }

    /**
     * Both labels must be non-empty before the range is kept; otherwise a toast appears and the
     * dialog stays open. Confirming slot 2 also hides the add button, since both slots are then
     * set.
     */
    private void confirmTimeRange(boolean isFirst, AlertDialog dialog, View v) {
        if (isFirst) {
            if (TextUtils.isEmpty(startTimeView.getText()) || TextUtils.isEmpty(endTimeView.getText())) {
                ToastUtils.showShort("请选择开始和结束时间");
                return;
            }
            openStartTime1 = startTimeView.getText().toString();
            openEndTime1 = endTimeView.getText().toString();
            tvFirst.setText(openStartTime1 + "-" + openEndTime1);
            llAddTime.setVisibility(View.VISIBLE);
        } else {
            if (TextUtils.isEmpty(startTimeView.getText()) || TextUtils.isEmpty(endTimeView.getText())) {
                ToastUtils.showShort("请选择开始和结束时间");
                return;
            }
            openStartTime2 = startTimeView.getText().toString();
            openEndTime2 = endTimeView.getText().toString();
            tvSecond.setText(openStartTime2 + "-" + openEndTime2);
            llSecond.setVisibility(View.VISIBLE);
            ivAddTime.setVisibility(View.GONE);
        }
        dialog.dismiss();
    }

    /**
     * 选择开始/结束时间
     *
     * @param isFirst
     */
    private void showTimeDialog(boolean isFirst) {
        // A fresh dialog per call; the label fields are repointed to it and pre-filled from the
        // slot being edited, so editing an existing range starts from its current times.
        AlertDialog selectDialog = DialogUtils.createChooseTimeDialog(this);
        startTimeView = selectDialog.findViewById(R.id.tv_start_time);
        endTimeView = selectDialog.findViewById(R.id.tv_end_time);
        if (isFirst) {
            startTimeView.setText(openStartTime1);
            endTimeView.setText(openEndTime1);
        } else {
            startTimeView.setText(openStartTime2);
            endTimeView.setText(openEndTime2);
        }
        selectDialog.findViewById(R.id.rl_first).setOnClickListener(v -> pickStartTime(isFirst, v));
        selectDialog.findViewById(R.id.rl_end_time).setOnClickListener(v -> pickEndTime(isFirst, v));
        selectDialog.findViewById(R.id.tv_verify).setOnClickListener(v -> confirmTimeRange(isFirst, selectDialog, v));
    }

    /**
     * Staged submit. (false, false), from the title button, validates, builds allImages, then
     * uploads the cover if it has no URL or moves on to (true, false). (true, false) uploads each
     * photo that has a local path by its allImages index, counts the rest, and goes to (true,
     * true) once the count reaches the total. (true, false) and (true, true) send the application
     * when allImages is empty, and (true, true) sends it otherwise. Every stage repeats the
     * validation.
     */
    private void submitForm(boolean isFirst, boolean isToRetry) {
        // Checks run in a fixed order and stop at the first failure with a toast; environment
        // photos and the second time slot are optional.
        String roomName = etRoomName.getText().toString().trim();
        String mobile = etMobile.getText().toString().trim();
        String address = tvAddress.getText().toString().trim();
        //判断是否有营业时长,营业地址
        if (selectedShopType == null) {
            ToastUtils.showShort("请选择经营类型");
            return;
        }
        if (TextUtils.isEmpty(roomName)) {
            ToastUtils.showShort("请输入餐厅名称");
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort("请输入联系电话");
            return;
        }
        if (TextUtils.isEmpty(countyId)) {
            ToastUtils.showShort("请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showShort("请选择详细地址");
            return;
        }
        if (TextUtils.isEmpty(openStartTime1) || TextUtils.isEmpty(openEndTime1)) {
            ToastUtils.showShort("请设置营业时间");
            return;
        }
        if (licenseList.size() == 0) {
            ToastUtils.showShort("请上传营业执照");
            return;
        }
        if (hygieneList.size() == 0) {
            ToastUtils.showShort("请上传食品经营许可证");
            return;
        }
        if (TextUtils.isEmpty(coverPicUrl) && TextUtils.isEmpty(coverLocalPath)) {
            ToastUtils.showShort("请选择封面图片");
            return;
        }
        // allImages is rebuilt only in the first stage, so later stages keep the indexes the
        // uploads refer to.
        if (!isFirst && !isToRetry) this.mergeImageLists();
        if (isFirst) { //先上传商铺的图片
            // With no photos there is nothing to upload and the application is sent at once.
            if (allImages.size() == 0)
                presenter.submitJoinApply(this, countyId, selectedShopType.getManageTypeId(),
                        openStartTime1, openEndTime1, openStartTime2, openEndTime2, address,
                        selectedShopType.getTypePid(), entryDate, latitude, longitude, roomName,
                        coverPicUrl, allImages, mobile);
            else {
                if (isToRetry) {
                    presenter.submitJoinApply(this, countyId, selectedShopType.getManageTypeId(),
                            openStartTime1, openEndTime1, openStartTime2, openEndTime2, address,
                            selectedShopType.getTypePid(), entryDate, latitude, longitude, roomName,
                            coverPicUrl, allImages, mobile);
                } else {
                    // Each local photo is uploaded with its index; beans without a local path
                    // count as done immediately. If none was local, the count already equals the
                    // total and the application is sent here instead of from onImageUploaded.
                    for (int i = 0; i < allImages.size(); i++) {
                        if (!TextUtils.isEmpty(allImages.get(i).getPicLocal())) {
                            presenter.uploadImageWithIndex(this, allImages.get(i).getPicLocal(), i);
                        } else {
                            uploadedCount++;
                        }
                    }
                    if (uploadedCount == allImages.size() && uploadedCount == allImages.size()) {
                        submitForm(true, true);
                    }
                }
            }
        } else {
            // The cover goes up first behind the loading overlay; setCoverPicUrl then continues to
            // the photo stage.
            if (TextUtils.isEmpty(coverPicUrl)) {
                presenter.uploadImage(this, coverLocalPath);
                loadingDialog.show();
            } else
                submitForm(true, false);
        }
    }

    /**
     * While this group has no picks the picker cap is 6 minus the beans already shown, so 2 server
     * images leave 4; once picks exist the cap is 6.
     */
    private void pickEnvironmentImages() {
        pickType = 4;
        PicturePicker.openImagePicker(this, environmentMedia, environmentMedia.size() == 0 ? 6 - environmentList.size() : 6);
    }

    /**
     * Each tile's remote URL is preferred, with its local path as fallback; list order is kept so
     * position maps straight to the tapped tile.
     */
    private void previewEnvironmentImages(int position, View view) {
        List<String> pics = new ArrayList<>();
        for (int i = 0; i < environmentList.size(); i++) {
            pics.add(TextUtils.isEmpty(environmentList.get(i).getPicUrl()) ? environmentList.get(i).getPicLocal() :
                    environmentList.get(i).getPicUrl());
        }
        BigImageViewer.showBigImages(this, pics, position);
    }

    /**
     * Takes over the list the adapter passes after a delete and drops the matching LocalMedia,
     * compared by compressed-else-original path as when the bean was built, so the next picker
     * launch is not handed the deleted file.
     */
    private void removeEnvironmentImage(List list, String path) {
        environmentList = list;
        Iterator<LocalMedia> it = environmentMedia.iterator();
        while (it.hasNext()) {
            LocalMedia media = it.next();
            if ((TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath()).equals(path))
                it.remove();
        }
    }

    /**
     * Same cap rule as the environment group: 6 minus the shown beans while no license picks
     * exist, otherwise 6.
     */
    private void pickLicenseImages() {
        pickType = 3;
        PicturePicker.openImagePicker(this, licenseMedia, licenseMedia.size() == 0 ? 6 - licenseList.size() : 6);
    }

    private void previewLicenseImages(int position, View view) {
        List<String> pics = new ArrayList<>();
        for (int i = 0; i < licenseList.size(); i++) {
            pics.add(TextUtils.isEmpty(licenseList.get(i).getPicUrl()) ? licenseList.get(i).getPicLocal() :
                    licenseList.get(i).getPicUrl());
        }
        BigImageViewer.showBigImages(this, pics, position);
    }

    private void removeLicenseImage(List list, String path) {
        licenseList = list;
        Iterator<LocalMedia> it = licenseMedia.iterator();
        while (it.hasNext()) {
            LocalMedia media = it.next();
            if ((TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath()).equals(path))
                it.remove();
        }
    }

    /**
     * The hygiene picker always opens with a cap of 6, regardless of prefilled images.
     */
    private void pickHygieneImages() {
        pickType = 2;
        PicturePicker.openImagePicker(this, hygieneMedia, 6);
    }

    /**
     * Same URL-over-local-path rule as previewEnvironmentImages, for the hygiene group.
     */
    private void previewHygieneImages(int position, View view) {
        List<String> pics = new ArrayList<>();
        for (int i = 0; i < hygieneList.size(); i++) {
            pics.add(TextUtils.isEmpty(hygieneList.get(i).getPicUrl()) ? hygieneList.get(i).getPicLocal() :
                    hygieneList.get(i).getPicUrl());
        }
        BigImageViewer.showBigImages(this, pics, position);
    }

    /**
     * Same delete handling as removeEnvironmentImage, for the hygiene list and its selection.
     */
    private void removeHygieneImage(List list, String path) {
        hygieneList = list;
        Iterator<LocalMedia> it = hygieneMedia.iterator();
        while (it.hasNext()) {
            LocalMedia media = it.next();
            if ((TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath()).equals(path))
                it.remove();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_join_shop;
    }

    /**
     * Reads the launch extras, starts loading an existing application when an entry date is given,
     * builds the loading overlay and the shop-type and area pickers, defers adapter setup, and
     * wires the title's right-hand button to submit.
     */
    @Override
    public void initData() {
        ButterKnife.bind(this);
        initTitleBar("申请入驻");
        entryDate = this.getIntent().getStringExtra("date");
        isBindUser = this.getIntent().getBooleanExtra("type", false);
        if (!TextUtils.isEmpty(entryDate))
            presenter.loadJoinApply(this, entryDate);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_loading, null); //得到加载view
        // The overlay cannot be closed by touch or back, so it stays until onUploadFinished
        // dismisses it.
        loadingDialog = new Dialog(this, R.style.MyDialogStyle);//加载dialog
        //将布局设置给Dialog
        loadingDialog.setContentView(v, new LinearLayout.LayoutParams(-1, -1));
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);

        shopTypePicker = new OptionsPickerBuilder(this, (options1, options2, options3, v1)
                -> onShopTypeSelected(options1, options2, options3, v1)).build();
        addressPicker = new AddressPickerDialog(this, R.style.Dialog);
        addressPicker.setAreaPickerViewCallback(new AddressPickerDialog.AreaPickerViewCallback() {
            @Override
            public void addressCallBack(AddressEntity... addressEntities) {
                // Concatenates the names of all levels, and the last level's id becomes countyId.
                // Reselecting the same county returns before touching the area text or address.
                // Example: three levels ending in a new county set countyId to that id and show
                // the three names joined without separators.
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < addressEntities.length; i++) {
                    if (i == addressEntities.length - 1) {
                        if (addressEntities[i].getId().equals(JoinShopActivity.getCountyId(JoinShopActivity.this)))
                            return;
                        JoinShopActivity.setCountyId(JoinShopActivity.this, addressEntities[i].getId());
                    }
                    sb.append(addressEntities[i].getName());
                }
                tvArea.setText(sb.toString());
                // A new county invalidates the chosen place and detailed address, so both are
                // cleared and must be picked again.
                setPoiItem(JoinShopActivity.this, null);
                tvAddress.setText("");
            }

            @Override
            public void callback(int... separatedIndex) {

            }
        });
        // Adapter setup waits 50 ms so the grids can be measured; until it runs the adapter fields
        // stay null.
        new Handler().postDelayed(() -> initImageAdapters(), 50);
        setTitleRightText("确定", view1 -> onSubmitClick(view1));
    }

    @Override
    public void initEvents() {

    }

    /**
     * Entry into the first stage of submitForm.
     */
    private void onSubmitClick(View view) {
        submitForm(false, false);
    }

    /**
     * 图片处理
     *
     * @param json
     */
    public void setCoverPicUrl(String json) {
        // Stores the uploaded cover URL and resumes submitForm at the photo stage, which runs the
        // validation again on the current form values.
        this.coverPicUrl = json;
        submitForm(true, false);
    }

    /**
     * Records one finished upload, writes its URL onto the bean at that allImages index, and sends
     * the application when the count reaches the total, which already includes beans counted as
     * remote.
     */
    public void onImageUploaded(String url, int position) {
        uploadedCount++;
        allImages.get(position).setPicUrl(url);
        if (uploadedCount == allImages.size()) submitForm(true, true);
    }

    /**
     * Resets the counter so a later submission counts from zero, and hides the overlay.
     */
    public void onUploadFinished() {
        uploadedCount = 0;
        loadingDialog.dismiss();
    }

    /**
     * 修改商户信息.
     *
     * @param shopBean
     */
    public void fillShopData(JoinShopBean shopBean) {
        // The rebuilt type carries only the name and manage-type id from the application.
        selectedShopType = new ShopTypeListBean();
        selectedShopType.setTypeName(shopBean.getManageName());
        selectedShopType.setManageTypeId(shopBean.getManageType());
        tvRoomType.setText(shopBean.getManageName());
        etRoomName.setText(shopBean.getOrgName());
        etMobile.setText(shopBean.getOrgTelephone());
        tvArea.setText(shopBean.getRegionName());
        tvAddress.setText(shopBean.getOrgAddress());
        // A non-empty cover URL makes submit skip the cover upload.
        coverPicUrl = shopBean.getOrgPic();
        ImageLoader2.loadCenterCropImage(this, shopBean.getOrgPic(), ivPic);
        llPic.setVisibility(View.VISIBLE);
        ivAdd.setVisibility(View.GONE);
        openStartTime1 = shopBean.getOpenStartTime1();
        openStartTime2 = shopBean.getOpenStartTime2();
        openEndTime1 = shopBean.getOpenEndTime1();
        openEndTime2 = shopBean.getOpenEndTime2();
        latitude = shopBean.getOrgLatitude();
        longitude = shopBean.getOrgLongitude();
        countyId = shopBean.getCountyId();
        // Slot rows are shown only for complete ranges; the second row is made INVISIBLE rather
        // than GONE.
        if (!TextUtils.isEmpty(shopBean.getOpenStartTime1()) && !TextUtils.isEmpty(shopBean.getOpenEndTime1())) {
            openStartTime1 = shopBean.getOpenStartTime1();
            openEndTime1 = shopBean.getOpenEndTime1();
            llAddTime.setVisibility(View.VISIBLE);
            tvFirst.setText(shopBean.getOpenStartTime1() + "-" + shopBean.getOpenEndTime1());
        } else
            llAddTime.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(shopBean.getOpenStartTime2()) && !TextUtils.isEmpty(shopBean.getOpenEndTime2())) {
            openStartTime2 = shopBean.getOpenStartTime2();
            openEndTime2 = shopBean.getOpenEndTime2();
            tvSecond.setText(shopBean.getOpenStartTime2() + "-" + shopBean.getOpenEndTime2());
            llSecond.setVisibility(View.VISIBLE);
        } else
            llSecond.setVisibility(View.INVISIBLE);
        // The add button stays visible after prefill; a tap on it still opens only an incomplete
        // slot and does nothing when both are set.
        ivAddTime.setVisibility(View.VISIBLE);
        // Server images are sorted into groups by picType (2 environment, 3 hygiene, 1 license);
        // beans of any other type are neither shown nor submitted.
        for (OrgPicListBean bean : shopBean.getOrgPicList()) {
            if (bean.getPicType() == 2)
                environmentList.add(bean);
            else if (bean.getPicType() == 3)
                hygieneList.add(bean);
            else if (bean.getPicType() == 1)
                licenseList.add(bean);
        }
        // initImageAdapters hands the adapters these same list objects, so adding to the lists is
        // enough until it has run, and notifying is enough after.
        if (hygieneAdapter == null) return;
        hygieneAdapter.notifyDataSetChanged();
        licenseAdapter.notifyDataSetChanged();
        environmentAdapter.notifyDataSetChanged();
    }
}
