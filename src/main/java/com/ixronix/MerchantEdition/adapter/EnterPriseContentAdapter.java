/*
 * Shows a two-level inspection checklist as an expandable list. Title rows show how many entries
 * are checked and how many have problems; child rows hold a nested SecondEnterpriseAdapter of
 * sub-items. Tapping a title expands it and collapses the others, or, when it has no children,
 * opens EnterPriseCheckInfoActivity with its content list. Tapping a nested sub-item opens the
 * same screen for that sub-item. The click records parentPosition, childPosition and
 * awaitingResult, so a later updateContentList call knows which bean receives the edited list and
 * which counts to rebuild. setAllResults stamps every content entry with one of two result codes
 * in bulk and resets the counts.
 */
package com.ixronix.MerchantEdition.adapter;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.activity.EditEnterpriseActivity;
import com.ixronix.MerchantEdition.activity.EnterPriseCheckInfoActivity;
import com.ixronix.MerchantEdition.entry.EnterpriseChildrenBean;
import com.ixronix.MerchantEdition.entry.EnterpriseListBean;
import com.ixronix.MerchantEdition.entry.NormalContentListBean;

import java.util.ArrayList;
import java.util.List;

public class EnterPriseContentAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Host activity, used both as the Intent context and to launch the detail screen for a result
     * with request code 0.
     */
    private EditEnterpriseActivity activity;

    /**
     * View type for title rows, tied to item_enterprise_title in the constructor; a bean's
     * getItemType must return this value for convert to cast it to EnterpriseChildrenBean.
     */
    public final int TYPE_TITLE = 0;

    /**
     * View type for child rows, whose beans convert casts to EnterpriseListBean.
     */
    public final int TYPE_CHILD = 1;

    /**
     * Index into getData of the title row whose content is being edited; updateContentList reads
     * it without a bounds check.
     */
    private int parentPosition;
    /**
     * Index of the edited sub-item within that title's getChildItemList; it is only meaningful
     * when awaitingResult is false.
     */
    private int childPosition;


    /**
     * Always true in the shown code; when false, tapping a collapsed title does nothing.
     */
    private boolean singleExpand = true;

    /**
     * True when the pending edit belongs to a title with no children, so the list lives on the
     * title itself; false when it belongs to a sub-item at childPosition.
     */
    private boolean awaitingResult = false;

    public EnterPriseContentAdapter(List<MultiItemEntity> list, EditEnterpriseActivity activity) {
        super(list);
        this.activity =activity;

        addItemType(TYPE_TITLE, R.layout.item_enterprise_title);
        addItemType(TYPE_CHILD, R.layout.item_second_enterprise);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_TITLE:
                EnterpriseChildrenBean title = (EnterpriseChildrenBean) item;

                // The checked count is abnormal plus normal. For example, normal 3, abnormal 1 and
                // total 10 give "已查4/10,问题1"; the arrow icon and the divider follow the expanded
                // flag.
                helper.setText(R.id.tv_name, title.getItemPidName())
                        .setText(R.id.tv_content, "已查" +(title.getAbnormalContent()+title.getNormalContent())+"/"+title.getTotalContent()+",问题"+title.getAbnormalContent())
                        .setImageResource(R.id.iv_arrow, title.isExpanded() ? R.mipmap.icon_up : R.mipmap.icon_down)
                        .setGone(R.id.v_line,title.isExpanded());

                // The holder is captured rather than a position, so the row's position is read
                // when it is clicked, not when it is bound.
                helper.getView(R.id.ll_item).setOnClickListener(v -> {
                    onTitleClick(helper,title,v);
                });

                break;
            case TYPE_CHILD:
                EnterpriseListBean content = (EnterpriseListBean) item;

                // The nested list and its adapter are rebuilt on every bind, over the item list of
                // this child row.
                RecyclerView recyclerView = helper.getView(R.id.recycler_view);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                SecondEnterpriseAdapter typeListAdapter = new SecondEnterpriseAdapter(R.layout.item_second_children, content.getItemList());
                recyclerView.setAdapter(typeListAdapter);
                // The outer child row is passed on so getParentPosition can find the title that
                // owns it.
                typeListAdapter.setOnItemClickListener((quickAdapter, view, position) -> {
                    onSecondItemClick(item,quickAdapter,view,position);
                });
                break;
        }
    }

    /**
     * 一级目录点击事件
     */
    private void onTitleClick(BaseViewHolder helper,EnterpriseChildrenBean title,View view){
        // Adapter position, which counts header rows.
        int pos = helper.getAdapterPosition();
        if (title.isExpanded()) {
            collapse(pos);
        } else {
            if(singleExpand) {
                // A title with children toggles open; a title without children goes straight to
                // the detail screen.
                if(title.getChildItemList().size()>0) {
                    // The bean is taken before collapsing, because collapsing removes rows and
                    // shifts positions; its index is then recomputed with indexOf plus the header
                    // count.
                    IExpandable item = (IExpandable) getData().get(pos);
                    // Every data row is cast to IExpandable here, so every bean in the list must
                    // implement it.
                    for (int i = getHeaderLayoutCount(); i < getData().size(); i++) {
                        if (((IExpandable) getData().get(i)).isExpanded()) {
                            collapse(i);
                        }
                    }
                    expand(getData().indexOf(item) + getHeaderLayoutCount());
                }else{
                    // Marks the title path, so updateContentList writes the list back onto the
                    // title itself.
                    awaitingResult = true;
                    parentPosition =  helper.getLayoutPosition();
                    Intent intent = new Intent(activity,EnterPriseCheckInfoActivity.class);
                    intent.putParcelableArrayListExtra("date",title.getNomalContentList());
                    intent.putExtra("name",title.getItemPidName());
                    activity.startActivityForResult(intent,0);
                }
            }
        }
    }

    /**
     * 二级目录点击事件
     */
    private void onSecondItemClick(MultiItemEntity item, BaseQuickAdapter quickAdapter, View view, int position){

        // Marks the sub-item path for updateContentList.
        awaitingResult = false;

        // Finds the title row that owns this expanded child row.
        parentPosition = getParentPosition(item);

        childPosition = position;

        // The nested adapter holds EnterpriseChildrenBean items, and position indexes its own
        // data.
        EnterpriseChildrenBean children = (EnterpriseChildrenBean) quickAdapter.getData().get(position);

        Intent intent = new Intent(activity,EnterPriseCheckInfoActivity.class);
        intent.putParcelableArrayListExtra("date",children.getNomalContentList());
        intent.putExtra("name",children.getItemName());
        activity.startActivityForResult(intent,0);
    }

    /**
     * With true, every entry gets 390 and each normal count becomes the number of entries; with
     * false, entries get 389 and normal counts become 0. Abnormal counts become 0 either way. For
     * example, a title with two children holding 3 and 2 entries ends up with child normals 3 and
     * 2 and a title normal of 5.
     */
    public void setAllResults(boolean isQuerenAll){
        List<MultiItemEntity> mData = getData();

        for (int i = 0; i < mData.size(); i++) {
            if(mData.get(i) instanceof EnterpriseListBean){
                //二级清单信息
                EnterpriseListBean selfItemListBean = (EnterpriseListBean) mData.get(i);

                // A child row with an empty item list has its own entries stamped, but no counts
                // are set on it.
                if(selfItemListBean.getItemList().size()==0){
                    List<NormalContentListBean> nomalContentList = selfItemListBean.getNomalContentList();
                    for (int i1 = 0; i1 < nomalContentList.size(); i1++) {
                        NormalContentListBean normalContentListBean = nomalContentList.get(i1);
                        if(isQuerenAll){
                            normalContentListBean.setExecuteResult(390);
                        }else{
                            normalContentListBean.setExecuteResult(389);
                        }
                    }
                }else{
                    // Each sub-item gets its entries stamped and its counts set from its own
                    // entries.
                    List<EnterpriseChildrenBean> itemList = selfItemListBean.getItemList();
                    for (int j = 0; j < itemList.size(); j++) {
                        //子项
                        EnterpriseChildrenBean childrenBean = itemList.get(j);
                        List<NormalContentListBean> nomalContentList = itemList.get(j).getNomalContentList();
                        int success = 0;
                        //设置最底层item
                        for (int i1 = 0; i1 < nomalContentList.size(); i1 ++){

                            NormalContentListBean question = nomalContentList.get(i1);
                            if(isQuerenAll){
                                question.setExecuteResult(390);
                                success ++;
                            }else{
                                question.setExecuteResult(389);
                            }
                        }
                        //设置子项
                        childrenBean.setAbnormalContent(0);
                        if(isQuerenAll){
                            childrenBean.setNormalContent(success);
                        }else{
                            childrenBean.setNormalContent(0);
                        }
                    }
                }
            }else{
                // Any row that is not an EnterpriseListBean is treated as a title bean.
                EnterpriseChildrenBean entity = (EnterpriseChildrenBean)mData.get(i);
                List<EnterpriseChildrenBean> childItemList = entity.getChildItemList();
                int success = 0;
                // A title without children is counted from its own entry list.
                if(childItemList.size()==0){

                    List<NormalContentListBean> nomalContentList = entity.getNomalContentList();
                    for (int i1 = 0; i1 < nomalContentList.size(); i1 ++){
                        NormalContentListBean question = nomalContentList.get(i1);
                        if(isQuerenAll){
                            question.setExecuteResult(390);
                            success ++;
                        }else{
                            question.setExecuteResult(389);
                        }
                    }
                }else{

                    // success adds up across all children for the title total, and itemsuccess
                    // counts one child at a time.
                    for (int i2 = 0; i2 < childItemList.size(); i2 ++){
                        //子项
                        EnterpriseChildrenBean childItem = childItemList.get(i2);
                        List<NormalContentListBean> nomalContentList = childItem.getNomalContentList();

                        int itemsuccess = 0;
                        for (int i3 = 0; i3 < nomalContentList.size(); i3 ++){
                            NormalContentListBean question = nomalContentList.get(i3);

                            if(isQuerenAll){
                                question.setExecuteResult(390);
                                success ++;
                                itemsuccess ++;
                            }else{
                                question.setExecuteResult(389);
                            }
                        }
                        if(isQuerenAll){
                            childItem.setNormalContent(itemsuccess);
                        }else{
                            childItem.setNormalContent(0);
                        }
                        childItem.setAbnormalContent(0);
                    }
                }
                if(isQuerenAll){
                    entity.setNormalContent(success);
                }else{
                    entity.setNormalContent(0);
                }

                entity.setAbnormalContent(0);
            }
        }
        // Counts changed on many rows, so the whole list is redrawn.
        notifyDataSetChanged();
    }

    /**
     * Works on the row recorded by the last click. A list whose results are 390, 391, 390 and 389
     * gives normal 2 and abnormal 1; any other code is counted in neither.
     */
    public void updateContentList(ArrayList<NormalContentListBean> nomalContentList) {
        int position = parentPosition;
        EnterpriseChildrenBean patentItem = (EnterpriseChildrenBean)getData().get(position);
        if(awaitingResult){
            patentItem.setNomalContentList(nomalContentList);
        }else{
            //子项
            EnterpriseChildrenBean childrenbean = (EnterpriseChildrenBean)patentItem.getChildItemList().get(childPosition);

            childrenbean.setNomalContentList(nomalContentList);
            int success = 0,fail = 0;
            for (int i = 0; i < nomalContentList.size(); i ++){
                NormalContentListBean question = nomalContentList.get(i);

                if(question.getExecuteResult()==390){
                    success ++;
                }else if(question.getExecuteResult()==391){
                    fail ++;
                }
            }
            childrenbean.setAbnormalContent(fail);
            childrenbean.setNormalContent(success);
        }


        //判断一级Item
        int success = 0,fail = 0;
        // The title totals are rebuilt from scratch, either from its own list or by adding up
        // every child, so the children that were not edited stay counted.
        if(awaitingResult){
            for (int i = 0; i < patentItem.getNomalContentList().size(); i ++){
                NormalContentListBean question = (NormalContentListBean)patentItem.getNomalContentList().get(i);

                if(question.getExecuteResult()==390){
                    success++;
                }else if(question.getExecuteResult()==391){
                    fail++;
                };
            }
        }else {
            //子项
            for (int j = 0; j < patentItem.getChildItemList().size(); j++) {
                EnterpriseChildrenBean childrenbean = (EnterpriseChildrenBean) patentItem.getChildItemList().get(j);

                List<NormalContentListBean> nomalContentList1 = childrenbean.getNomalContentList();
                for (int i = 0; i < nomalContentList1.size(); i++) {
                    NormalContentListBean question = nomalContentList1.get(i);

                    if (question.getExecuteResult() == 390) {
                        success++;
                    } else if (question.getExecuteResult() == 391) {
                        fail++;
                    }
                }
            }
        }
        patentItem.setAbnormalContent(fail);
        patentItem.setNormalContent(success);
        // Full refresh, so the title text and the nested list both show the new counts.
        notifyDataSetChanged();
    }
}
