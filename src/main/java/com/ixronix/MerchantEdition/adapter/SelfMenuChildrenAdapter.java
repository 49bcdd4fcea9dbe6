/*
 * Renders the self-check items a user fills in: a title, a yes/no result, an optional remark and a
 * picture strip that combines server pictures with locally picked ones. Picking goes through an
 * external image picker. The adapter records the row that started it in clickedPosition, and the
 * result must come back through setSelectedMedia, which replaces that row's local pictures and
 * stores the picks in mediaMap by item id. Each row builds a nested SelfMenuCheckAdapter whose
 * delete callback keeps the item's pictures and the stored picks in step. Remarks are edited in a
 * popup and saved when the keyboard's done action fires.
 */
package com.ixronix.MerchantEdition.adapter;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.OrgPicListBean;
import com.ixronix.MerchantEdition.entry.SelfItemChildrenBean;
import com.ixronix.MerchantEdition.manager.FullyGridLayoutManager;

import app.helper.BigImageViewer;
import app.helper.PicturePicker;
import app.helper.PopupUtils;
import app.qrcode.KeyboardUtils2;
import app.ui.dialog.ReplyPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SelfMenuChildrenAdapter extends BaseQuickAdapter<SelfItemChildrenBean, BaseViewHolder> {
	/**
	 * Layout position of the row whose camera or picture was tapped last. setSelectedMedia applies
	 * the picker result to this row, so it must still point to the same item when the result
	 * arrives.
	 */
	private int clickedPosition;
	/**
	 * Keyed by item id. It holds the picks last passed to setSelectedMedia for each item, so the
	 * next picker launch for that item starts from them.
	 */
	private HashMap<String, List<LocalMedia>> mediaMap = new HashMap<>();

	public SelfMenuChildrenAdapter(int layoutResId, @Nullable List<SelfItemChildrenBean> data) {
		super(layoutResId, data);
	}

	private void onTakePhotoClick(BaseViewHolder helper, List selectList, SelfItemChildrenBean item, View view) {
		// Recorded before the picker opens so that setSelectedMedia knows which row the result
		// belongs to.
		clickedPosition = helper.getLayoutPosition();
		// With no picks yet, the limit is 3 minus the item's existing pictures; one existing
		// picture leaves room for 2. Once picks exist, the current selection is passed and the
		// limit is 3 minus the server pictures only.
		PicturePicker.openImagePicker((Activity) mContext, selectList, 3 - item.getPicsList().size() + selectList.size());
	}

	private void onNoteClick(SelfItemChildrenBean item, View view) {
		showRemarkPopup(view,item);
	}

	private void setupPictureList(RecyclerView recyclerView, SelfItemChildrenBean item, BaseViewHolder helper, List selectList) {
		recyclerView.setLayoutManager(new FullyGridLayoutManager(mContext, 3));

		// The width is read here, after the delay posted in convert. If the view still has no
		// width it is 0, which the nested adapter treats as default sizing.
		var size = recyclerView.getWidth();

		var mAdapter = new SelfMenuCheckAdapter(mContext, size);

		// The nested adapter gets the item's own list, so deleting there shrinks the item's
		// pictures directly.
		mAdapter.setPicList(item.getPicsList());

		recyclerView.setAdapter(mAdapter);


		mAdapter.setOnItemClickListener((position, v) -> {
			onPictureClick(helper, item, position, v);
		});

		// Besides storing the shortened list, this removes each pick whose compressed path (or
		// original path when there is no compressed one) equals the deleted local path, so the
		// next picker launch leaves it out. selectList can be the same list object stored in
		// mediaMap, in which case that entry changes too.
		mAdapter.setOnImageDeleteListener((locals, del) -> {
			item.setPicsList(locals);
			Iterator iterator = selectList.iterator();
			while (iterator.hasNext()) {
				var itemx = (LocalMedia) iterator.next();
				var key = TextUtils.isEmpty(itemx.getCompressPath()) ? itemx.getPath() : itemx.getCompressPath();
				if (key.equals(del)) {
					iterator.remove();
				}
			}
		});
	}

	/**
	 * Builds the viewer list in the same order as the item's pictures, preferring the local path
	 * and falling back to the URL, so the tapped index opens the matching image.
	 */
	private void onPictureClick(BaseViewHolder helper, SelfItemChildrenBean item, int position, View view) {
		clickedPosition = helper.getLayoutPosition();
		var picList = new ArrayList<String>();
		for (int i = 0; i < item.getPicsList().size(); i++) {
			var pic = item.getPicsList().get(i);
			if (TextUtils.isEmpty(pic.getPicLocal())) {
				picList.add(pic.getPicUrl());
			} else {
				picList.add(pic.getPicLocal());
			}
		}
		BigImageViewer.showBigImages(mContext,picList,position);
	}

	private void showKeyboard(EditText editText) {
		KeyboardUtils2.showSoftKeyboard(mContext, editText);
	}

	/**
	 * Only the done action saves. The trimmed text is stored, and all-whitespace input becomes
	 * empty, so the remark line is hidden. It returns true for every action id, so all editor
	 * actions are consumed.
	 */
	private boolean onRemarkSubmit(EditText editText, SelfItemChildrenBean item, ReplyPopupWindow popupWindow, TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			String content = editText.getText().toString().trim();
			item.setCheckRemark(TextUtils.isEmpty(content)?"": content);
			popupWindow.dismiss();
			notifyDataSetChanged();
		}
		return true;
	}

	/**
	 * The popup is focusable so its edit text can take typing. The keyboard is requested 10 ms
	 * after the popup is shown.
	 */
	private void showRemarkPopup(View v,SelfItemChildrenBean item) {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View librarypop = inflater.inflate(R.layout.pop_submit_check, null);
		ReplyPopupWindow popupWindow = new ReplyPopupWindow(librarypop,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(false);
		popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
		PopupUtils.showPopupTransparent(
				popupWindow, v,
				true,
				false);

		// 评论输入框
		EditText editText = librarypop.findViewById(R.id.et_comment);
		new Handler().postDelayed(() -> {
			showKeyboard(editText);
		},10);

		editText.setOnEditorActionListener((TextView v1, int actionId, KeyEvent event) -> onRemarkSubmit(editText, item, popupWindow, v1, actionId, event));
	}

	@Override
	public void convert(@NonNull BaseViewHolder helper, SelfItemChildrenBean item) {
		helper.setText(R.id.tv_title, item.getItemName());

		helper.setGone(R.id.tv_key, false);

		// A missing entry gets a fresh empty list that is not put into the map, so picks only last
		// once they pass through setSelectedMedia.
		List<LocalMedia> selectList = mediaMap.get(item.getItemId()) == null ? new ArrayList<>() : mediaMap.get(item.getItemId());


		helper.getView(R.id.iv_take_photo).setOnClickListener(view -> {
			onTakePhotoClick(helper, selectList, item, view);
		});

		if (TextUtils.isEmpty(item.getCheckRemark())) {
			helper.setGone(R.id.tv_note, false);
		} else {
			helper.setText(R.id.tv_note, "备注：" + item.getCheckRemark()).setGone(R.id.tv_note, true);
		}


		((RadioGroup) helper.getView(R.id.rg_group)).setOnCheckedChangeListener(null);
		// The old listener was removed just above, so restoring the saved result here cannot fire
		// a callback that writes into the item this recycled row showed before.
		if (item.getCheckResult() == 1) {
			helper.setChecked(R.id.rb_yes,true);
		} else if (item.getCheckResult() == 2) {
			helper.setChecked(R.id.rb_no,true);
		}

		var radioGroup = (RadioGroup) helper.getView(R.id.rg_group);
		// Any checked id other than the yes button stores 2.
		radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
			if (checkedId == R.id.rb_yes) {
				item.setCheckResult(1);
			} else {
				item.setCheckResult(2);
			}
		});

		helper.getView(R.id.iv_note).setOnClickListener(view -> {
			onNoteClick(item, view);
		});

		RecyclerView recyclerView = helper.getView(R.id.recycler_view);

		// The strip is hidden only when there are no server pictures and no picks. Otherwise setup
		// is posted 50 ms later, and every bind creates a new nested adapter.
		if (item.getPicsList().size() == 0 && selectList.size() == 0) {
			recyclerView.setVisibility(View.GONE);
		} else {
			recyclerView.setVisibility(View.VISIBLE);
			recyclerView.postDelayed(() -> {
				setupPictureList(recyclerView, item, helper, selectList);
			}, 50);
		}

	}


	/**
	 * Must follow a picker launch from this adapter so that clickedPosition names the right row.
	 * Existing local pictures (those with a non-empty picLocal) are removed and replaced by the
	 * new picks, while server pictures stay; for example, one server picture and two old picks,
	 * with three new medias, give four entries. The choice of compressed path, else original path,
	 * matches the key used by the delete callback.
	 */
	public void setSelectedMedia(List<LocalMedia> medias) {
		var clickedSub = getData().get(clickedPosition);
		var picLists = clickedSub.getPicsList();
		Iterator<OrgPicListBean> iterator = clickedSub.getPicsList().iterator();
		while (iterator.hasNext()) {
			if (!TextUtils.isEmpty(iterator.next().getPicLocal())) {
				iterator.remove();
			}
		}
		for (int i = 0; i < medias.size(); i++) {
			var item = medias.get(i);
			String path = TextUtils.isEmpty(item.getCompressPath()) ? item.getPath() : item.getCompressPath();
			var bean = new OrgPicListBean();
			bean.setPicLocal(path);
			picLists.add(bean);
		}
		mediaMap.put(clickedSub.getItemId(), medias);
		notifyDataSetChanged();
	}
}
