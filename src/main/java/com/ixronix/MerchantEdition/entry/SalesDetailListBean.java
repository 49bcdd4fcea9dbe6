/*
 * Holds one row of sales detail: a buyer name, a trade count and three double amounts. It
 * implements the BaseRecyclerViewAdapterHelper MultiItemEntity interface, so a multi-type list
 * adapter can show it as the child rows under SalesDetailListsBean groups.
 */
package com.ixronix.MerchantEdition.entry;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class SalesDetailListBean implements Serializable, MultiItemEntity {

    private String buyerName;
    /**
     * The money-like fields are doubles and are stored as given. Nothing here rounds them or
     * derives one from another, for example grossMargin from sellingPrice and unitPrice.
     */
    private double grossMargin;
    private double sellingPrice;
    private int tradingNumber;
    private double unitPrice;

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public double getGrossMargin() {
        return grossMargin;
    }

    public void setGrossMargin(double grossMargin) {
        this.grossMargin = grossMargin;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public int getTradingNumber() {
        return tradingNumber;
    }

    public void setTradingNumber(int tradingNumber) {
        this.tradingNumber = tradingNumber;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    @Override
    public String toString() {
        return "SalesDetailListBean{" +
                "buyerName='" + buyerName + '\'' +
                ", grossMargin=" + grossMargin +
                ", sellingPrice=" + sellingPrice +
                ", tradingNumber=" + tradingNumber +
                ", unitPrice=" + unitPrice +
                '}';
    }

    @Override
    public int getItemType() {
        // Returns the constant 1 for every instance, which differs from the 0 returned by
        // SalesDetailListsBean. This is what lets the adapter tell child rows from group rows, so
        // the two constants must stay distinct.
        return 1;
    }
}
