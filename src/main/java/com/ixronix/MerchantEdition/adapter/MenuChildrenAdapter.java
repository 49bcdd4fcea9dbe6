/*
 * Renders the check items of one inspection category and writes the user's choices straight into
 * the item beans. Each item has a pass/fail radio pair, a note, an enforcement remark and a photo
 * grid. A camera tap records the row in clickedPosition, reports parentPosition to the listener
 * set by MenuAdapter and opens the picture picker. When the host later passes the chosen media to
 * updateMedia, they are stored on the row at clickedPosition and the list is rebound. Notes are
 * typed in a popup and saved when the keyboard's done action fires.
 */
package com.ixronix.MerchantEdition.adapter;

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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.TaskCheckItemListBean;
import com.ixronix.MerchantEdition.manager.FullyGridLayoutManager;

import app.qrcode.KeyboardUtils2;
import app.helper.ImageEngineProvider;
import app.helper.PicturePicker;
import app.helper.PopupUtils;
import app.ui.dialog.ReplyPopupWindow;
import app.ui.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class MenuChildrenAdapter extends BaseQuickAdapter<TaskCheckItemListBean, BaseViewHolder> {
    //当前正在点击是second中哪一个的数据 position
    private int clickedPosition;
    private PositionListener positionListener;
    /**
     * Position of this category in the parent list, reported through positionListener so the
     * parent knows which child adapter gets the picker result.
     */
    private int parentPosition;
    private Fragment fragment;

    public MenuChildrenAdapter(int layoutResId, @Nullable List<TaskCheckItemListBean> data, Fragment fragment, int parentPosition) {
        super(layoutResId, data);
        this.fragment = fragment;
        this.parentPosition = parentPosition;

    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, TaskCheckItemListBean item) {
        holder.setText(R.id.tv_title, item.getItemTypeName());
        // Key items show the tv_key label and get leading spaces in the title; setGone with true
        // makes a view visible, and false removes it.
        if (item.getIsKey() == 1) {
            holder.setGone(R.id.tv_key,true);
            holder.setText(R.id.tv_title, "　　 " + item.getItemTypeName());
        }else{
            holder.setGone(R.id.tv_key,false);
            holder.setText(R.id.tv_title, item.getItemTypeName());
        }

        holder.getView(R.id.iv_take_photo).setOnClickListener((view) -> {
            onTakePhotoClick(holder, item, view);
        });

        if (TextUtils.isEmpty(item.getNote())) {
            holder.setGone(R.id.tv_note, false);
        }else{
            holder.setText(R.id.tv_note, "备注：" + item.getNote())
                    .setGone(R.id.tv_note, true);
        }

        // ll_remake is shown only when the item carries a remark; the remark text itself opens
        // from tv_intro.
        if (TextUtils.isEmpty(item.getRemark())){
            holder.setGone(R.id.ll_remake, false);
        }else{
            holder.setGone(R.id.ll_remake, true);
        }

        ((RadioGroup) holder.getView(R.id.rg_group)).setOnCheckedChangeListener(null);
        // The old listener is cleared just above, so checking a button here for a recycled row
        // does not write into the previous item's success flag. Any value other than 1 checks the
        // fail button.
        if (item.getSuccess() == 1) {
            holder.setChecked(R.id.rb_yes, true);
        }else{
            holder.setChecked(R.id.rb_no, true);
        }

        RadioGroup radioGroup = holder.getView(R.id.rg_group);

        // Checking the pass button stores 1; any other change stores 2.
        radioGroup.setOnCheckedChangeListener((radioGroup1, i) -> {
            if (i == R.id.rb_yes) {   //通过
                item.setSuccess(1);
            } else {   //不通过
                item.setSuccess(2);
            }
        });

        holder.getView(R.id.tv_intro).setOnClickListener((view) -> {
            onIntroClick(item, view);
        });

        holder.getView(R.id.iv_note).setOnClickListener((view) -> {
            onNoteIconClick(item, view);
        });

        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        // Built 50 ms later, so the grid RecyclerView has been laid out and getWidth() returns its
        // measured width rather than 0.
        recyclerView.postDelayed(() -> setupPhotoGrid(recyclerView, item, holder), 50);
    }

    /**
     * 拍照按钮点击回调
     */
    private void onTakePhotoClick(@NonNull BaseViewHolder holder, TaskCheckItemListBean item, View view) {
        // Both the row and the parent position are recorded before the picker opens, because the
        // result comes back later through MenuAdapter.applyMediaToSelected and then updateMedia.
        clickedPosition = holder.getLayoutPosition();
        if (positionListener != null) {
            positionListener.onPositionChanged(parentPosition);
        }
        PicturePicker.openImagePickerFromFragment(fragment, item.getmLocalMedia(), 6);
    }

    /**
     * 查看执法备注
     */
    private void onIntroClick(TaskCheckItemListBean model,View view) {
        // An empty or null remark shows a short toast instead of a dialog.
        if (TextUtils.isEmpty(model.getRemark())) {
            ToastUtils.showShort("无备注");
        } else {
            DialogUtils.createRemarkDialog(fragment.getActivity(), "备注：" + model.getRemark(), "执法备注");
        }
    }

    /**
     * 填写备注
     */
    private void onNoteIconClick(TaskCheckItemListBean model, View view) {
        showCommentPopup(view, model);
    }

    /**
     * 设置照片列表
     */
    private void setupPhotoGrid(@NonNull RecyclerView recyclerView, TaskCheckItemListBean model, @NonNull BaseViewHolder holder) {
        // 四列网格布局
        recyclerView.setLayoutManager(new FullyGridLayoutManager(mContext, 4));

        // The measured width and the item's media list are handed to RetryCheckAdapter.
        int containerWidth = recyclerView.getWidth();

        // 构建图片适配器
        RetryCheckAdapter adapter = new RetryCheckAdapter(mContext, containerWidth);
        adapter.setMedias(model.getmLocalMedia());
        recyclerView.setAdapter(adapter);

        // 图片项点击监听
        adapter.setOnItemClickListener((position, v) ->
                onPhotoItemClick(holder, model, position, v)
        );
    }

    private void onPhotoItemClick(@NonNull BaseViewHolder holder, TaskCheckItemListBean model, int position, View v) {
        // Records the row but does not notify the parent listener, so a later picker result still
        // goes to the category last reported by a camera tap.
        clickedPosition = holder.getLayoutPosition();
        // Opens a full-screen preview of the item's photos, starting at the tapped index, with
        // downloading turned off.
        PictureSelector.create(fragment)
                .themeStyle(R.style.picture_default_style)
                .isNotPreviewDownload(true)
                .loadImageEngine(ImageEngineProvider.getInstance())
                .openExternalPreview(position, model.getmLocalMedia());
    }


    private void showCommentPopup(View view, TaskCheckItemListBean bean) {
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.pop_submit_check, null);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        final ReplyPopupWindow popup = new ReplyPopupWindow(popupView, width, height);

        // Focusable, so the EditText in the popup can receive keyboard input.
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(false);
        popup.setAnimationStyle(android.R.style.Animation_Dialog);
        PopupUtils.showPopupTransparent(popup, view, true, false);

        EditText editText = popupView.findViewById(R.id.et_comment);
        // The keyboard request is posted 10 ms later, after the popup has been shown.
        new Handler().postDelayed(() -> showKeyboard(editText), 10);
        editText.setOnEditorActionListener((textView, actionId, keyEvent) ->
                onCommentEditorAction(editText, bean, popup, textView, actionId, keyEvent)
        );
    }

    private void showKeyboard(EditText editText) {
        KeyboardUtils2.showSoftInput(mContext, editText);
    }

    private boolean onCommentEditorAction(EditText editText, TaskCheckItemListBean bean, ReplyPopupWindow popup, TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the done action saves: the trimmed text replaces the note, and an empty entry
        // clears it, which hides tv_note on the rebind.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String content = editText.getText().toString().trim();
            bean.setNote(TextUtils.isEmpty(content) ? "" : content);
            popup.dismiss();
            notifyDataSetChanged();
        }
        // Returns true for every action, so the EditText consumes them all.
        return true;
    }

    public PositionListener getPositionListener() {
        return positionListener;
    }

    public void setPositionListener(PositionListener positionListener) {
        this.positionListener = positionListener;
    }

    //图片选择结果回调
    public void updateMedia(List<LocalMedia> media) {
        // clickedPosition must index the current data; the picked list replaces the row's media as
        // a whole rather than being appended.
        TaskCheckItemListBean bean = getData().get(clickedPosition);

        List<String> selectedImages = new ArrayList<>();
        for (int i = 0; i < media.size(); i++) {
            selectedImages.add(TextUtils.isEmpty(media.get(i).getCompressPath())
                    ? media.get(i).getPath() : media.get(i).getCompressPath());
        }
        bean.setmLocalMedia(media);
        notifyDataSetChanged();
    }

    /**
     * Implemented by MenuAdapter to learn which category a camera tap came from.
     */
    public interface PositionListener {
        void onPositionChanged(int position);
    }
}
