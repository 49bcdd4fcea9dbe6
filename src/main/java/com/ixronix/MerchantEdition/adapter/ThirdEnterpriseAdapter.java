/*
 * Binds each inspection item to a row with a title, an optional note, a pair of result radio
 * buttons and a nested grid of up to three photo columns, writing every change back into the item
 * bean. A photo tap records the row in clickedPosition and opens the picker; the hosting Activity
 * must then pass the picked media to onPicturesSelected, which reads that field to find the row.
 * Photo additions and deletions both rebuild the item's comma-joined executePic string from its
 * image list. Notes are edited in a popup and saved into executeDesc.
 */
package com.ixronix.MerchantEdition.adapter;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.EditImageBean;
import com.ixronix.MerchantEdition.entry.NormalContentListBean;
import com.ixronix.MerchantEdition.manager.FullyGridLayoutManager;

import app.qrcode.KeyboardUtils2;
import app.helper.BigImageViewer;
import app.helper.PicturePicker;
import app.helper.PopupUtils;
import app.helper.ToastUtils2;
import app.ui.dialog.ReplyPopupWindow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

//检查项列表：检查结果、备注与图片
public class ThirdEnterpriseAdapter extends BaseQuickAdapter<NormalContentListBean, BaseViewHolder> {
    /**
     * Set only by onTakePhoto and read by onPicturesSelected, so that pair of calls must happen in
     * that order on unchanged data.
     */
    private int clickedPosition;//点击的position

    public ThirdEnterpriseAdapter(int layoutResId, @Nullable List<NormalContentListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, NormalContentListBean item) {
        // Items with secondCheck 1 get a small orange badge before the title text; all other items
        // show the plain title.
        if (item.getSecondCheck() == 1) {
            SpanUtils.with(holder.getView(R.id.tv_title)).
                    append("  二次必查  ").
                    setForegroundColor(ContextCompat.getColor(mContext, R.color.white)).
                    setFontSize(11, true).
                    setBackgroundColor(ContextCompat.getColor(mContext, R.color.orange)).
                    append(" " + item.getContentDetail()).//标题
                    create();
        } else {
            holder.setText(R.id.tv_title, item.getContentDetail());
        }

        // An empty or null executeDesc hides the note line, so saving an empty note removes it
        // from the row.
        if (TextUtils.isEmpty(item.getExecuteDesc())) {
            holder.setGone(R.id.tv_note, false);
        } else {
            holder.setGone(R.id.tv_note, true).setText(R.id.tv_note, item.getExecuteDesc());
        }

        RadioButton rb_yes = holder.getView(R.id.rb_yes);
        RadioButton rb_no = holder.getView(R.id.rb_no);
        // Listeners are set again on each bind and capture the current item, so a recycled row
        // always writes to the bean it now shows. Each listener sets both buttons by hand and
        // stores 390 or 391 in the bean.
        rb_yes.setOnClickListener(v -> {
            rb_no.setChecked(false);
            rb_yes.setChecked(true);
            item.setExecuteResult(390);
        });
        rb_no.setOnClickListener(v -> {
            rb_yes.setChecked(false);
            rb_no.setChecked(true);
            item.setExecuteResult(391);
        });

        holder.getView(R.id.iv_note).setOnClickListener(v -> onNoteClick(item, v));

        // Check state is restored from the bean on every bind because row views are reused; a
        // result of 389 and any value other than 390 or 391 both clear the two buttons.
        if (item.getExecuteResult() == 389) {
            holder.setChecked(R.id.rb_yes, false).setChecked(R.id.rb_no, false);
        } else if (item.getExecuteResult() == 390) {
            holder.setChecked(R.id.rb_yes, true).setChecked(R.id.rb_no, false);
        } else if (item.getExecuteResult() == 391) {
            holder.setChecked(R.id.rb_yes, false).setChecked(R.id.rb_no, true);
        } else {
            holder.setChecked(R.id.rb_yes, false).setChecked(R.id.rb_no, false);
        }

        RecyclerView rvRecyclerView = holder.getView(R.id.recycler_view);
        rvRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The grid has three vertical columns, matching spanCount given to the spacing decoration
        // below.
        rvRecyclerView.setLayoutManager(new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        int spanCount = 3; // 3 columns
        // The 4 dp gap is converted to pixels for the current screen density.
        int spacing = ScreenUtils.dip2px(mContext, 4.0f);
        // 复用的视图已带有间距装饰，避免重复添加
        if (rvRecyclerView.getItemDecorationCount() == 0) {
            rvRecyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, false));
        }
        // A fresh nested adapter is built on each bind and given this item's image list, so the
        // grid always shows the bound item's photos.
        EnterpriseAdapter mAdapter = new EnterpriseAdapter(mContext);
        mAdapter.setImages(item.getEditImageBean());
        rvRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((position, v) -> previewImages(item, position, v));
        // Receives the image list after a deletion and the deleted path. Each URL prefers imageUrl
        // and falls back to localUrl; joining with a leading comma and dropping the first
        // character turns images a and b into "a,b", while an empty list gives "".
        mAdapter.setOnImageDeleteListener((list, path) -> {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < list.size(); i++) {
                String url = TextUtils.isEmpty(list.get(i).getImageUrl()) ? list.get(i).getLocalUrl() : list.get(i).getImageUrl();
                buffer.append(",").append(url);
            }

            item.setExecutePic(buffer.length() > 0 ? buffer.substring(1) : "");

            item.setEditImageBean(list);
            // Removes the picker media whose compressed path, or plain path when none, equals the
            // deleted path, using the same rule that built local URLs in onPicturesSelected, so
            // the picker's list stays in step with the grid.
            for (Iterator<LocalMedia> iterator = item.getLocalMedia().iterator(); iterator.hasNext(); ) {
                LocalMedia localMedia = iterator.next();
                String url = TextUtils.isEmpty(localMedia.getCompressPath()) ? localMedia.getPath() : localMedia.getCompressPath();
                if (url.equals(path)) {
                    iterator.remove();
                }
            }
        });

        holder.getView(R.id.iv_take_photo).setOnClickListener(v -> onTakePhoto(item, holder, v));
    }

    /**
     * While the result is 389 the note popup is refused with a toast, so a result has to be chosen
     * first.
     */
    private void onNoteClick(NormalContentListBean item, View roodView) {
        if (item.getExecuteResult() == 389) {
            ToastUtils2.showShort("请选择检查结果");
            return;
        }
        showCommentPopup(roodView, item);
    }

    /**
     * Builds the preview list in the same order as the grid, preferring localUrl over imageUrl, so
     * the tapped grid position opens the matching picture.
     */
    private void previewImages(NormalContentListBean item, int position, View rootView) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < item.getEditImageBean().size(); i++) {
            EditImageBean bean = item.getEditImageBean().get(i);
            if (TextUtils.isEmpty(bean.getLocalUrl()))
                list.add(bean.getImageUrl());
            else
                list.add(bean.getLocalUrl());
        }
        BigImageViewer.showBigImages(mContext, list, position);
    }

    /**
     * Blocked while the result is 389. The picker limit is 3 when the item already holds picked
     * media, otherwise 3 minus the existing images: one stored image and no picks gives 2.
     */
    private void onTakePhoto(NormalContentListBean item, BaseViewHolder holder, View rootView) {
        if (item.getExecuteResult() == 389) {
            ToastUtils2.showShort("请选择检查结果");
            return;
        }

        clickedPosition = holder.getLayoutPosition();
        List<LocalMedia> selectList = item.getLocalMedia();
        int count = 0;
        if (selectList.size() > 0) {
            count = 3;
        } else {
            count = 3 - item.getEditImageBean().size();
        }
        // Casts mContext to Activity, so the adapter must be created with an Activity context.
        PicturePicker.openImagePicker((Activity) mContext, selectList, count);
    }

    /**
     * Sets every item to 390 when the flag is true and to 389 when it is false, then redraws all
     * rows.
     */
    public void setAllResults(boolean isNYSelect) {
        List<NormalContentListBean> list = getData();
        NormalContentListBean bean;
        for (int i = 0; i < list.size(); i++) {
            bean = list.get(i);
            if (isNYSelect)
                bean.setExecuteResult(390);
            else
                bean.setExecuteResult(389);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the row's earlier local picks with the new selection while keeping images that have
     * no localUrl. Starting from stored r1 and local l1, a selection of p1 and p2 gives the list
     * r1, p1, p2 and executePic "r1,p1,p2". The selection is also stored as the item's media for
     * the next picker call.
     */
    public void onPicturesSelected(List<LocalMedia> selectList) {
        NormalContentListBean bean = getData().get(clickedPosition);
        List<EditImageBean> list = bean.getEditImageBean();
        for (Iterator<EditImageBean> iterator = list.iterator(); iterator.hasNext(); ) {
            EditImageBean imageBean = iterator.next();
            if (!TextUtils.isEmpty(imageBean.getLocalUrl())) {
                iterator.remove();
            }
        }

        EditImageBean editImageBean;
        String url;
        for (int i = 0; i < selectList.size(); i++) {
            url = TextUtils.isEmpty(selectList.get(i).getCompressPath()) ? selectList.get(i).getPath() : selectList.get(i).getCompressPath();
            editImageBean = new EditImageBean();
            editImageBean.setLocalUrl(url);
            list.add(editImageBean);
        }

        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            String url1 = TextUtils.isEmpty(list.get(i).getLocalUrl()) ? list.get(i).getImageUrl() : list.get(i).getLocalUrl();
            buffer.append(",").append(url1);
        }

        bean.setExecutePic(buffer.length() > 0 ? buffer.substring(1) : "");

        bean.setLocalMedia(selectList);
        notifyDataSetChanged();
    }

    private void showKeyboard(EditText editText) {
        KeyboardUtils2.showSoftInput(mContext, editText);
    }

    /**
     * Trims the typed text and stores it even when empty, then closes the popup and redraws so the
     * note line appears or disappears.
     */
    private void saveComment(EditText et_comment, NormalContentListBean bean, ReplyPopupWindow window, View view) {
        String content = et_comment.getText().toString().trim();
        bean.setExecuteDesc(TextUtils.isEmpty(content) ? "" : content);
        window.dismiss();
        notifyDataSetChanged();
    }

    //备注输入弹窗
    private void showCommentPopup(View v, NormalContentListBean bean) {
        // The popup is inflated fresh for each call and holds the note field and the submit button
        // used below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_submit_check1, null);
        final ReplyPopupWindow window = new ReplyPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置弹窗有焦点
        window.setFocusable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
        // 触摸弹窗外部不消失
        window.setOutsideTouchable(false);
        // 设置动画
        window.setAnimationStyle(android.R.style.Animation_Dialog);
        PopupUtils.showPopupTransparent(window, v, true, false);
        EditText et_comment = view.findViewById(R.id.et_comment);
        // An existing note is pre-filled with the cursor placed at its end.
        if (!TextUtils.isEmpty(bean.getExecuteDesc())) {
            et_comment.setText(bean.getExecuteDesc());
            et_comment.setSelection(bean.getExecuteDesc().length());
        }

        // The keyboard request is posted with a 10 ms delay instead of being called directly, so
        // it runs after the popup has been shown.
        new Handler().postDelayed(() -> showKeyboard(et_comment), 10);

        View bt_commit = view.findViewById(R.id.tv_button);
        bt_commit.setOnClickListener(v1 -> saveComment(et_comment, bean, window, v1));
    }
}
