/*
 * Groups SalesDetailListBean rows under a deal date, product id and trade count, as the top-level
 * expandable item in a BaseRecyclerViewAdapterHelper list. It extends AbstractExpandableItem with
 * SalesDetailListBean as the child type and reports item type 0 and level 0. A multi-type adapter
 * uses these to tell group rows from child rows, which report type 1.
 */
package com.ixronix.MerchantEdition.entry;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SalesDetailListsBean extends AbstractExpandableItem<SalesDetailListBean> implements Serializable, MultiItemEntity {
    private String dealDate;
    private String purchaseProductId;
    private int tradingNumber;
    /**
     * This list is a field of this class. Filling it does not, in the code shown here, call the
     * base class's sub-item methods.
     */
    private List<SalesDetailListBean> salesDetailList;


    public String getDealDate() {
        return dealDate;
    }

    public void setDealDate(String dealDate) {
        this.dealDate = dealDate;
    }

    public String getPurchaseProductId() {
        return purchaseProductId;
    }

    public void setPurchaseProductId(String purchaseProductId) {
        this.purchaseProductId = purchaseProductId;
    }

    public int getTradingNumber() {
        return tradingNumber;
    }

    public void setTradingNumber(int tradingNumber) {
        this.tradingNumber = tradingNumber;
    }

    public List<SalesDetailListBean> getSalesDetailList() {
        //防止list创建对象的时候NullPointerException
        if (salesDetailList == null) {
            // The empty list is created on the first call and stored in the field, so later calls
            // return the same instance. Calling setSalesDetailList(null) and then this getter
            // yields a new empty list.
            salesDetailList = new ArrayList<>();
        }

        return salesDetailList;
    }

    public void setSalesDetailList(List<SalesDetailListBean> salesDetailList) {
        this.salesDetailList = salesDetailList;
    }

    @Override
    public String toString() {
        // The field is read directly here rather than through the getter, so it prints null until
        // either the setter or getSalesDetailList has run.
        return "SalesDetailListsBean{" +
                "dealDate='" + dealDate + '\'' +
                ", purchaseProductId='" + purchaseProductId + '\'' +
                ", tradingNumber=" + tradingNumber +
                ", salesDetailList=" + salesDetailList +
                '}';
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        // Level 0 marks this item as the outermost level of the expandable hierarchy.
        return 0;
    }
}
