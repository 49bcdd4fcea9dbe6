/*
 * Binds each CommentBean to a row with a circular avatar loaded from the user's picture URL, plus
 * the user name, creation time and comment text.
 */
package com.ixronix.MerchantEdition.adapter;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.CommentBean;

import app.helper.ImageLoader2;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    public CommentAdapter(int layoutResId, @Nullable List<CommentBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CommentBean bean) {
        // The avatar goes through ImageLoader2's circle loader into iv_photo; the three text
        // fields are then set in one chain on the holder.
        ImageLoader2.loadCircleImage(mContext,bean.getUserPicture(),holder.getView(R.id.iv_photo));
        holder.setText(R.id.tv_name, bean.getUserName())
                .setText(R.id.tv_time, bean.getCreateTime())
                .setText(R.id.tv_content, bean.getCommentContent());
    }
}
