/*
 * Holds eleven product-record values, including category, supplier, product code and name, specs,
 * unit, trade numbers and several date or time values, all kept as strings in a mutable
 * serializable bean. Each value is stored and read unchanged through its paired setter and getter,
 * with no validation or conversion, and toString prints all eleven.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or retyping a field makes instances serialized before the change fail to load.
 */
public class AddBooksBean implements Serializable {
    /**
     * Every field starts as null and stays null until its setter runs; nothing checks format, so
     * dealDate, productTime or warrantyExpireDate hold whatever string the caller supplies.
     */
    private String categoryId;
    private String dealDate;
    private String productCode;
    private String productName;
    private String productTime;
    private String specs;
    private String supplierId;
    private String tradeNo;
    private String tradingNumber;
    private String unit;
    private String warrantyExpireDate;

    public String getCategoryId() {
        return categoryId;
    }

    public String getDealDate() {
        return dealDate;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductTime() {
        return productTime;
    }

    public String getSpecs() {
        return specs;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getTradingNumber() {
        return tradingNumber;
    }

    public String getUnit() {
        return unit;
    }

    public String getWarrantyExpireDate() {
        return warrantyExpireDate;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setDealDate(String dealDate) {
        this.dealDate = dealDate;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductTime(String productTime) {
        this.productTime = productTime;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setTradingNumber(String tradingNumber) {
        this.tradingNumber = tradingNumber;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setWarrantyExpireDate(String warrantyExpireDate) {
        this.warrantyExpireDate = warrantyExpireDate;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so an empty string prints as '' while an unset
        // field prints as 'null', which keeps the two cases apart in log output.
        return "AddBooksBean{" +
                "categoryId='" + categoryId + '\'' +
                ", dealDate='" + dealDate + '\'' +
                ", productCode='" + productCode + '\'' +
                ", productName='" + productName + '\'' +
                ", productTime='" + productTime + '\'' +
                ", specs='" + specs + '\'' +
                ", supplierId='" + supplierId + '\'' +
                ", tradeNo='" + tradeNo + '\'' +
                ", tradingNumber='" + tradingNumber + '\'' +
                ", unit='" + unit + '\'' +
                ", warrantyExpireDate='" + warrantyExpireDate + '\'' +
                '}';
    }
}
