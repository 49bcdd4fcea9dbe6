/*
 * Binds each checklist item as its title plus one line built from its two counters, giving how
 * many entries were checked and how many passed. The adapter keeps no state of its own.
 */
package com.ixronix.MerchantEdition.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.TaskItemListBean;

import java.util.List;

public class SelfMenuAdapter extends BaseQuickAdapter<TaskItemListBean, BaseViewHolder> {
	public SelfMenuAdapter(int layoutResId, @Nullable List<TaskItemListBean> data) {
		super(layoutResId, data);
	}

	@Override
	public void convert(@NonNull BaseViewHolder helper, TaskItemListBean item) {
		helper.setText(R.id.tv_title, item.getItemName());
		helper.setText(R.id.tv_count, "已查" + item.getCheckItemNum() + "项，合格" + item.getPassItemNum() + "项");
	}
}
