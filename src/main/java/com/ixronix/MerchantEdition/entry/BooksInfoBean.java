/*
 * Holds one product purchase record as a serializable bean: identifiers, names, timestamps and
 * URLs are Strings, prices are doubles, and stock, trading number and version are ints. Each field
 * has a getter and a setter that store and return the value exactly as given, with no validation,
 * parsing or conversion, so timestamps keep whatever text form the caller supplied. The only
 * getter with logic is getReportList, which creates the list on first use. toString joins most
 * fields into one line for logging.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BooksInfoBean implements Serializable {
    private String barCode;
    private String barCodeUrl;
    private String categoryId;
    private String categoryName;
    private String createTime;
    private String dealDate;
    /**
     * Here delFlag is a String, whereas CheckLiveBean keeps its delFlag as an int, so copying
     * between the two needs a conversion.
     */
    private String delFlag;
    private String lotNumber;
    private String operUserId;
    private String orgId;
    private String orgName;
    private String productName;
    private String productPlace;
    private String productTime;
    private String purchaseProductId;
    private String qrCodeUrl;
    private String reportId;
    /**
     * Stays null until getReportList or setReportList puts a list here; code inside this class
     * that reads the field directly, such as toString, can see that null.
     */
    private List<String> reportList;
    private String reportUrl;
    /**
     * The three prices are stored independently; nothing in this class derives totalPrice from
     * unitPrice and tradingNumber, so a caller that changes one must keep the others consistent
     * itself.
     */
    private double sellingPrice;
    private String specs;
    /**
     * Primitive counts default to 0 when never set, so an unset stock cannot be told apart from a
     * real stock of zero; the same holds for tradingNumber and version.
     */
    private int stock;
    private String supplierId;
    private String supplierName;
    private String ticketId;
    private String ticketUrl;
    private double totalPrice;
    private int tradingNumber;
    private double unitPrice;
    private String updateTime;
    private int version;

    public String getBarCode() {
        return barCode;
    }

    public String getBarCodeUrl() {
        return barCodeUrl;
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

    public String getOrgName() {
        return orgName;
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

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public String getReportId() {
        return reportId;
    }

    /**
     * Lazily replaces a null list with a new empty ArrayList and keeps it in the field, so later
     * calls return the same instance and items added to the result are stored in the bean. The
     * result is never null, unlike the list getters in the other beans here.
     */
    public List<String> getReportList() {
        if (reportList==null){
            reportList=new ArrayList<>();
        }
        return reportList;
    }

    public String getReportUrl() {
        return reportUrl;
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

    public String getTicketId() {
        return ticketId;
    }

    public String getTicketUrl() {
        return ticketUrl;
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

    public void setBarCodeUrl(String barCodeUrl) {
        this.barCodeUrl = barCodeUrl;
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

    public void setOrgName(String orgName) {
        this.orgName = orgName;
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

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show up
     * in the bean. Passing null is allowed, and the next getReportList call then creates a fresh
     * empty list.
     */
    public void setReportList(List<String> reportList) {
        this.reportList = reportList;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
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

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public void setTicketUrl(String ticketUrl) {
        this.ticketUrl = ticketUrl;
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

    @Override
    public String toString() {
        // Reads reportList straight from the field instead of through the getter, so it prints
        // null until a list has been created or set, and it never creates one itself. orgName is
        // not part of the output even though the bean holds it.
        return "BooksInfoBean{" +
                "barCode='" + barCode + '\'' +
                ", barCodeUrl='" + barCodeUrl + '\'' +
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
                ", qrCodeUrl='" + qrCodeUrl + '\'' +
                ", reportId='" + reportId + '\'' +
                ", reportUrl='" + reportUrl + '\'' +
                ", sellingPrice=" + sellingPrice +
                ", specs='" + specs + '\'' +
                ", stock=" + stock +
                ", supplierId='" + supplierId + '\'' +
                ", supplierName='" + supplierName + '\'' +
                ", ticketId='" + ticketId + '\'' +
                ", ticketUrl='" + ticketUrl + '\'' +
                ", totalPrice=" + totalPrice +
                ", tradingNumber=" + tradingNumber +
                ", unitPrice=" + unitPrice +
                ", updateTime='" + updateTime + '\'' +
                ", version=" + version +
                ", reportList=" + reportList +
                '}';
    }
}
