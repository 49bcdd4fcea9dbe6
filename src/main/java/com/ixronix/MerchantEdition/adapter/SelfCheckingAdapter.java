/*
 * Binds one row per self-check summary: shop name, task name, telephone and address, each with a
 * label and with blank values shown as empty text. These are followed by the completed,
 * in-progress and uncompleted counts.
 */
package com.ixronix.MerchantEdition.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.SelfCheckingBean;

import app.helper.AppUtils;

import java.util.List;

public class SelfCheckingAdapter extends BaseQuickAdapter<SelfCheckingBean, BaseViewHolder> {


	public SelfCheckingAdapter(int layoutResId, @Nullable List<SelfCheckingBean> data) {
		super(layoutResId, data);
	}

	@Override
	public void convert(@NonNull BaseViewHolder helper, SelfCheckingBean item) {
		helper.setText(R.id.tv_name, "企业 / 档口名称：" + AppUtils.emptyIfBlank(item.getShopName()))
				.setText(R.id.tv_check_name, "自查名称：" + AppUtils.emptyIfBlank(item.getTaskName()))
				.setText(R.id.tv_telephone, "联系电话：" + AppUtils.emptyIfBlank(item.getOrgTelephone()))
				.setText(R.id.tv_address, "地址：" + AppUtils.emptyIfBlank(item.getOrgAddress()))
				.setText(R.id.tv_complete, "已完成：" + item.getCompletedNum())
				.setText(R.id.tv_wait, "待完成：" + item.getProcessingNum())
				.setText(R.id.tv_no, "未完成：" + item.getUnCompletedNum());
	}

}
