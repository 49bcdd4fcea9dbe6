/*
 * Holds one leaf row for the expandable list. It can carry an EnterpriseChildrenBean, a
 * NormalContentListBean and three lists, and the getters fill those lists with empty ArrayLists on
 * first access. getItemType reports 1, which sets these rows apart from the type-0 beans that hold
 * them as sub-items.
 */
package com.ixronix.MerchantEdition.entry;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Does not extend AbstractExpandableItem, so it has no sub-items or expanded state and sits at the
 * bottom of the tree.
 */
public class EnterpriseListBean implements Serializable, MultiItemEntity {

    private EnterpriseChildrenBean enterpriseChildrenBean;
    private NormalContentListBean normalContentListBean;
    private List<EnterpriseChildrenBean> itemList;
    private List<NormalContentListBean> nomalContentList;
    private List<NormalContentListBean> adnomalContentList;


    public List<NormalContentListBean> getAdnomalContentList() {
        // Creates and keeps an empty list when none was set, so later calls return the same
        // instance.
        if (adnomalContentList==null){
            adnomalContentList=new ArrayList<>();
        }
        return adnomalContentList;
    }

    public EnterpriseChildrenBean getEnterpriseChildrenBean() {
        return enterpriseChildrenBean;
    }

    public List<EnterpriseChildrenBean> getItemList() {
        if (itemList==null){
            itemList=new ArrayList<>();
        }
        return itemList;
    }

    public List<NormalContentListBean> getNomalContentList() {
        if (nomalContentList==null){
            nomalContentList=new ArrayList<>();
        }
        return nomalContentList;
    }

    public NormalContentListBean getNormalContentListBean() {
        return normalContentListBean;
    }

    public void setAdnomalContentList(List<NormalContentListBean> adnomalContentList) {
        this.adnomalContentList = adnomalContentList;
    }

    public void setEnterpriseChildrenBean(EnterpriseChildrenBean enterpriseChildrenBean) {
        this.enterpriseChildrenBean = enterpriseChildrenBean;
    }

    public void setItemList(List<EnterpriseChildrenBean> itemList) {
        this.itemList = itemList;
    }

    public void setNomalContentList(List<NormalContentListBean> nomalContentList) {
        this.nomalContentList = nomalContentList;
    }

    public void setNormalContentListBean(NormalContentListBean normalContentListBean) {
        this.normalContentListBean = normalContentListBean;
    }

    @Override
    public int getItemType() {
        // Type 1 lets a multi-type adapter give these rows a layout different from the title and
        // children beans.
        return 1;
    }
}
