/*
 * Form for adding or editing a staff member: name, mobile, organization, roles, health-certificate
 * dates and a certificate photo. A ShopUserListBean in the date extra switches to edit mode and
 * pre-fills the fields; without one, a new record is created. Organization and role lists are
 * fetched by the presenter on the first tap and handed to setOrgs or setRoles, which open the
 * pickers. Submitting validates the form; a newly picked photo is uploaded first, and onUploadDone
 * calls submit again with the URL before the presenter saves or updates and calls onSaveSuccess.
 */
package com.ixronix.MerchantEdition.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.OrgListBean;
import com.ixronix.MerchantEdition.entry.RoleBean;
import com.ixronix.MerchantEdition.entry.ShopUserListBean;

import com.blankj.utilcode.util.TimeUtils;
import app.presenter2.AddFunctionaryPresenter;
import app.helper.ImageLoader2;
import app.helper.PicturePicker;
import app.helper.AppUtils;
import app.ui.dialog.ChooseMenuDialog;
import app.ui.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AddFunctionaryActivity extends BasePActivity<AddFunctionaryActivity, AddFunctionaryPresenter> {
    @BindView(R.id.tv_org)
    public TextView tvOrg;
    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.et_mobile)
    public EditText etMobile;
    @BindView(R.id.tv_work)
    public TextView tvWork;
    @BindView(R.id.iv_pic)
    public ImageView ivPic;
    @BindView(R.id.nsv)
    public NestedScrollView nsv;
    @BindView(R.id.tv_start_time)
    public TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    public TextView tvEndTime;
    @BindView(R.id.iv_add)
    public ImageView ivAdd;
    @BindView(R.id.ll_pic)
    public LinearLayout llPic;
    @BindView(R.id.rb_no)
    public RadioButton rbNo;
    @BindView(R.id.rb_yes)
    public RadioButton rbYes;
    @BindView(R.id.rg_group)
    public RadioGroup rgGroup;
    @BindView(R.id.tv_org_name)
    public TextView tvOrgName;
    @BindView(R.id.ll_mobile)
    public LinearLayout llMobile;


    /**
     * Null until an organization is picked, except in edit mode, where initData builds it from the
     * record.
     */
    private OrgListBean selectOrg;

    /**
     * Role ids joined with commas, for example "3,7"; submit rejects the form while this is empty.
     */
    private String roleIds;
    private List<RoleBean> roles = new ArrayList<>();

    private List<OrgListBean> orgs = new ArrayList<>();
    /**
     * Local path of a newly picked photo; when it is non-empty, submit uploads it before saving.
     */
    private String picPath;
    private String startTime;
    private String endTime;
    /**
     * Remote URL of the existing photo; set to an empty string when the user deletes the picture.
     */
    private String healthPic;
    private ShopUserListBean detail;
    /**
     * 2 corresponds to rb_yes and requires an 11-digit mobile; 1 corresponds to rb_no and sends an
     * empty mobile. The default of 2 matches rbYes being checked in add mode.
     */
    private int accountType = 2;


    @OnClick({R.id.tv_org, R.id.tv_work,  R.id.iv_add, R.id.iv_delete, R.id.ll_start_time,
            R.id.ll_end_time})
    public void onClick(View view) {
        // Hides the keyboard so the picker dialogs are not covered by it.
        KeyboardUtils.hideSoftInput(view);
        switch (view.getId()) {
            case R.id.tv_org:
                // The first tap only starts the fetch; setOrgs opens the picker once the list
                // arrives. If the result is empty, every tap fetches again.
                if (orgs.size() == 0) {
                    presenter.loadOrgs(this);
                    return;
                }
                showOrgPicker();
                break;
            case R.id.tv_work:
                if (roles.size() == 0) {
                    presenter.loadRoles(this);
                    return;
                }
                showRolePicker();
                break;

            case R.id.iv_add://上传体检资料
                // The chosen image comes back through onActivityResult with CHOOSE_REQUEST.
                PicturePicker.openAvatarPicker(this);
                break;

            case R.id.iv_delete:
                // Clears both the pending local file and the existing URL, so the next save sends
                // an empty photo field.
                picPath = null;
                healthPic = "";
                ivAdd.setVisibility(View.VISIBLE);
                llPic.setVisibility(View.GONE);
                break;

            case R.id.ll_start_time:
                // The start date is accepted only if no end date is set yet or it falls on or
                // before the end date. Picking a day after the end date shows a toast and keeps
                // the previous start date.
                DialogUtils.createTimePickerWithRange(this, true, false, (date, v) -> {
                    String year = TimeUtils.date2String(date, "yyyy-MM-dd");
                    if (TextUtils.isEmpty(endTime)) {
                        startTime = year;
                        tvStartTime.setText(year);
                    } else {
                        if (AppUtils.isDateOnOrBefore(year, endTime, "yyyy-MM-dd")) {
                            startTime = year;
                            tvStartTime.setText(year);
                        } else {
                            ToastUtils.showShort("开始时间不能大于结束时间");
                        }
                    }
                }).show();
                break;

            case R.id.ll_end_time:
                DialogUtils.createTimePickerWithRange(this, true, false, (date, v) -> {
                    String year = TimeUtils.date2String(date, "yyyy-MM-dd");
                    if (TextUtils.isEmpty(startTime)) {
                        endTime = year;
                        tvEndTime.setText(year);
                    } else {
                        // Mirrors the start-date rule, so picking the same day as the start date
                        // passes the check.
                        if (AppUtils.isDateOnOrBefore(startTime, year, "yyyy-MM-dd")) {
                            endTime = year;
                            tvEndTime.setText(year);
                        } else {
                            ToastUtils.showShort("结束时间不能小于开始时间");
                        }
                    }
                }).show();
                break;
        }
    }

    /**
     * imgUrl is null when called from the title button and holds the uploaded URL when called from
     * onUploadDone, so validation runs again on the second pass.
     */
    private void submit(String imgUrl) {
        String name = etName.getText().toString().trim();
        String mobile = etMobile.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入姓名");
            return;
        }

        if (accountType == 2) {
            // The length rule applies only to accounts of type 2; type 1 skips the mobile check
            // entirely.
            if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
                ToastUtils.showShort("请输入正确的手机号");
                return;
            }
        }


        if (selectOrg == null) {
            ToastUtils.showShort("请选择归属餐饮单位");
            return;
        }

        if (TextUtils.isEmpty(roleIds)) {
            ToastUtils.showShort("请选择职务");
            return;
        }

        // Type 1 accounts discard any mobile text the user typed.
        if(accountType==1) {
            mobile="";
        }

        // With no new photo, the record is saved with healthPic as it stands: null in add mode,
        // the existing URL, or an empty string after a delete.
        if (TextUtils.isEmpty(picPath)) {
            if (detail == null) {
                presenter.saveStaff(this, mobile, roleIds, name, startTime, endTime, healthPic,
                        selectOrg.getOrgId(), accountType);
            } else {
                // The update sends both the newly chosen org id and the record's original org id.
                presenter.updateStaff(this, roleIds, detail.getUserId(), name, startTime,
                        endTime, healthPic, selectOrg.getOrgId(), detail.getOrgId(), mobile,accountType);
            }
        } else {
            // With a photo picked but no URL yet, only the upload starts; the save happens later
            // in the submit call made by onUploadDone.
            if (TextUtils.isEmpty(imgUrl)) {
                presenter.uploadStaffPhoto(this, picPath);
            } else {
                if (detail == null) {
                    presenter.saveStaff(this, mobile, roleIds, name, startTime, endTime, imgUrl,
                            selectOrg.getOrgId(), accountType);
                } else {
                    presenter.updateStaff(this, roleIds, detail.getUserId(), name, startTime,
                            endTime, imgUrl, selectOrg.getOrgId(), detail.getOrgId(), mobile,accountType);
                }
            }
        }
    }

    /**
     * Replaces the list and opens the picker right away, completing the tap that started the
     * fetch.
     */
    public void setOrgs(List<OrgListBean> list) {
        this.orgs = list;
        showOrgPicker();
    }

    public void setRoles(List<RoleBean> list) {
        this.roles = list;
        showRolePicker();
    }

    public void onSaveSuccess(String content) {
        ToastUtils.showShort(content);
        finish();
    }

    @Override
    public void initData() {
        ButterKnife.bind(this);
        // The date extra carries the record being edited; the type extra set to true disables some
        // fields.
        detail = (ShopUserListBean) getIntent().getSerializableExtra("date");
        boolean isRead = getIntent().getBooleanExtra("type", false);
        if (detail == null) {
            initTitleBar("新增");
            etMobile.setEnabled(true);
            rbYes.setChecked(true);
        } else {
            initTitleBar("编辑");
            etName.setText(detail.getUserName());
            etMobile.setText(detail.getMobile());
            tvOrgName.setText(detail.getOrgName());
            tvWork.setText(detail.getRoleNames());

            // A minimal org built from the record lets submit pass its org check without reopening
            // the picker.
            selectOrg=new OrgListBean();
            // The mobile field stays editable only when the record has no number.
            if(TextUtils.isEmpty(detail.getMobile())) {
                etMobile.setEnabled(true);
            }else {
                etMobile.setEnabled(false);
            }
            selectOrg.setOrgId(detail.getOrgId());
            selectOrg.setOrgName(detail.getOrgName());
            tvOrg.setText(detail.getOrgName());

            roleIds = detail.getRoleIds();

            // The end date is copied only when a start date exists.
            if (!TextUtils.isEmpty(detail.getHealthStartTime())) {
                tvStartTime.setText(detail.getHealthStartTime());
                tvEndTime.setText(detail.getHealthEndTime());
                startTime = detail.getHealthStartTime();
                endTime = detail.getHealthEndTime();
            }

            if (!TextUtils.isEmpty(detail.getHealthPic())) {
                healthPic = detail.getHealthPic();
                ImageLoader2.loadCenterCropImage(this, healthPic, ivPic);
                ivAdd.setVisibility(View.GONE);
                llPic.setVisibility(View.VISIBLE);
            } else {
                ivAdd.setVisibility(View.VISIBLE);
                llPic.setVisibility(View.GONE);
            }

            // Accounts of type 2 keep the radio buttons locked; other types can switch between the
            // two.
            accountType=detail.getVirtualAccount();
            if (detail.getVirtualAccount() == 2) {
                rbYes.setClickable(false);
                rbNo.setClickable(false);
                rbYes.setChecked(true);
                llMobile.setVisibility(View.VISIBLE);
            } else {
                rbYes.setClickable(true);
                rbNo.setClickable(true);
                rbNo.setChecked(true);
                llMobile.setVisibility(View.GONE);
            }

            // Read mode disables only name, organization and role; the other inputs stay usable.
            if (isRead) {
                etName.setEnabled(false);
                tvOrg.setEnabled(false);
                tvWork.setEnabled(false);
            }
        }
        // Registered after the setChecked calls above, so those calls do not fire it; that is why
        // accountType is also assigned directly.
        rgGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_yes) {
                accountType=2;
                llMobile.setVisibility(View.VISIBLE);
            } else {
                accountType=1;
                llMobile.setVisibility(View.GONE);
            }
        });
        // Passing null tells submit that no photo has been uploaded yet.
        setTitleRightText("提交", v -> submit(null));
    }

    @Override
    public void initEvents() {

    }



    @Override
    public AddFunctionaryPresenter createPresenter() {
        return new AddFunctionaryPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_functionary;
    }

    public void onUploadDone(String url) {
        submit(url);
    }

    public void showOrgPicker() {
        // Passes the current org id so the dialog can mark the existing choice, or an empty string
        // when none is set.
        ChooseMenuDialog dialog = new ChooseMenuDialog(this, orgs, (selectOrg == null) ?
                "" : selectOrg.getOrgId(), "选择单位", false, false);
        dialog.setItemListener(t -> {
            selectOrg = (OrgListBean) t;
            tvOrg.setText(selectOrg.getOrgName());
        });
        dialog.showDialog();
    }

    public void showRolePicker() {
        ChooseMenuDialog dialog = new ChooseMenuDialog(this, roles,
                (TextUtils.isEmpty(roleIds)) ? "" : roleIds,
                "选择职务", true, false);
        // Multi-select confirm: an empty selection shows a toast and leaves the dialog open.
        dialog.setConfirmListener(t -> {
            List list = (List) t;
            if (list.size() == 0) {
                ToastUtils.showShort("请选择职务");
                return;
            }

            // Each entry is prefixed with a comma, then the first character is cut off. For
            // example, roles A (id 3) and B (id 7) give "A,B" and "3,7".
            StringBuffer sb=new StringBuffer();
            StringBuffer sbId=new StringBuffer();
            for (int i=0;i<list.size();i++) {
                RoleBean bean=(RoleBean) list.get(i);
                sb.append(","+bean.getRoleName());
                sbId.append(","+bean.getRoleId());

            }
            tvWork.setText(sb.substring(1));
            roleIds=sbId.substring(1);
            // The dialog closes only after a non-empty selection has been applied.
            dialog.dismiss();
        });
        dialog.showDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result from the picture picker is handled; any other result is
        // ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                if (selectList.size() > 0) {
                    // The compressed file is preferred, with the original path used when no
                    // compressed path exists.
                    picPath = TextUtils.isEmpty(selectList.get(0).getCompressPath())
                            ? selectList.get(0).getPath()
                            : selectList.get(0).getCompressPath();
                    ImageLoader2.loadCenterCropImage(this, picPath, ivPic);
                    llPic.setVisibility(View.VISIBLE);
                    ivAdd.setVisibility(View.GONE);
                }
            }
        }
    }
}
