/*
 * Represents one goods category: its name and id, the GoodsBean items listed under it, and
 * bookkeeping fields such as the owning organisation, window, operator, sort key, state and
 * timestamps. All bookkeeping values are Strings, and each accessor stores or returns its field
 * unchanged.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;
import java.util.List;

public class GoodsListBean implements Serializable {

    private String categoryName;
    /**
     * May be null when never set; unlike the user list in FunctionaryBean, the getter does not
     * replace null with an empty list, so code that iterates it has to check for null first.
     */
    private List<GoodsBean> shopGoodsList;
    private String categoryId;
    private String createTime;
    /**
     * Kept as a String here, while FoodBean stores its delFlag as an int, so a check compares
     * text, for example "0".equals(delFlag).
     */
    private String delFlag;
    private String operUserId;
    private String orgId;
    private String orgWindowId;
    /**
     * Because the sort key is a String, ordering by it compares text: "10" sorts before "9", so a
     * numeric order needs the values parsed first.
     */
    private String sort;
    private String state;
    private String updateTime;

    public String getCategoryName() {
        return categoryName;
    }

    public List<GoodsBean> getShopGoodsList() {
        return shopGoodsList;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getOperUserId() {
        return operUserId;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgWindowId() {
        return orgWindowId;
    }

    public String getSort() {
        return sort;
    }

    public String getState() {
        return state;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setShopGoodsList(List<GoodsBean> shopGoodsList) {
        this.shopGoodsList = shopGoodsList;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setOperUserId(String operUserId) {
        this.operUserId = operUserId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrgWindowId(String orgWindowId) {
        this.orgWindowId = orgWindowId;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Embeds shopGoodsList through the list's own toString, which calls GoodsBean.toString on each
     * element, so a long list produces a long string.
     */
    @Override
    public String toString() {
        return "GoodsListBean{" +
                "categoryName='" + categoryName + '\'' +
                ", shopGoodsList=" + shopGoodsList +
                ", categoryId='" + categoryId + '\'' +
                ", createTime='" + createTime + '\'' +
                ", delFlag='" + delFlag + '\'' +
                ", operUserId='" + operUserId + '\'' +
                ", orgId='" + orgId + '\'' +
                ", orgWindowId='" + orgWindowId + '\'' +
                ", sort='" + sort + '\'' +
                ", state='" + state + '\'' +
                ", updateTime='" + updateTime + '\'' +
                '}';
    }
}
