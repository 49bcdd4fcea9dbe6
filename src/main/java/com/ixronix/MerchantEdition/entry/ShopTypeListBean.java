/*
 * Serializable node of the type tree, where childList nests the sub-types. toString returns the
 * name so list pickers show it directly.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;
import java.util.List;

/**
 * One node of the shop management type tree; childList holds the sub types.
 */
public class ShopTypeListBean implements Serializable {
    private String manageTypeId;
    private String typeName;
    /**
     * Stored as an int while manageTypeId is a string, so the two cannot be compared directly
     * without converting one of them.
     */
    private int typePid;
    /**
     * Null or empty at the bottom of the tree.
     */
    private List<ShopTypeListBean> childList;

    public String getManageTypeId() {
        return manageTypeId;
    }

    public void setManageTypeId(String manageTypeId) {
        this.manageTypeId = manageTypeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getTypePid() {
        return typePid;
    }

    public void setTypePid(int typePid) {
        this.typePid = typePid;
    }

    public List<ShopTypeListBean> getChildList() {
        return childList;
    }

    public void setChildList(List<ShopTypeListBean> childList) {
        this.childList = childList;
    }

    /**
     * The pickers show an item's toString(), so it gives the type's name.
     */
    @Override
    public String toString() {
        // Returns null when no name was set.
        return typeName;
    }
}
