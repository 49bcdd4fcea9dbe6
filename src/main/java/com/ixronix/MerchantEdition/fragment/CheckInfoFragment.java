/*
 * Shows one inspection record: organisation details, the result, check users and times, and an
 * expandable list with a key group and a normal group of check items. In confirm mode it also
 * collects a signature and submits a confirmation. newInstance packs the date key, a confirm flag
 * and an optional SaveHandleBean into the arguments. initViews reads them, sets which sections are
 * visible and creates the adapter, then either binds the bean at once or asks the presenter to
 * fetch the detail by date. A signature returns through onActivityResult into signatureFile, and
 * the next submit click uploads it through the presenter; submitCheck and onConfirmed finish the
 * flow.
 */
package com.ixronix.MerchantEdition.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.activity.SignatureActivity;
import com.ixronix.MerchantEdition.adapter.CheckIntroAdapter;
import com.ixronix.MerchantEdition.base.BaseFragment;
import com.ixronix.MerchantEdition.entry.SaveHandleBean;
import com.ixronix.MerchantEdition.entry.TaskCheckItemListBean;
import com.ixronix.MerchantEdition.entry.TaskIntroBean;

import app.presenter2.CheckInfoPresenter;
import app.qrcode.FileUtil;
import app.helper.AppUtils;
import app.helper.ImageLoader2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CheckInfoFragment extends BaseFragment<CheckInfoFragment, CheckInfoPresenter> {
    @BindView(R.id.cb_check)
    public CheckBox mCheckBox;
    @BindView(R.id.tv_total)
    public TextView tvTotal;
    @BindView(R.id.tv_count)
    public TextView tvCount;
    @BindView(R.id.tv_result_rule)
    public TextView tvResultRule;
    @BindView(R.id.tv_result_desc)
    public TextView tvResultDesc;
    @BindView(R.id.tv_result_deal)
    public TextView tvResultDeal;
    @BindView(R.id.tv_check_user)
    public TextView tvCheckUser;
    @BindView(R.id.tv_check_time)
    public TextView tvCheckTime;
    @BindView(R.id.iv_sign)
    public ImageView ivSign;
    @BindView(R.id.tv_submit_time)
    public TextView tvSubmitTime;
    @BindView(R.id.iv_signature)
    public ImageView ivSignature;
    @BindView(R.id.ll_result)
    public LinearLayout llResult;
    @BindView(R.id.ll_sign)
    public LinearLayout llSign;
    @BindView(R.id.rl_bottom)
    public RelativeLayout rlBottom;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.ll_confirm)
    public LinearLayout llConfirm;
    @BindView(R.id.tv_submit)
    public TextView tvSubmit;
    @BindView(R.id.tv_retry)
    public TextView tvRetry;

    @BindView(R.id.tv_qy_name)
    public TextView tvQyName;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.tv_personal)
    public TextView tvPersonal;
    @BindView(R.id.tv_mobile)
    public TextView tvMobile;
    @BindView(R.id.tv_type)
    public TextView tvType;
    @BindView(R.id.tv_zj)
    public TextView tvZj;

    /**
     * Last bound record; it is null until it is passed in as an argument or set by bindData.
     */
    private SaveHandleBean handleBean;
    /**
     * The "date" argument, used as the key both for fetching the task detail and for confirming
     * it.
     */
    private String dateArg;
    /**
     * Signature image returned by SignatureActivity. While it is null, the submit button opens the
     * signature screen instead of uploading.
     */
    private File signatureFile;
    /**
     * Flattened key items. bindData clears this list before refilling it, so rebinding does not
     * duplicate rows.
     */
    private List<TaskCheckItemListBean> keyItems = new ArrayList<>();
    /**
     * Flattened normal items, filled the same way as keyItems.
     */
    private List<TaskCheckItemListBean> normalItems = new ArrayList<>();
    private CheckIntroAdapter adapter;

    @OnClick({R.id.tv_submit, R.id.tv_retry})
    public void onClick(View view) {
        // Submit works in two stages. Without a signature it launches SignatureActivity with
        // request code 1; once onActivityResult has stored a file, the same button uploads it.
        // Retry always relaunches the signature screen, so a new file can replace the old one.
        switch (view.getId()) {
            case R.id.tv_submit:
                if (signatureFile == null) {
                    startActivityForResult(new Intent(getActivity(), SignatureActivity.class), 1);
                } else {
                    presenter.uploadFile(getActivity(), signatureFile);
                }
                break;
            case R.id.tv_retry:
                startActivityForResult(new Intent(getActivity(), SignatureActivity.class), 1);
                break;
        }
    }

    // 自定义处理每个列表项点击事件的方法
    @SuppressWarnings("all")
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Each row is a group header, and flipping isShown expands or collapses its items.
        TaskIntroBean itemData = (TaskIntroBean) adapter.getData().get(position);
        if (itemData.isShown()) {
            itemData.setShown(false);
        } else {
            itemData.setShown(true);
        }
        // The refresh goes through the field adapter, because the parameter of the same name
        // shadows it inside this method.
        this.adapter.notifyDataSetChanged();
    }

    // 复选框选中状态改变时的回调方法
    private void onCheckChanged(CompoundButton buttonView, boolean isChecked) {
        // Submit stays enabled exactly while the checkbox is checked, so ticking it is required
        // before confirming.
        if (isChecked) {
            tvSubmit.setEnabled(true);
        } else {
            tvSubmit.setEnabled(false);
        }
    }

    /**
     * isConfirm is stored under "type" and the bean under "class_bean". The bean may be null, in
     * which case initViews fetches the detail instead.
     */
    public static CheckInfoFragment newInstance(String date,SaveHandleBean bean, boolean isConfirm) {
        CheckInfoFragment checkInfoFragment = new CheckInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("date",date);
        bundle.putBoolean("type",isConfirm);
        bundle.putSerializable("class_bean",bean);
        checkInfoFragment.setArguments(bundle);
        return checkInfoFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_check_info;
    }

    @Override
    public void initViews(View view) {
        dateArg = getArguments().getString("date");
        handleBean = (SaveHandleBean)getArguments().getSerializable("class_bean");

        // #1.1 显示/隐藏控件
        if (getArguments().getBoolean("type")) {
            // Confirm mode shows the bottom action bar and the confirm row, and hides the existing
            // signature and confirm time; view mode does the reverse. The result area starts
            // hidden in both modes and is shown only after a new signature is captured.
            rlBottom.setVisibility(View.VISIBLE);
            llSign.setVisibility(View.GONE);
            tvSubmitTime.setVisibility(View.GONE);
            llConfirm.setVisibility(View.VISIBLE);
            llResult.setVisibility(View.GONE);
        } else {
            rlBottom.setVisibility(View.GONE);
            llSign.setVisibility(View.VISIBLE);
            tvSubmitTime.setVisibility(View.VISIBLE);
            llConfirm.setVisibility(View.GONE);
            llResult.setVisibility(View.GONE);
        }

        // #2 设置列表适配器，并且设置列表项点击事件
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter is created with no data and must exist before bindData runs below, because
        // bindData hands it the grouped list.
        adapter = new CheckIntroAdapter(R.layout.item_result_title,null);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view1, position)->{
            onItemClick(adapter, view1, position);
        });

        // Without a bean the detail is requested by the date key; with one it is shown at once.
        if(handleBean == null){
            presenter.getTaskDetail(getActivity(), dateArg);
        } else {
            bindData(handleBean);
        }


        // #3 设置复选框选中状态改变监听器
        mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onCheckChanged(buttonView, isChecked);
        });
    }

    @Override
    public CheckInfoPresenter createPresenter() {
        return new CheckInfoPresenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves the current state untouched.
        if (data == null) {
            return;
        }
        // The signature File arrives as a serializable extra under "date". It is assigned before
        // the null check, so a result without a file clears any earlier signature, and the next
        // submit reopens the signature screen.
        signatureFile = (File) data.getSerializableExtra("date");
        if (signatureFile == null) {
            return;
        }
        // The file bytes are decoded into a bitmap to preview the signature. The submit button is
        // then relabelled as the next step, and the result area and the retry button are shown.
        byte[] bytes = FileUtil.readBytes(signatureFile);
        Bitmap decodeByteArray = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        ivSignature.setImageBitmap(decodeByteArray);
        ivSignature.setVisibility(View.VISIBLE);
        tvSubmit.setText("下一步");
        llResult.setVisibility(View.VISIBLE);
        tvRetry.setVisibility(View.VISIBLE);
    }

    // 将各分组下的检查项展开到目标列表，并设置标题和结果
    public void appendItems(List<TaskCheckItemListBean> sourceList, List<TaskCheckItemListBean> dest,int result,int count) {
        // Each source entry is a group whose child list holds the actual items. Both levels are
        // walked, and every child gets the same title and result before it is appended to dest.
        // sourceList and each child list must be non-null, or size() throws. A result of 2 gives
        // the problem title; any other value gives the no-problem title. Example: count 3 with
        // groups of 1 and 2 children appends 3 items, each titled with 3.
        for (int i = 0; i < sourceList.size(); i++) {
            List<TaskCheckItemListBean> childList = sourceList.get(i).getTaskHandleTypeList();
            for (int j = 0; j < childList.size(); j++) {
                TaskCheckItemListBean checkItemListBean = childList.get(j);
                if(result == 2){
                    checkItemListBean.setShowTitle("问题项" + count + "项");
                }else {
                    checkItemListBean.setShowTitle("没有问题" + count + "项");
                }
                checkItemListBean.setIsSuccess(result);
                dest.add(checkItemListBean);
            }
        }
    }

    public void bindData(SaveHandleBean model) {
        handleBean = model;
        // #2.1 基本信息
        if (model.getBaseOrg() != null) {
            // Organisation fields are filled only when baseOrg exists; otherwise those views keep
            // their previous text.
            tvQyName.setText(AppUtils.emptyIfBlank(model.getBaseOrg().getOrgName()));
            tvAddress.setText(AppUtils.getColoredText("地址：", model.getBaseOrg().getOrgAddress(), "#999999"));
            tvPersonal.setText(AppUtils.getColoredText("联系人：", model.getBaseOrg().getUserName(), "#999999"));
            tvMobile.setText(AppUtils.getColoredText("联系方式：", model.getBaseOrg().getOrgTelephone(), "#999999"));
            tvType.setText(AppUtils.getColoredText("经营类型：", model.getBaseOrg().getManageName(), "#999999"));
            tvZj.setText(AppUtils.getColoredText("许可证号：", model.getBaseOrg().getLicenceNumber(), "#999999"));
            tvCount.setText(AppUtils.getColoredText("检查次数：", "本年度第" + model.getBaseOrg().getTaskNum() + "次", "#999999"));
        }
        // #2.2 检查结果
        tvResultRule.setText(AppUtils.emptyIfBlank(model.getTaskNote()));
        tvResultDesc.setText("检查结果：" + AppUtils.emptyIfBlank(model.getHandleStateName()));
        // A missing taskHandle gives an empty handling label instead of failing.
        String deal = model.getTaskHandle() == null ? "" : model.getTaskHandle().getHandleModelName();
        tvResultDeal.setText("结果处理：" + AppUtils.emptyIfBlank(deal));

        String checkUser = "";
        if (!TextUtils.isEmpty(model.getUserName())) {
            // Comma-separated check user names are shown one per line.
            checkUser = model.getUserName().replaceAll(",", "\n");
        }
        tvCheckUser.setText(checkUser);

        tvCheckTime.setText(AppUtils.getColoredText("检查时间：", model.getCheckTime(), "#999999"));
        String confirmTime;
        // Without a taskHandle, the confirm time falls back to the check time and the signature
        // image to infoConfirm. With a taskHandle, both come from the handle.
        if (model.getTaskHandle() == null) {
            confirmTime = model.getCheckTime();
        } else {
            confirmTime = model.getTaskHandle().getHandleTime();
        }
        tvSubmitTime.setText(AppUtils.getColoredText("确认时间：", confirmTime, "#999999"));
        String confirmSign;
        if (model.getTaskHandle() == null) {
            confirmSign = model.getInfoConfirm();
        } else {
            confirmSign = model.getTaskHandle().getResultedConfirm();
        }
        ImageLoader2.loadCenterCropImage(getActivity(), confirmSign, ivSign);

        String keyText;
        // The summary total is failed plus passed, and a failed count of zero switches to the
        // no-problem wording. Example: 2 failed and 5 passed key items give a total of 7, with 2
        // problems named.
        if (model.getKeyNopassTypeNum() == 0) {
            keyText = "重点项" + (model.getKeyNopassTypeNum() + model.getKeyPassTypeNum()) + "项,没有发现问题";
        } else {
            keyText = "重点项" + (model.getKeyNopassTypeNum() + model.getKeyPassTypeNum()) + "项,发现问题" + model.getKeyNopassTypeNum() + "项";
        }
        String normalText;
        // Normal items follow the same rule as key items.
        if (model.getNormalNopassTypeNum() == 0) {
            normalText = "一般项" + (model.getNormalPassTypeNum() + model.getNormalNopassTypeNum()) + "项,没有发现问题";
        } else {
            normalText = "一般项" + (model.getNormalPassTypeNum() + model.getNormalNopassTypeNum()) + "项,发现问题" + model.getNormalNopassTypeNum() + "项";
        }

        // 组装重点项与一般项列表，并在底部显示检查总数
        keyItems.clear();
        normalItems.clear();
        // Failing items are appended before passing ones, so problem rows come first in each
        // group. The counts passed in are the model's totals, not the number of children found.
        appendItems(model.getKeyNopassTypeList(), keyItems, 2, model.getKeyNopassTypeNum());
        appendItems(model.getKeyPassTypeList(), keyItems, 1, model.getKeyPassTypeNum());
        appendItems(model.getNormalNopassTypeList(), normalItems, 2, model.getNormalNopassTypeNum());
        appendItems(model.getNormalPassTypeList(), normalItems, 1, model.getNormalPassTypeNum());
        // Exactly two header rows are built, key first and then normal, each wrapping its
        // flattened list for the expandable adapter.
        List<TaskIntroBean> itemList = new ArrayList<>();
        itemList.add(new TaskIntroBean(keyText, keyItems));
        itemList.add(new TaskIntroBean(normalText, normalItems));
        adapter.setNewData(itemList);

        // The total counts flattened rows, so it follows the lists rather than the model's counts.
        tvTotal.setText("本次检查共检查了" + (keyItems.size() + normalItems.size()) + "项内容。");
    }

    /**
     * Ends the screen once confirmation is done; the fragment must still be attached, or
     * getActivity() returns null.
     */
    public void onConfirmed() {
        ToastUtils.showShort("已确认");
        getActivity().finish();
    }

    /**
     * Sends the given url with the date key to the presenter's confirmation call.
     */
    public void submitCheck(String url) {
        presenter.confirmResult(getActivity(), dateArg, url);
    }
}
