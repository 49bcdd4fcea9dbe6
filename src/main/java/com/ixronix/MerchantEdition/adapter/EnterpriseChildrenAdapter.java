/*
 * Binds one child row of an inspection order: a center-cropped image, the shop name, the result
 * name, and a state icon plus an optional button chosen by getExecuteResult. The button's clicks
 * are registered as child clicks, so the parent adapter receives them.
 */
package com.ixronix.MerchantEdition.adapter;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.EnterpriseChildrenBean;

import app.helper.ImageLoader2;

import java.util.List;

public class EnterpriseChildrenAdapter extends BaseQuickAdapter<EnterpriseChildrenBean, BaseViewHolder> {

    public EnterpriseChildrenAdapter(int layoutResId, @Nullable List<EnterpriseChildrenBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, EnterpriseChildrenBean item) {
        ImageLoader2.loadCenterCropImage(mContext,item.getOrgPic(),helper.getView(R.id.iv_image));
        helper.setText(R.id.tv_name, item.getShopName())
                .setText(R.id.tv_state, item.getExecuteResultName());
        // Registers tv_button so the adapter's OnItemChildClickListener fires for it.
        helper.addOnClickListener(R.id.tv_button);
        //检查状态
        if (item.getExecuteResult() == 381) {
            // Only codes 381 and 382 show the button with a label; codes 383 to 387 hide it. Any
            // other code leaves the icon and button as the recycled view last had them.
            helper.setImageResource(R.id.iv_state, R.mipmap.icon_jclb_djc)
                    .setGone(R.id.tv_button, true)
                    .setText(R.id.tv_button, "待检查");
        } else if (item.getExecuteResult() == 382) {
            helper.setImageResource(R.id.iv_state, R.mipmap.icon_jclb_jxz)
                    .setGone(R.id.tv_button, true)
                    .setText(R.id.tv_button, "进行中");
        } else if (item.getExecuteResult() == 383) {
            // 383 and 387 share the same icon.
            helper.setImageResource(R.id.iv_state, R.mipmap.icon_jclb_zc)
                    .setGone(R.id.tv_button, false);
        } else if (item.getExecuteResult() == 384) {
            helper.setImageResource(R.id.iv_state, R.mipmap.icon_jclb_yc)
                    .setGone(R.id.tv_button, false);
        } else if (item.getExecuteResult() == 385) {
            // 385 and 386 share the same icon.
            helper.setImageResource(R.id.iv_state, R.mipmap.icon_jclb_dzg)
                    .setGone(R.id.tv_button, false);
        }else if (item.getExecuteResult() == 386) {
            helper.setImageResource(R.id.iv_state, R.mipmap.icon_jclb_dzg)
                    .setGone(R.id.tv_button, false);
        } else if (item.getExecuteResult() == 387) {
            helper.setImageResource(R.id.iv_state, R.mipmap.icon_jclb_zc)
                    .setGone(R.id.tv_button, false);
        }
    }
}
