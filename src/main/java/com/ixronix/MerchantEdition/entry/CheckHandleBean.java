/*
 * Holds one handling record for a check result as a serializable bean, with identifiers, opinions,
 * times and flags all kept as Strings. Handle pictures can be given as a single String, as a list
 * of Strings, or as both. Every accessor stores or returns its field unchanged, and toString
 * prints every field on one line.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;
import java.util.List;

public class CheckHandleBean implements Serializable {
    private String chgBeforeTime;
    private String createTime;
    private String executeId;
    private String handleModel;
    private String handleModelName;
    private String handleOpinions;
    private String handleOrgId;
    private String handleTime;
    private String handleType;
    /**
     * Stored as a String here, while CheckReportBean keeps isRectified as an int, so moving the
     * value between the two needs a conversion.
     */
    private String isRectified;
    private String operUserId;
    private String preHandleId;
    private String restaurantOrgId;
    private String taskHandleId;
    private String updateTime;
    private String resultDesc;
    private String shopHandleTime;
    /**
     * Both this list and the single handlePic String are held; nothing in this class derives one
     * from the other, so a caller that fills one cannot expect the other to reflect it.
     */
    private List<String> handlePicList;
    private String handlePic;

    public String getChgBeforeTime() {
        return chgBeforeTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getExecuteId() {
        return executeId;
    }

    public String getHandleModel() {
        return handleModel;
    }

    public String getHandleModelName() {
        return handleModelName;
    }

    public String getHandleOpinions() {
        return handleOpinions;
    }

    public String getHandleOrgId() {
        return handleOrgId;
    }

    public String getHandlePic() {
        return handlePic;
    }

    /**
     * Returns null when no list has been set; the list is not created on demand.
     */
    public List<String> getHandlePicList() {
        return handlePicList;
    }

    public String getHandleTime() {
        return handleTime;
    }

    public String getHandleType() {
        return handleType;
    }

    public String getIsRectified() {
        return isRectified;
    }

    public String getOperUserId() {
        return operUserId;
    }

    public String getPreHandleId() {
        return preHandleId;
    }

    public String getRestaurantOrgId() {
        return restaurantOrgId;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public String getShopHandleTime() {
        return shopHandleTime;
    }

    public String getTaskHandleId() {
        return taskHandleId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setChgBeforeTime(String chgBeforeTime) {
        this.chgBeforeTime = chgBeforeTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExecuteId(String executeId) {
        this.executeId = executeId;
    }

    public void setHandleModel(String handleModel) {
        this.handleModel = handleModel;
    }

    public void setHandleModelName(String handleModelName) {
        this.handleModelName = handleModelName;
    }

    public void setHandleOpinions(String handleOpinions) {
        this.handleOpinions = handleOpinions;
    }

    public void setHandleOrgId(String handleOrgId) {
        this.handleOrgId = handleOrgId;
    }

    public void setHandlePic(String handlePic) {
        this.handlePic = handlePic;
    }

    /**
     * Stores the caller's list reference directly, so the bean and the caller share one list.
     */
    public void setHandlePicList(List<String> handlePicList) {
        this.handlePicList = handlePicList;
    }

    public void setHandleTime(String handleTime) {
        this.handleTime = handleTime;
    }

    public void setHandleType(String handleType) {
        this.handleType = handleType;
    }

    public void setIsRectified(String isRectified) {
        this.isRectified = isRectified;
    }

    public void setOperUserId(String operUserId) {
        this.operUserId = operUserId;
    }

    public void setPreHandleId(String preHandleId) {
        this.preHandleId = preHandleId;
    }

    public void setRestaurantOrgId(String restaurantOrgId) {
        this.restaurantOrgId = restaurantOrgId;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public void setShopHandleTime(String shopHandleTime) {
        this.shopHandleTime = shopHandleTime;
    }

    public void setTaskHandleId(String taskHandleId) {
        this.taskHandleId = taskHandleId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // Concatenating handlePicList calls the list's toString, or prints null when none was set.
        return "CheckHandleBean{" +
                "chgBeforeTime='" + chgBeforeTime + '\'' +
                ", createTime='" + createTime + '\'' +
                ", executeId='" + executeId + '\'' +
                ", handleModel='" + handleModel + '\'' +
                ", handleModelName='" + handleModelName + '\'' +
                ", handleOpinions='" + handleOpinions + '\'' +
                ", handleOrgId='" + handleOrgId + '\'' +
                ", handleTime='" + handleTime + '\'' +
                ", handleType='" + handleType + '\'' +
                ", isRectified='" + isRectified + '\'' +
                ", operUserId='" + operUserId + '\'' +
                ", preHandleId='" + preHandleId + '\'' +
                ", restaurantOrgId='" + restaurantOrgId + '\'' +
                ", taskHandleId='" + taskHandleId + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", resultDesc='" + resultDesc + '\'' +
                ", shopHandleTime='" + shopHandleTime + '\'' +
                ", handlePicList=" + handlePicList +
                ", handlePic='" + handlePic + '\'' +
                '}';
    }
}
