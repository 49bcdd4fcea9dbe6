/*
 * Holds one inventory lot record: lot number, product name, purchase product id, stock and trading
 * counts, and a nested list of SalesDetailListsBean rows. It implements Serializable, so when the
 * list is set its rows must be serializable too. All state is plain fields set through setters.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InventoryDetailBean implements Serializable {

    private String lotNumber;
    private String productName;
    private String purchaseProductId;
    /**
     * Both counts are primitive ints, so a value that was never set reads as 0.
     */
    private int stock;
    private int tradingNumber;
    private List<SalesDetailListsBean> salesDetailLists;



    public String getLotNumber() {
        return lotNumber;
    }

    public String getProductName() {
        return productName;
    }

    public String getPurchaseProductId() {
        return purchaseProductId;
    }

    public List<SalesDetailListsBean> getSalesDetailLists() {
        // Creates and stores an empty list on first access, so callers can add rows without a null
        // check and later calls return that same list. After setSalesDetailLists(null), the next
        // call creates a fresh list.
        if (salesDetailLists == null) {
            salesDetailLists = new ArrayList<>();
        }
        return salesDetailLists;
    }

    public int getStock() {
        return stock;
    }

    public int getTradingNumber() {
        return tradingNumber;
    }

    public void setLotNumber(String lotNumber) {
        this.lotNumber = lotNumber;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPurchaseProductId(String purchaseProductId) {
        this.purchaseProductId = purchaseProductId;
    }

    public void setSalesDetailLists(List<SalesDetailListsBean> salesDetailLists) {
        this.salesDetailLists = salesDetailLists;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setTradingNumber(int tradingNumber) {
        this.tradingNumber = tradingNumber;
    }

    @Override
    public String toString() {
        // Reads the field directly instead of through the getter, so a list that was never fetched
        // or set prints as null.
        return "InventoryDetailBean{" +
                "lotNumber='" + lotNumber + '\'' +
                ", productName='" + productName + '\'' +
                ", purchaseProductId='" + purchaseProductId + '\'' +
                ", stock=" + stock +
                ", tradingNumber=" + tradingNumber +
                ", salesDetailLists=" + salesDetailLists +
                '}';
    }
}
