/*
 * Holds one order record: audit status and message, creation and deal times, order and supplier
 * ids, buyer name, a product count, and the list of ProductBean items. Accessors store and return
 * values unchanged. toString prints every field, including the products through the list's own
 * string form.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;
import java.util.List;

/**
 * There is no explicit constructor, so auditStatus and productNum start at 0, and the Strings and
 * the products list start at null. Serializing a bean also serializes its product list, so that
 * list and its elements must be serializable for it to succeed.
 */
public class BooksBean implements Serializable {

    /**
     * 审核状态
     */
    private int auditStatus;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 成交时间
     */
    private String dealDate;
    /**
     * 商品总数量
     */
    private int productNum;
    /**
     * 采购订单号
     */
    private String purchaseOrderId;
    /**
     * 销售订单号
     */
    private String salesOrderId;

    /**
     * 供应商名称
     */
    private String supplierName;
    /**
     * 订单id
     */
    private String tradeNo;

    /**
     * 下单人姓名
     */
    private String buyerName;
    /**
     * 经销商id
     */
    private String supplierId;
    /**
     * 下单机构id
     */
    private String orgId;
    /**
     * 审核结果
     */
    private String auditMessage;
    /**
     * 商品
     */
    private List<ProductBean> products;

    public String getAuditMessage() {
        return auditMessage;
    }

    public void setAuditMessage(String auditMessage) {
        this.auditMessage = auditMessage;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDealDate() {
        return dealDate;
    }

    public void setDealDate(String dealDate) {
        this.dealDate = dealDate;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    /**
     * productNum is a separately stored int and is not computed from products, so the two can
     * differ. For example, if only setProducts is called with 3 items, productNum still reads 0.
     */
    public int getProductNum() {
        return productNum;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    /**
     * Returns the same list object the bean holds, so adding or removing items through it changes
     * this bean. It is null until setProducts runs.
     */
    public List<ProductBean> getProducts() {
        return products;
    }

    /**
     * Keeps the caller's list reference without copying it. Later changes the caller makes to that
     * list show up here, and null is accepted.
     */
    public void setProducts(List<ProductBean> products) {
        this.products = products;
    }

    public String getPurchaseOrderId() {
        return purchaseOrderId;
    }

    public void setPurchaseOrderId(String purchaseOrderId) {
        this.purchaseOrderId = purchaseOrderId;
    }

    public String getSalesOrderId() {
        return salesOrderId;
    }

    public void setSalesOrderId(String salesOrderId) {
        this.salesOrderId = salesOrderId;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    /**
     * The products entry is appended through the list's toString. For standard lists this prints
     * brackets around each ProductBean's own toString, or null when no list is set.
     */
    @Override
    public String toString() {
        return "BooksBean{" +
                "auditStatus=" + auditStatus +
                ", createTime='" + createTime + '\'' +
                ", dealDate='" + dealDate + '\'' +
                ", productNum=" + productNum +
                ", purchaseOrderId='" + purchaseOrderId + '\'' +
                ", salesOrderId='" + salesOrderId + '\'' +
                ", supplierName='" + supplierName + '\'' +
                ", tradeNo='" + tradeNo + '\'' +
                ", buyerName='" + buyerName + '\'' +
                ", supplierId='" + supplierId + '\'' +
                ", orgId='" + orgId + '\'' +
                ", auditMessage='" + auditMessage + '\'' +
                ", products=" + products +
                '}';
    }
}
