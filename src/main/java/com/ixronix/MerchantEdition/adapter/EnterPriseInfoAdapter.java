/*
 * Shows a read-only expandable summary. Each title row shows a name, a total count in the main
 * color and, when it is nonzero, an error count in red. Each list row under a title holds two
 * nested EnterpriseListAdapter lists: the normal content list, created with true, and the abnormal
 * list, created with false. Tapping a title toggles it. By default several titles may be open at
 * once; setSingleExpand(true) collapses every other expanded row before expanding.
 */
package com.ixronix.MerchantEdition.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.EnterpriseListBean;
import com.ixronix.MerchantEdition.entry.EnterpriseTitleBean;
import com.ixronix.MerchantEdition.entry.SelfItemChildrenBean;

import java.util.List;

public class EnterPriseInfoAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


    /**
     * Title rows, bound as EnterpriseTitleBean with item_enter_info_title.
     */
    public final int TYPE_TITLE = 0;

    /**
     * List rows, bound as EnterpriseListBean with item_enterprise_list.
     */
    public final int TYPE_LIST = 1;


    /**
     * False by default, so a tap expands only the tapped row and leaves the others as they are.
     */
    private boolean singleExpand = false;

    public EnterPriseInfoAdapter(List<MultiItemEntity> list) {
        super(list);
        addItemType(TYPE_TITLE, R.layout.item_enter_info_title);
        addItemType(TYPE_LIST, R.layout.item_enterprise_list);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_TITLE:
                EnterpriseTitleBean title = (EnterpriseTitleBean) item;
                // An error count of 0 chooses the "no problem found" text. Otherwise name "A",
                // total 5 and error 2 read "A  5项   发现问题2项", with 5 in the main color and 2 in
                // red.
                if (title.getError() == 0) {
                    SpanUtils.with(helper.getView(R.id.tv_title)).append(title.getName() + "  ")
                            .append("" + title.getTotal()).setForegroundColor(ContextCompat.getColor(mContext, R.color.main_color))
                            .append("项   没有发现问题").create();
                } else {
                    SpanUtils.with(helper.getView(R.id.tv_title)).append(title.getName() + "  ")
                            .append("" + title.getTotal()).setForegroundColor(ContextCompat.getColor(mContext, R.color.main_color))
                            .append("项   发现问题").append("" + title.getError()).setForegroundColor(ContextCompat.getColor(mContext, R.color.red))
                            .append("项").create();
                }
                helper.setImageResource(R.id.iv_arrow, title.isExpanded() ? R.mipmap.icon_up : R.mipmap.icon_down);

                // The whole row is clickable, not only the arrow.
                helper.itemView.setOnClickListener(v -> onTitleClick(helper, title, v));

                break;
            case TYPE_LIST:
                EnterpriseListBean content = (EnterpriseListBean) item;
                // Both nested lists are rebuilt on every bind, and the boolean passed to
                // EnterpriseListAdapter marks the pass list and the no-pass list.
                RecyclerView recyclerPass = helper.getView(R.id.recycler_pass);
                RecyclerView recyclerNoPass = helper.getView(R.id.recycler_no_pass);
                recyclerPass.setHasFixedSize(true);
                recyclerPass.setLayoutManager(new LinearLayoutManager(mContext));
                EnterpriseListAdapter passListAdapter = new EnterpriseListAdapter(R.layout.item_enterprise_pan, content.getNomalContentList(), true);
                recyclerPass.setAdapter(passListAdapter);

                recyclerNoPass.setHasFixedSize(true);
                recyclerNoPass.setLayoutManager(new LinearLayoutManager(mContext));
                EnterpriseListAdapter noPassListAdapter = new EnterpriseListAdapter(R.layout.item_enterprise_pan, content.getAdnomalContentList(), false);
                recyclerNoPass.setAdapter(noPassListAdapter);
                break;
        }
    }

    /**
     * 一级目录点击事件
     */
    private void onTitleClick(BaseViewHolder helper, EnterpriseTitleBean title, View view) {
        // Adapter position, which counts header rows.
        int pos = helper.getAdapterPosition();
        if (title.isExpanded()) {
            collapse(pos);
        } else {
            if (singleExpand) {
                // A row reference is taken before collapsing, because collapsing removes rows and
                // shifts indexes; the target index is then found again with indexOf plus the
                // header count.
                IExpandable item = (IExpandable) getData().get(--pos);
                for (int i = getHeaderLayoutCount(); i < getData().size(); i++) {
                    if (((IExpandable) getData().get(i)).isExpanded()) {
                        collapse(i);
                    }
                }
                expand(getData().indexOf(item) + getHeaderLayoutCount());
            } else {
                expand(pos);
            }
        }
    }


    public boolean isSingleExpand() {
        return singleExpand;
    }

    /**
     * Only changes later taps; rows already expanded stay as they are.
     */
    public void setSingleExpand(boolean singleExpand) {
        this.singleExpand = singleExpand;
    }


    public interface OnChildSelectedListener {
        void onSelected(SelfItemChildrenBean data);
    }
}
