/*
 * Holds one sellable goods item as serializable data: identifiers tying it to an organisation and
 * an org window, category and brief text, list and primary picture strings, the normal and
 * discounted prices, a state code, a recommended flag and a monthly sales count. Each accessor
 * stores or returns one field directly, with no validation, so a price or count is kept exactly as
 * given. GoodsListBean groups these items under a category.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

public class GoodsBean implements Serializable {

    private String goodsBrief;
    private String goodsCatagory;
    /**
     * Both prices are doubles, so decimal amounts are approximated: adding 0.1 and 0.2 gives
     * 0.30000000000000004, and totals built from these values carry such error unless they are
     * rounded when shown.
     */
    private double goodsDiscountPrice;
    private String goodsId;
    private String goodsName;
    private double goodsPrice;
    /**
     * goodsState and isRecommended are ints that default to 0; the class gives no meaning to
     * particular values and does not restrict their range.
     */
    private int goodsState;
    private int isRecommended;
    private String listPicUrl;
    private String orgId;
    private String orgWindowId;
    private String primaryPicUrl;
    /**
     * Defaults to 0 when never set, and nothing here keeps it non-negative.
     */
    private int saleNumberMonth;



    public String getGoodsBrief() {
        return goodsBrief;
    }

    public String getGoodsCatagory() {
        return goodsCatagory;
    }

    /**
     * Returns the stored discount price without comparing it to goodsPrice; nothing makes the
     * discount lower than the normal price, and an unset value reads as 0.0.
     */
    public double getGoodsDiscountPrice() {
        return goodsDiscountPrice;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public int getGoodsState() {
        return goodsState;
    }

    public int getIsRecommended() {
        return isRecommended;
    }

    public String getListPicUrl() {
        return listPicUrl;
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

    public int getSaleNumberMonth() {
        return saleNumberMonth;
    }

    public void setGoodsBrief(String goodsBrief) {
        this.goodsBrief = goodsBrief;
    }

    public void setGoodsCatagory(String goodsCatagory) {
        this.goodsCatagory = goodsCatagory;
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

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setGoodsState(int goodsState) {
        this.goodsState = goodsState;
    }

    public void setIsRecommended(int isRecommended) {
        this.isRecommended = isRecommended;
    }

    public void setListPicUrl(String listPicUrl) {
        this.listPicUrl = listPicUrl;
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

    public void setSaleNumberMonth(int saleNumberMonth) {
        this.saleNumberMonth = saleNumberMonth;
    }

    @Override
    public String toString() {
        return "GoodsBean{" +
                "goodsBrief='" + goodsBrief + '\'' +
                ", goodsCatagory='" + goodsCatagory + '\'' +
                ", goodsDiscountPrice=" + goodsDiscountPrice +
                ", goodsId='" + goodsId + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", goodsPrice=" + goodsPrice +
                ", goodsState=" + goodsState +
                ", isRecommended=" + isRecommended +
                ", listPicUrl='" + listPicUrl + '\'' +
                ", orgId='" + orgId + '\'' +
                ", orgWindowId='" + orgWindowId + '\'' +
                ", primaryPicUrl='" + primaryPicUrl + '\'' +
                ", saleNumberMonth=" + saleNumberMonth +
                '}';
    }
}
