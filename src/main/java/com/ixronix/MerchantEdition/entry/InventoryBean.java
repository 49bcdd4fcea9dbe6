/*
 * Records one inventory line as serializable data: the product with its bar code, lot number,
 * specs, and place and time of production; its category, supplier, organisation and ticket; and
 * its prices, stock, traded quantity and a version number. Each accessor stores or returns one
 * field directly with no checks, so every relation between the values is left to whoever fills the
 * object. Dates and times are all Strings, so no parsing happens here.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping any field changes it, and instances serialized before the change can no longer be
 * read.
 */
public class InventoryBean implements Serializable {

    /**
     * The bar code is a String, so leading zeros survive: "0012" stays "0012", whereas an int
     * would hold 12.
     */
    private String barCode;
    private String categoryId;
    private String categoryName;
    private String createTime;
    /**
     * dealDate, productTime and the other time fields are stored exactly as given; comparing two
     * of them as Strings orders them correctly only when both use the same zero-padded format.
     */
    private String dealDate;
    /**
     * A String here rather than an int, so a check compares text, for example "1".equals(delFlag).
     */
    private String delFlag;
    /**
     * Lot numbers are Strings as well, which keeps letters and leading zeros intact.
     */
    private String lotNumber;
    private String operUserId;
    private String orgId;
    private String productName;
    private String productPlace;
    private String productTime;
    private String purchaseProductId;
    private String reportId;
    private String salesProductId;
    /**
     * Prices are doubles, so values such as 0.1 are approximations, and arithmetic on them can
     * give results like 0.30000000000000004 that need rounding for display.
     */
    private double sellingPrice;
    private String specs;
    /**
     * stock is an int that defaults to 0; no setter rejects a negative value, and adding past
     * 2147483647 wraps to a negative number.
     */
    private int stock;
    private String supplierId;
    private String supplierName;
    private String ticketCreateTime;
    private String ticketId;
    /**
     * totalPrice is set on its own: the class never computes it from unitPrice and tradingNumber,
     * so 3 units at 2.5 are stored as a totalPrice of 7.5 only if the caller sets that value.
     */
    private double totalPrice;
    private int tradingNumber;
    private double unitPrice;
    private String updateTime;
    /**
     * version is only stored; nothing in this class increments or compares it.
     */
    private int version;
    private String orgName;

    public String getBarCode() {
        return barCode;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDealDate() {
        return dealDate;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getLotNumber() {
        return lotNumber;
    }

    public String getOperUserId() {
        return operUserId;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPlace() {
        return productPlace;
    }

    public String getProductTime() {
        return productTime;
    }

    public String getPurchaseProductId() {
        return purchaseProductId;
    }

    public String getReportId() {
        return reportId;
    }

    public String getSalesProductId() {
        return salesProductId;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public String getSpecs() {
        return specs;
    }

    public int getStock() {
        return stock;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getTicketCreateTime() {
        return ticketCreateTime;
    }

    public String getTicketId() {
        return ticketId;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public int getTradingNumber() {
        return tradingNumber;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getVersion() {
        return version;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDealDate(String dealDate) {
        this.dealDate = dealDate;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setLotNumber(String lotNumber) {
        this.lotNumber = lotNumber;
    }

    public void setOperUserId(String operUserId) {
        this.operUserId = operUserId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPlace(String productPlace) {
        this.productPlace = productPlace;
    }

    public void setProductTime(String productTime) {
        this.productTime = productTime;
    }

    public void setPurchaseProductId(String purchaseProductId) {
        this.purchaseProductId = purchaseProductId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public void setSalesProductId(String salesProductId) {
        this.salesProductId = salesProductId;
    }

    public void setSellingPrice(double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setTicketCreateTime(String ticketCreateTime) {
        this.ticketCreateTime = ticketCreateTime;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTradingNumber(int tradingNumber) {
        this.tradingNumber = tradingNumber;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    /**
     * Builds a one-line dump that follows declaration order, putting String fields in single
     * quotes and leaving numbers bare, so a null String prints as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "BooksBean{" +
                "barCode='" + barCode + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", createTime='" + createTime + '\'' +
                ", dealDate='" + dealDate + '\'' +
                ", delFlag='" + delFlag + '\'' +
                ", lotNumber='" + lotNumber + '\'' +
                ", operUserId='" + operUserId + '\'' +
                ", orgId='" + orgId + '\'' +
                ", productName='" + productName + '\'' +
                ", productPlace='" + productPlace + '\'' +
                ", productTime='" + productTime + '\'' +
                ", purchaseProductId='" + purchaseProductId + '\'' +
                ", reportId='" + reportId + '\'' +
                ", sellingPrice=" + sellingPrice +
                ", specs='" + specs + '\'' +
                ", stock=" + stock +
                ", supplierId='" + supplierId + '\'' +
                ", supplierName='" + supplierName + '\'' +
                ", ticketCreateTime='" + ticketCreateTime + '\'' +
                ", ticketId='" + ticketId + '\'' +
                ", totalPrice=" + totalPrice +
                ", tradingNumber=" + tradingNumber +
                ", unitPrice=" + unitPrice +
                ", updateTime='" + updateTime + '\'' +
                ", version=" + version +
                ", orgName='" + orgName + '\'' +
                '}';
    }
}
