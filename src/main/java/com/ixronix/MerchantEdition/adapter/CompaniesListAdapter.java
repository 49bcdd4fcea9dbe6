/*
 * Renders an organisation list row with a rounded picture, name, address, star rating and numeric
 * score. A status dot and label are chosen from the closedown state, and a badge is toggled by the
 * new flag. Taps on the whole row are reported as child clicks on ll_item.
 */
package com.ixronix.MerchantEdition.adapter;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.MenuBean;
import com.ixronix.MerchantEdition.entry.OrgListBean;

import app.helper.ImageLoader2;

import java.util.List;

public class CompaniesListAdapter extends BaseQuickAdapter<OrgListBean, BaseViewHolder> {

    /**
     * Stored from the constructor; convert does not read it.
     */
    private List<MenuBean> menus;

    public CompaniesListAdapter(int layoutResId, @Nullable List<OrgListBean> data, List<MenuBean> menus) {
        super(layoutResId, data);
        this.menus = menus;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, OrgListBean item) {
        LinearLayout menuLayout = holder.getView(R.id.ll_menu);
        holder.addOnClickListener(R.id.ll_item);
        // The corner radius is the margin_5 dimension converted to pixels.
        ImageLoader2.loadRoundedImage(mContext, item.getOrgPic(),holder.getView(R.id.iv_image),mContext.getResources().getDimensionPixelOffset(R.dimen.margin_5));
        holder.setText(R.id.tv_org_name, item.getOrgName())
                .setText(R.id.tv_type,item.getOrgAddress())
                .setRating(R.id.rating_bar, item.getOrgScore())
                .setText(R.id.tv_score, item.getOrgScore() + "分");
        // Closedown state 2 shows grey "停业" with the stop time. Any other value shows green "正常"
        // and clears tv_state_info.
        if(item.getClosedownState()==2){
            holder.setImageResource(R.id.iv_state, R.drawable.shape_grey_oval)
                    .setText(R.id.tv_state, "停业")
                    .setText(R.id.tv_state_info, item.getStopTime());
        } else {
            holder.setImageResource(R.id.iv_state, R.drawable.shape_green_oval)
                    .setText(R.id.tv_state, "正常")
                    .setText(R.id.tv_state_info, "");
        }
        // isNew 1 shows the badge and any other value hides it. Both branches are needed because
        // recycled rows keep their last visibility.
        if(item.getIsNew()==1){
            holder.setGone(R.id.iv_new, true);
        } else {
            holder.setGone(R.id.iv_new, false);
        }
    }
}
