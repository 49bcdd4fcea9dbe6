/*
 * Holds one line item of an order as a flat value object: goods and SKU identifiers, name, spec,
 * picture link, quantity, unit and discount prices, and the ids of the order, organization, window
 * and operating user it belongs to. Values are stored through setters and read back through
 * getters, with no validation or derived values. toString renders every field for logging.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field changes it, and previously serialized instances can then no longer
 * be read back.
 */
public class ChildListBean implements Serializable {

    /**
     * Timestamps are plain strings; no parsing or format check happens here, so whatever text is
     * set comes back unchanged.
     */
    private String createTime;
    /**
     * Amounts are doubles, so sums such as 3 × 0.1 come out as 0.30000000000000004. An unset price
     * reads as 0.0 rather than as missing, and nothing compares the discount price with
     * goodsPrice.
     */
    private double goodsDiscountPrice;
    private String goodsId;
    private String goodsName;
    /**
     * Quantity stays at 0 until set; nothing here rejects zero or negative counts.
     */
    private int goodsNum;
    private double goodsPrice;
    private String operUserId;
    private String orderId;
    private String orgId;
    private String orgWindowId;
    private String primaryPicUrl;
    private String relateId;
    private String skuId;
    private String specName;
    private String updateTime;

    public String getCreateTime() {
        return createTime;
    }

    public double getGoodsDiscountPrice() {
        return goodsDiscountPrice;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public String getOperUserId() {
        return operUserId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgWindowId() {
        return orgWindowId;
    }

    public String getPrimaryPicUrl() {
        return primaryPicUrl;
    }

    public String getRelateId() {
        return relateId;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSpecName() {
        return specName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGoodsDiscountPrice(double goodsDiscountPrice) {
        this.goodsDiscountPrice = goodsDiscountPrice;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setOperUserId(String operUserId) {
        this.operUserId = operUserId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrgWindowId(String orgWindowId) {
        this.orgWindowId = orgWindowId;
    }

    public void setPrimaryPicUrl(String primaryPicUrl) {
        this.primaryPicUrl = primaryPicUrl;
    }

    public void setRelateId(String relateId) {
        this.relateId = relateId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numeric ones are not, so an unset goodsId
        // prints as goodsId='null' while an unset goodsNum prints as goodsNum=0. All fifteen
        // fields appear in declaration order.
        return "ChildListBean{" +
                "createTime='" + createTime + '\'' +
                ", goodsDiscountPrice=" + goodsDiscountPrice +
                ", goodsId='" + goodsId + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", goodsNum=" + goodsNum +
                ", goodsPrice=" + goodsPrice +
                ", operUserId='" + operUserId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", orgId='" + orgId + '\'' +
                ", orgWindowId='" + orgWindowId + '\'' +
                ", primaryPicUrl='" + primaryPicUrl + '\'' +
                ", relateId='" + relateId + '\'' +
                ", skuId='" + skuId + '\'' +
                ", specName='" + specName + '\'' +
                ", updateTime='" + updateTime + '\'' +
                '}';
    }

}
