/*
 * Binds each child menu entry to its name and picks a drawable for iv_image by exact match of its
 * menu URL against a fixed list of app paths. Each literal calls equals on the URL, so a null URL
 * simply matches nothing. An entry whose URL matches none of the branches gets no image set by
 * this method, so the view keeps whatever it showed before.
 */
package com.ixronix.MerchantEdition.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.MenuBean;

import java.util.List;

/*
 * 子menu
 */
public class HomeAdapter extends BaseQuickAdapter<MenuBean, BaseViewHolder> {


    public HomeAdapter(int layoutId, @Nullable List<MenuBean> datas) {
        super(layoutId, datas);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MenuBean item) {

        // The name is set before any icon lookup, so it shows even when the URL matches no branch.
        helper.setText(R.id.tv_title, item.getMenuName());

        // Branches are tested top to bottom and stop at the first exact, case-sensitive match;
        // /app/home/livecheck does not match /app/home/live because equals compares whole strings.
        if ("/app/home/myshop".equals(item.getMenuUrl())) {

            helper.setImageResource(R.id.iv_image, R.mipmap.icon_qyxxh_qyxx);

        } else if ("/app/home/live".equals(item.getMenuUrl())) {

            helper.setImageResource(R.id.iv_image, R.mipmap.icon_zngl_hczb);

        } else if ("/app/home/zjzc".equals(item.getMenuUrl())) {
            helper.setImageResource(R.id.iv_image, R.mipmap.icon_zfjc_zc);

        } else if ("/app/home/report".equals(item.getMenuUrl())) {
            helper.setImageResource(R.id.iv_image, R.mipmap.icon_dcgl_bb);

        } else if ("/app/home/oneyard".equals(item.getMenuUrl())) {
            helper.setImageResource(R.id.iv_image, R.mipmap.icon_qyxxh_ydym);

        } else if ("/app/home/shopassistant".equals(item.getMenuUrl())) {
            helper.setImageResource(R.id.iv_image, R.mipmap.icon_qyxxh_yggl);

        } else if ("/app/home/tasklist".equals(item.getMenuUrl())) {
            helper.setImageResource(R.id.iv_image, R.mipmap.icon_dcgl_jcjl);

        } else if ("/app/home/taskmsg".equals(item.getMenuUrl())) {
            helper.setImageResource(R.id.iv_image, R.mipmap.icon_xxzx_zftz);

        } else if ("/app/home/training".equals(item.getMenuUrl())) {
            helper.setImageResource(R.id.iv_image, R.mipmap.pxkh);

        } else if ("/app/home/patrol".equals(item.getMenuUrl())) {
            helper.setImageResource(R.id.iv_image, R.mipmap.icon_dcgl_xcrw);

        } else if ("/app/home/ai".equals(item.getMenuUrl())) {
            helper.setImageResource(R.id.iv_image, R.mipmap.icon_zngl_aizn);

        } else if ("/app/home/link".equals(item.getMenuUrl())) {
            helper.setImageResource(R.id.iv_image, R.mipmap.icon_dcgl_wlgl);

        } else if ("/app/home/order".equals(item.getMenuUrl())) {
            helper.setImageResource(R.id.iv_image, R.mipmap.icon_dcgl_ddck);

        } else if ("/app/home/windowlive".equals(item.getMenuUrl())) {
            // /app/home/windowlive shows the same icon as /app/home/live above, so the two entries
            // look alike in the grid.
            helper.setImageResource(R.id.iv_image, R.mipmap.icon_zngl_hczb);

        } else if ("/app/home/food".equals(item.getMenuUrl())) {
            helper.setImageResource(R.id.iv_image, R.mipmap.icon_dcgl_cpgl);

        } else if ("/app/home/cookbook".equals(item.getMenuUrl())) {
            helper.setImageResource(R.id.iv_image, R.mipmap.icon_qyxxh_spgl);

        } else if ("/app/home/livecheck".equals(item.getMenuUrl())) {
            helper.setImageResource(R.id.iv_image, R.mipmap.icon_dcgl_zbjc);

        }else if ("/app/home/purchaseledger".equals(item.getMenuUrl())) { //门店进货台账
            helper.setImageResource(R.id.iv_image, R.mipmap.icon_sygl_jhtz);

        } else if ("/app/home/salesledger".equals(item.getMenuUrl())) { //门店销货台账
            helper.setImageResource(R.id.iv_image, R.mipmap.icon_sygl_xhtz);

        } else if ("/app/home/callfortickets".equals(item.getMenuUrl())) { //门店商品索证
            helper.setImageResource(R.id.iv_image, R.mipmap.icon_sygl_spsz);

        } else if ("/app/home/samplemanage".equals(item.getMenuUrl())) { //样品管理
            helper.setImageResource(R.id.iv_image, R.mipmap.icon_sygl_lygl);

        } else if ("/app/home/inventorystatistics".equals(item.getMenuUrl())) { //存货统计
            helper.setImageResource(R.id.iv_image, R.mipmap.icon_sygl_chtj);

        } else if ("/app/home/checkreport".equals(item.getMenuUrl())) { //检查报告
            helper.setImageResource(R.id.iv_image, R.mipmap.icon_sygl_jcbg);

        } else if ("/app/home/check".equals(item.getMenuUrl())) { //检查
            // /app/home/check and /app/home/checkreport are separate entries with different icons;
            // whole-string matching keeps one from taking the other's.
            helper.setImageResource(R.id.iv_image, R.mipmap.icon_zfjc_qyjc);

        } else if ("/app/home/offlineorder".equals(item.getMenuUrl())) { //线下点餐
            helper.setImageResource(R.id.iv_image, R.mipmap.icon_dcgl_xxdc);

        }else if ("/app/company/purchaseledger".equals(item.getMenuUrl())) { //公司店铺进货台账
            // Shows the same icon as /app/home/purchaseledger; only the path prefix differs
            // between the two.
            helper.setImageResource(R.id.iv_image, R.mipmap.icon_sygl_jhtz);

        } else if ("/app/home/supplyledger".equals(item.getMenuUrl())) { //供货台账
            helper.setImageResource(R.id.iv_image, R.mipmap.icon_sygl_ghtz);

        } else if ("/app/home/supplierinfo".equals(item.getMenuUrl())) { //供货方信息
            helper.setImageResource(R.id.iv_image, R.mipmap.icon_sygl_ghfxx);

        } else if ("/app/home/supplier".equals(item.getMenuUrl())) { //供货方
            // /app/home/supplier, /app/home/supplierinfo and /app/home/supplyledger are distinct
            // paths, each with its own icon; supporting a new path means adding another branch
            // with a matching mipmap.
            helper.setImageResource(R.id.iv_image, R.mipmap.icon_sygl_ghf);

        }


    }
}
