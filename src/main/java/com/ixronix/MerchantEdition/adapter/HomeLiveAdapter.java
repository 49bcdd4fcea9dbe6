/*
 * Binds home-page cards from a mixed list: NewsBean items show their picture and title, VideoBean
 * items their video cover and name. Each card's ll_item is registered for child clicks, and items
 * of any other type get only that registration.
 */
package com.ixronix.MerchantEdition.adapter;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.NewsBean;
import com.ixronix.MerchantEdition.entry.VideoBean;

import app.helper.ImageLoader2;

import java.util.List;

/*
 * 首页直播
 */
public class HomeLiveAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {


    public HomeLiveAdapter(int layoutId, @Nullable List<T> datas) {
        super(layoutId, datas);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, T item) {
        // Registered before the type check, so every item, whatever its type, reports taps on
        // ll_item through the adapter's child-click listener.
        helper.addOnClickListener(R.id.ll_item);

        // The type parameter does not restrict what the list holds, so the concrete class is
        // checked at bind time.
        if (item instanceof NewsBean) {
            NewsBean newsBean = (NewsBean) item;
            ImageLoader2.loadCenterCropImage(mContext, newsBean.getInformationPicture(),
                    helper.getView(R.id.iv_image));
            helper.setText(R.id.tv_title, newsBean.getInformationTitle());

        } else if (item instanceof VideoBean) {
            VideoBean videoBean = (VideoBean) item;
            ImageLoader2.loadCenterCropImage(mContext, videoBean.getVideoPic(),
                    helper.getView(R.id.iv_image));
            helper.setText(R.id.tv_title, videoBean.getVideoName());
        }
    }
}
