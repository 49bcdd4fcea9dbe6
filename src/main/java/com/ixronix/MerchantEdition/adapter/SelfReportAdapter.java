/*
 * Lists report entries, each titled with its execution time range. The checker names and
 * completion time are shown only when the check type is "1".
 */
package com.ixronix.MerchantEdition.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.SelfReportBean;

import app.helper.AppUtils;

import java.util.List;

public class SelfReportAdapter extends BaseQuickAdapter<SelfReportBean, BaseViewHolder> {
	private String checkType;
	public SelfReportAdapter(int layoutResId, @Nullable List<SelfReportBean> data,String checkType) {
		super(layoutResId, data);
		this.checkType = checkType;
	}

	@Override
	public void convert(@NonNull BaseViewHolder helper, SelfReportBean item) {
		helper.setText(R.id.tv_name,AppUtils.emptyIfBlank(item.getExecuteRangeTime())+"的检查");
		// In this holder, setGone(id, true) makes the view visible. So type "1" shows the checker
		// and the time with their values, and types "2" and "3" hide both.
		if("1".equals(checkType)){
			helper.setGone(R.id.tv_check_user,true)
				.setGone(R.id.tv_time,true)
				.setText(R.id.tv_check_user,"检查人员："+AppUtils.emptyIfBlank(item.getCheckUserNames()))
				.setText(R.id.tv_time,"完成时间："+AppUtils.emptyIfBlank(item.getCheckTime()));
		}else if ("2".equals(checkType) || "3".equals(checkType)){
			helper.setGone(R.id.tv_check_user,false)
					.setGone(R.id.tv_time,false);
		}
	}

	public String getCheckType() {
		return checkType;
	}

	/**
	 * Does not rebind, so rows already shown keep their current layout until they are bound again.
	 */
	public void setCheckType(String checkType) {
		this.checkType = checkType;
	}
}
