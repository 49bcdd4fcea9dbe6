/*
 * Binds review rows with a circular avatar and a center-cropped picture of the reviewed
 * organisation. The text fields are the reviewer, time, review text, a star rating with its
 * numeric score, and the organisation's name and address.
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

public class MyCommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    public MyCommentAdapter(int layoutResId, @Nullable List<CommentBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CommentBean item) {
        ImageLoader2.loadCircleImage(mContext, item.getUserPicture(),
                helper.getView(R.id.iv_photo));
        ImageLoader2.loadCenterCropImage(mContext, item.getOrgPicUrl(),
                helper.getView(R.id.iv_image));
        // One score feeds both the rating bar and the score label, and the label appends a space
        // and 分, so a score of 4 reads "4 分".
        helper.setText(R.id.tv_name, item.getUserName())
                .setText(R.id.tv_time, item.getCreateTime())
                .setText(R.id.tv_intro, item.getCommentContent())
                .setRating(R.id.rating_bar, item.getCommentScore())
                .setText(R.id.tv_score, item.getCommentScore() + " 分")
                .setText(R.id.tv_title, item.getOrgName())
                .setText(R.id.tv_address, item.getAddress());
        // Registers the reply button as a child click, which the adapter's item-child-click
        // listener receives together with the row position.
        helper.addOnClickListener(R.id.tv_to_replay);
    }
}
