/*
 * Groups pictures by a time label, showing each group as a row with its own nested three-column
 * CloudImageAdapter grid. Each nested adapter is cached by its time string and reused on rebind.
 * Picking an image goes through onImageChildClick, which keeps one URL across all groups in
 * single-select mode, or a shared URL map capped at nine in multi-select mode. Tapping an image
 * opens a full-size preview of that group's images.
 */
package com.ixronix.MerchantEdition.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.PicUrlListBean;
import com.ixronix.MerchantEdition.manager.FullyGridLayoutManager;

import app.helper.BigImageViewer;
import app.helper.ToastUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CloudTitleAdapter extends BaseQuickAdapter<PicUrlListBean, BaseViewHolder> {

    /**
     * Nested adapters cached by time label; groups with equal labels would share one adapter.
     */
    private HashMap<String, CloudImageAdapter> imageAdapters = new HashMap<>();
    private HashMap<String, String> selectedUrls = new HashMap<>();//选中的URL集合（多选）
    /**
     * Images already held elsewhere; they count against the nine-image limit.
     */
    private int existingCount;//已存在图片数量
    //是否单选
    private boolean singleSelect;
    //选中的图片（单选）
    private String selectedUrl;

    public CloudTitleAdapter(int layoutResId, @Nullable List<PicUrlListBean> data,boolean singleSelect) {
        super(layoutResId, data);
        this.singleSelect = singleSelect;
    }

    private void previewImage(BaseQuickAdapter adapter, View view, int position){
        List<String> images = adapter.getData();
        // Previews the tapped group's URL list, starting at the tapped position.
        BigImageViewer.showBigImages(mContext,images,position);
    }

    private void onImageChildClick(PicUrlListBean bean,CloudImageAdapter imageAdapter,BaseQuickAdapter adapter,View view, int position){
        String item = (String) adapter.getData().get(position);
        if (singleSelect){
            // Walks every cached grid, so choosing in one group clears the single choice in all
            // the others already created.
            for (Map.Entry<String,CloudImageAdapter> entry : imageAdapters.entrySet()) {
                if (bean.getTime().equals(entry.getKey())){
                    selectedUrl = item;
                    entry.getValue().setSelectedImage(selectedUrl);
                }else {
                    entry.getValue().setSelectedImage("");
                }
            }
        }else {
            if (selectedUrls.get(item) == null){
                // Room left is 9 minus existing minus chosen. For example, with 3 existing and 5
                // chosen, the room is 1 and the URL is added; with 6 chosen, the room is 0 and the
                // toast appears. Deselecting is always allowed.
                if (9 - existingCount - selectedUrls.size() > 0){
                    selectedUrls.put(item,item);
                }else {
                    ToastUtils2.showToast("您最多可选9张图片");
                }
            }else {
                selectedUrls.remove(item);
            }
            // Hands the shared map to this grid and redraws it; other grids reread the map when
            // their rows rebind.
            imageAdapter.setCheckedImages(selectedUrls);
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, PicUrlListBean item) {
        holder.setText(R.id.tv_time,item.getTime());
        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setVisibility(View.VISIBLE);
        // A new layout manager is set on every bind, but the spacing decoration is added only
        // once, because a recycled RecyclerView keeps its decorations and would otherwise stack
        // the spacing.
        recyclerView.setLayoutManager(new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        if (recyclerView.getItemDecorationCount() == 0){
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(mContext, 4), false));
        }
        CloudImageAdapter imageAdapter;
        // Reusing the cached adapter keeps its single-select state when the row is recycled.
        if (imageAdapters.get(item.getTime()) == null){
            imageAdapter = new CloudImageAdapter(R.layout.item_image1,item.getPicUrlList(),singleSelect);
            imageAdapters.put(item.getTime(),imageAdapter);
        }else {
            imageAdapter = imageAdapters.get(item.getTime());
        }
        // In multi-select mode each rebound grid is pointed at the shared map so checks stay in
        // step across groups.
        if (!singleSelect){
            imageAdapter.setCheckedImages(selectedUrls);
        }
        recyclerView.setAdapter(imageAdapter);
        CloudImageAdapter finalImageAdapter = imageAdapter;
        imageAdapter.setOnItemClickListener((adapter, view, position) -> previewImage(adapter,view,position));
        // Listeners are reset on each bind so they capture the bean currently shown in this row.
        imageAdapter.setOnItemChildClickListener((adapter, view, position) -> onImageChildClick(item,finalImageAdapter,adapter,view,position));
    }

    public HashMap<String, String> getSelectedUrls() {
        return selectedUrls;
    }

    public int getExistingCount() {
        return existingCount;
    }

    public String getSelectedUrl() {
        return selectedUrl;
    }

    /**
     * A null map becomes empty. Like the other setters here, it does not redraw.
     */
    public void setSelectedUrls(HashMap<String, String> selectedUrls) {
        this.selectedUrls = selectedUrls == null?new HashMap<>():selectedUrls;
    }

    public void setExistingCount(int existingCount) {
        this.existingCount = existingCount;
    }

    public void setSelectedUrl(String selectedUrl) {
        this.selectedUrl = selectedUrl;
    }
}
