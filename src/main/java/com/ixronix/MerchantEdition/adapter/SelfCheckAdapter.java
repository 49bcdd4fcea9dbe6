/*
 * Shows a two-level expandable checklist: task rows (type 0) with counts of checked and passed
 * items and an arrow, and child rows (type 1) with a result, an optional remark and optional
 * pictures. Clicking a task expands or collapses it through the base adapter, and it can first
 * collapse every other open task. Clicking a child's remark or picture area opens a dialog or a
 * full-screen image viewer. The look of a child row depends on two values fixed at construction:
 * the check status and hideInfo.
 */
package com.ixronix.MerchantEdition.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.SelfItemChildrenBean;
import com.ixronix.MerchantEdition.entry.TaskItemListBean;

import app.helper.BigImageViewer;
import app.ui.dialog.DialogUtils;

import java.util.Arrays;
import java.util.List;

public class SelfCheckAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
	/**
	 * These numbers must match the types the data items report, because convert casts by view
	 * type: type 0 to TaskItemListBean and type 1 to SelfItemChildrenBean.
	 */
	public final int TYPE_TASK = 0;
	public final int TYPE_CHILD = 1;
	private boolean hideInfo;
	private boolean collapseOthers = false;//是否折叠其他item
	private int checkStatus;

	public SelfCheckAdapter(List<MultiItemEntity> data, int checkExecuteStatus, boolean hideInfo) {
		super(data);
		addItemType(TYPE_TASK, R.layout.item_self);
		addItemType(TYPE_CHILD, R.layout.item_self_children);
		checkStatus = checkExecuteStatus;
		this.hideInfo = hideInfo;
	}


	private void onTaskClick(BaseViewHolder holder, TaskItemListBean taskItemListBean, View view) {
		// The adapter position counts header rows, which is why the collapse-others branch adds
		// getHeaderLayoutCount back when it finds the clicked task again.
		int pos = holder.getAdapterPosition();
		if (taskItemListBean.isExpanded()) {
			collapse(pos);
		} else {
			// Collapsing other groups removes their children from the data and shifts positions,
			// so the clicked task is found again by identity after the loop instead of by reusing
			// pos.
			if (collapseOthers) {
				IExpandable currentExpandable = (IExpandable) getData().get(pos);
				//折叠其他item
				for (int g = getHeaderLayoutCount(); g < getData().size(); g++) {
					IExpandable expandable = (IExpandable) getData().get(g);
					if (expandable.isExpanded()) {
						collapse(g);
					}
				}
				//展开当前item
				expand(getData().indexOf(currentExpandable) + getHeaderLayoutCount());
			} else {
				// Without collapseOthers, a task whose related list is empty is not expanded at
				// all.
				if (taskItemListBean.getTaskRelateList().size() > 0) {
					expand(pos);
				}
			}
		}
	}

	private void showRemark(MultiItemEntity item, View view) {
		SelfItemChildrenBean childrenBean = (SelfItemChildrenBean) item;
		DialogUtils.createRemarkDialog((Activity) mContext, "备注：" + childrenBean.getCheckRemark(), "查看备注");
	}

	private void showPictures(SelfItemChildrenBean item, View view) {
		// Picture URLs are stored as one comma-separated string; for example, "a.jpg,b.jpg" opens
		// the viewer on two images, starting at the first.
		java.util.List<String> images = Arrays.asList(item.getCheckPicUrl().split(","));
		BigImageViewer.showBigImages(mContext, images, 0);
	}


	@Override
	public void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
		switch (helper.getItemViewType()) {
			case TYPE_TASK:
				TaskItemListBean levelItem = (TaskItemListBean) item;
				helper.setText(R.id.tv_title, levelItem.getItemName())
						.setText(R.id.tv_intro, "已查" + levelItem.getCheckItemNum() + "项，合格" + levelItem.getPassItemNum() + "项")
						.setImageResource(R.id.iv_arrow, levelItem.isExpanded() ? R.mipmap.icon_up : R.mipmap.icon_down);
				// The listener is set again on every bind because holders are recycled.
				// onTaskClick reads the holder's position at click time.
				helper.itemView.setOnClickListener(view -> {
					onTaskClick(helper, levelItem, view);
				});
				break;
			case TYPE_CHILD:
				SelfItemChildrenBean sampleItem = (SelfItemChildrenBean) item;
				helper.setText(R.id.tv_title, sampleItem.getItemSeq() + "、" + sampleItem.getItemName());

				if (sampleItem.isEnd()) {
					helper.setGone(R.id.v_line, true);
				} else {
					helper.setGone(R.id.v_line, false);
				}

				// Status 215 overrides each child's stored result: the child shows the unfinished
				// label with the non-pass icon. Otherwise only result 1 counts as matching, and
				// any other value shows not matching.
				if (checkStatus == 215) {
					helper.setImageResource(R.id.iv_state, R.mipmap.icon_scpic)
							.setText(R.id.tv_state, "未完成");
				} else if (sampleItem.getCheckResult() == 1) {
					helper.setImageResource(R.id.iv_state, R.mipmap.icon_gou_sel)
							.setText(R.id.tv_state, "符合");
				} else {
					helper.setImageResource(R.id.iv_state, R.mipmap.icon_scpic)
							.setText(R.id.tv_state, "不符合");
				}

				// The remark and picture entries are shown only when they have content.
				if (TextUtils.isEmpty(sampleItem.getCheckRemark())) {
					helper.setVisible(R.id.ll_remake, false);
				} else {
					helper.setVisible(R.id.ll_remake, true);
				}

				if (TextUtils.isEmpty(sampleItem.getCheckPicUrl())) {
					helper.setVisible(R.id.ll_image, false);
				} else {
					helper.setVisible(R.id.ll_image, true);
				}
				helper.getView(R.id.ll_remake).setOnClickListener(view -> {
					showRemark(item, view);
				});

				helper.getView(R.id.ll_image).setOnClickListener(view -> {
					showPictures(sampleItem, view);
				});

				// hideInfo is set once in the constructor and has no setter.
				if (hideInfo) {
					helper.setGone(R.id.ll_info, true);
				} else {
					helper.setGone(R.id.ll_info, false);
				}

				break;
		}
	}


	public interface OnChildItemListener {
		void onChildItemClick(SelfItemChildrenBean itemChildrenBean);
	}

	public boolean isCollapseOthers() {
		return collapseOthers;
	}

	public void setCollapseOthers(boolean collapseOthers) {
		this.collapseOthers = collapseOthers;
	}


}
