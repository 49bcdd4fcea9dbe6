/*
 * Describes one product record: category, batch and barcode data, purchase and supplier links,
 * trade and sales figures, stock level, unit, expiry and audit fields. It is a Serializable bean
 * whose accessors store and return each field unchanged; nothing here validates values or derives
 * one from another. Dates are all kept as Strings, and toString prints every field.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

/*
* 商品基础信息
* */
public class ProductBean implements Serializable {
    /**
     * 类型id
     */
    private String categoryId;
    /**
     * 类型名字
     */
    private String categoryName;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 处理时间
     */
    private String dealDate;
    /**
     * 删除标记
     */
    private int delFlag;
    /**
     * 批号
     */
    private String lotNumber;
    /**
     * 操作人id
     */
    private int operUserId;
    /**
     * 机构id
     */
    private String orgId;
    /**
     * 产品条码
     */
    private String productCode;
    /**
     * 产品名字
     */
    private String productName;
    /**
     * 产品时间
     */
    private String productTime;
    /**
     * 采购单子id
     */
    private String purchaseOrderId;
    /**
     * 商品id
     */
    private String purchaseProductId;
    /**
     * 图片地址
     */
    private String qrCodeUrl;
    /**
     * 商品规格
     */
    private String specs;
    /**
     * 库存
     */
    private int stock;
    /**
     * 供货商id
     */
    private String supplierId;
    /**
     * 交易单号
     */
    private String tradeNo;
    /**
     * 交易数量
     */
    private String tradingNumber;
    /**
     * 销售数量
     */
    private String salesNumber;
    /**
     * 计量单位
     */
    private String unit;
    /**
     * 更新时间
     */
    private String updateTime;
    /**
     * 有效期
     */
    private String warrantyExpireDate;
    /**
     * An int that the class only stores and returns; nothing here increments or compares it.
     */
    private int version;
    /**
     * 销售商品id
     */
    private int salesProductId;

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

    /**
     * delFlag is an int here but a String in ProtocolBean, so comparisons must use the matching
     * type for each bean.
     */
    public int getDelFlag() {
        return delFlag;
    }

    public String getLotNumber() {
        return lotNumber;
    }

    public int getOperUserId() {
        return operUserId;
    }

    /**
     * orgId is a String in this bean but an int in OrgPicListBean.
     */
    public String getOrgId() {
        return orgId;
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

    public String getPurchaseOrderId() {
        return purchaseOrderId;
    }

    public String getPurchaseProductId() {
        return purchaseProductId;
    }

    /**
     * Kept as plain text; this class neither generates nor checks any image or code from it.
     */
    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    /**
     * The sales count is a String, as is tradingNumber, while stock is an int, so arithmetic
     * between them needs parsing first; for example Integer.parseInt gives 3 for "3" and throws
     * NumberFormatException for empty or non-digit text.
     */
    public String getSalesNumber() {
        return salesNumber;
    }

    /**
     * The sales product id is an int while purchaseProductId is a String; this class keeps the two
     * ids unrelated and sets them separately.
     */
    public int getSalesProductId() {
        return salesProductId;
    }

    public String getSpecs() {
        return specs;
    }

    /**
     * Stock stays 0 until set; nothing here adjusts it when salesNumber or tradingNumber change.
     */
    public int getStock() {
        return stock;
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

    public String getUpdateTime() {
        return updateTime;
    }

    public int getVersion() {
        return version;
    }

    /**
     * Expiry date as text; no date parsing or expiry check happens here, so comparing it with
     * dealDate or productTime is left to the caller.
     */
    public String getWarrantyExpireDate() {
        return warrantyExpireDate;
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

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public void setLotNumber(String lotNumber) {
        this.lotNumber = lotNumber;
    }

    /**
     * Unlike orgId and the other ids, operUserId is stored as an int.
     */
    public void setOperUserId(int operUserId) {
        this.operUserId = operUserId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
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

    public void setPurchaseOrderId(String purchaseOrderId) {
        this.purchaseOrderId = purchaseOrderId;
    }

    public void setPurchaseProductId(String purchaseProductId) {
        this.purchaseProductId = purchaseProductId;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public void setSalesNumber(String salesNumber) {
        this.salesNumber = salesNumber;
    }

    public void setSalesProductId(int salesProductId) {
        this.salesProductId = salesProductId;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    /**
     * Accepts any int, including negatives; no lower bound is enforced.
     */
    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    /**
     * Stored as text, so a value such as "1.5" or "" is accepted unchanged.
     */
    public void setTradingNumber(String tradingNumber) {
        this.tradingNumber = tradingNumber;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setWarrantyExpireDate(String warrantyExpireDate) {
        this.warrantyExpireDate = warrantyExpireDate;
    }

    /**
     * Prints all twenty-five fields in declaration order, quoting String fields so that unset ones
     * appear as 'null'.
     */
    @Override
    public String toString() {
        return "ProductBean{" +
                "categoryId='" + categoryId + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", createTime='" + createTime + '\'' +
                ", dealDate='" + dealDate + '\'' +
                ", delFlag=" + delFlag +
                ", lotNumber='" + lotNumber + '\'' +
                ", operUserId=" + operUserId +
                ", orgId='" + orgId + '\'' +
                ", productCode='" + productCode + '\'' +
                ", productName='" + productName + '\'' +
                ", productTime='" + productTime + '\'' +
                ", purchaseOrderId='" + purchaseOrderId + '\'' +
                ", purchaseProductId='" + purchaseProductId + '\'' +
                ", qrCodeUrl='" + qrCodeUrl + '\'' +
                ", specs='" + specs + '\'' +
                ", stock=" + stock +
                ", supplierId='" + supplierId + '\'' +
                ", tradeNo='" + tradeNo + '\'' +
                ", tradingNumber='" + tradingNumber + '\'' +
                ", salesNumber='" + salesNumber + '\'' +
                ", unit='" + unit + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", warrantyExpireDate='" + warrantyExpireDate + '\'' +
                ", version=" + version +
                ", salesProductId=" + salesProductId +
                '}';
    }
}
