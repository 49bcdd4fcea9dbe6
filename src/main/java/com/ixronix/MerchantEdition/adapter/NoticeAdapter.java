/*
 * Binds notice rows with the title and four label-and-value lines: receiving regions, publish
 * time, issuing organisation and publisher. Each line is built by AppUtils.getColoredText with the
 * colour string given for that line.
 */
package com.ixronix.MerchantEdition.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.NoticeBean;

import app.helper.AppUtils;

import java.util.List;

public class NoticeAdapter extends BaseQuickAdapter<NoticeBean, BaseViewHolder> {

    public NoticeAdapter(int layoutResId, @Nullable List<NoticeBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, NoticeBean item) {
        // The first two lines pass #666666 and the last two pass #999999. The publisher label
        // starts with a full-width space so that its three characters line up with the
        // four-character labels above it.
        helper.setText(R.id.tv_title, item.getNoticeTitle())
                .setText(R.id.tv_area, AppUtils.getColoredText("接收区域：", item.getRegionNames(), "#666666"))
                .setText(R.id.tv_time, AppUtils.getColoredText("发布时间：", item.getCreateTime(), "#666666"))
                .setText(R.id.tv_org, AppUtils.getColoredText("发布机构：", item.getOrgName(), "#999999"))
                .setText(R.id.tv_person, AppUtils.getColoredText("　发布人：", item.getOperUserName(),"#999999"));
    }
}
