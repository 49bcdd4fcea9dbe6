/*
 * Binds each ticket group row to its time, ticket count and total amount, then fills a nested
 * three-column grid with that group's pictures through an ImageMultiplyAdapter. Tapping a picture
 * hands the nested list and the tapped index to BigImageViewer for full-screen viewing. One
 * spacing decoration instance is shared by every nested grid this adapter binds.
 */
package com.ixronix.MerchantEdition.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;
import com.ixronix.MerchantEdition.MyApp;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.PicUrlListBean;
import com.ixronix.MerchantEdition.manager.FullyGridLayoutManager;

import app.helper.AppUtils;
import app.helper.BigImageViewer;

import java.util.List;

public class GetTicketAdapter extends BaseQuickAdapter<PicUrlListBean, BaseViewHolder> {


    /**
     * Created once per adapter and reused on every row: three columns, with 16dp spacing converted
     * to pixels from the application context.
     */
    private GridSpacingItemDecoration spacingDecoration = new GridSpacingItemDecoration(3,
            ScreenUtils.dip2px(MyApp.appContext, 16), false);


    public GetTicketAdapter(int layoutId, @Nullable List<PicUrlListBean> datas) {
        super(layoutId, datas);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PicUrlListBean item) {
        helper.setText(R.id.tv_time, AppUtils.emptyIfBlank(item.getTime()))
                .setText(R.id.tv_total, "票据总数：" + item.getTicketCount())
                .setText(R.id.tv_price, "金额总数（元）：" + AppUtils.formatNumber(item.getTotalAmount()));

        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setVisibility(View.VISIBLE);

        recyclerView.setLayoutManager(new FullyGridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false));

        // Rows are recycled, so removing the shared decoration before adding it keeps a rebound
        // grid from carrying it twice and doubling the gaps.
        recyclerView.removeItemDecoration(spacingDecoration);
        recyclerView.addItemDecoration(spacingDecoration);

        // A fresh layout manager and inner adapter are built on every bind, so a recycled grid
        // only ever shows this item's picture list.
        ImageMultiplyAdapter adapter1 = new ImageMultiplyAdapter<>(R.layout.item_image1, item.getPicUrlList());

        recyclerView.setAdapter(adapter1);

        adapter1.setOnItemClickListener((baseQuickAdapter, view, i) -> onPictureClick(baseQuickAdapter, view, i));
    }


    /**
     * Takes the data of the inner adapter that was clicked, so the viewer opens at picture i of
     * that same row.
     */
    private void onPictureClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        List<String> data = baseQuickAdapter.getData();
        BigImageViewer.showBigImages(mContext, data, i);
    }
}
