/*
 * Describes one polling entry in a serializable bean. It holds ids, sort position, status, a type
 * code and name, title, picture, channel, a linked id, a cityIds string, and create and update
 * times. Values pass in and out unchanged through paired setters and getters, and toString prints
 * all thirteen.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the field set alters the derived one and stops
 * earlier serialized instances from loading.
 */
public class BannerBean implements Serializable {

    /**
     * cityIds is a single String; any splitting into separate ids happens outside this class.
     */
    private String cityIds;
    private String createTime;
    /**
     * int fields default to 0 when never set, so 0 cannot be told apart from an unset value;
     * String fields default to null instead.
     */
    private int operUserId;
    private int pollingChannel;
    private int pollingId;
    private int pollingLinkId;
    private String pollingPicture;
    private int pollingSort;
    private int pollingStatus;
    private String pollingTitle;
    /**
     * pollingType and pollingTypeName are independent fields, and setting one never updates the
     * other.
     */
    private int pollingType;
    private String pollingTypeName;
    private String updateTime;

    public String getCityIds() {
        return cityIds;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getOperUserId() {
        return operUserId;
    }

    public int getPollingChannel() {
        return pollingChannel;
    }

    public int getPollingId() {
        return pollingId;
    }

    public int getPollingLinkId() {
        return pollingLinkId;
    }

    public String getPollingPicture() {
        return pollingPicture;
    }

    public int getPollingSort() {
        return pollingSort;
    }

    public int getPollingStatus() {
        return pollingStatus;
    }

    public String getPollingTitle() {
        return pollingTitle;
    }

    public int getPollingType() {
        return pollingType;
    }

    public String getPollingTypeName() {
        return pollingTypeName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCityIds(String cityIds) {
        this.cityIds = cityIds;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setOperUserId(int operUserId) {
        this.operUserId = operUserId;
    }

    public void setPollingChannel(int pollingChannel) {
        this.pollingChannel = pollingChannel;
    }

    public void setPollingId(int pollingId) {
        this.pollingId = pollingId;
    }

    public void setPollingLinkId(int pollingLinkId) {
        this.pollingLinkId = pollingLinkId;
    }

    public void setPollingPicture(String pollingPicture) {
        this.pollingPicture = pollingPicture;
    }

    public void setPollingSort(int pollingSort) {
        this.pollingSort = pollingSort;
    }

    public void setPollingStatus(int pollingStatus) {
        this.pollingStatus = pollingStatus;
    }

    public void setPollingTitle(String pollingTitle) {
        this.pollingTitle = pollingTitle;
    }

    public void setPollingType(int pollingType) {
        this.pollingType = pollingType;
    }

    public void setPollingTypeName(String pollingTypeName) {
        this.pollingTypeName = pollingTypeName;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // Strings are quoted and ints are not, so an unset pollingPicture or pollingTitle prints
        // as 'null' while an unset pollingSort prints as 0.
        return "BannerBean{" +
                "cityIds='" + cityIds + '\'' +
                ", createTime='" + createTime + '\'' +
                ", operUserId=" + operUserId +
                ", pollingChannel=" + pollingChannel +
                ", pollingId=" + pollingId +
                ", pollingLinkId=" + pollingLinkId +
                ", pollingPicture='" + pollingPicture + '\'' +
                ", pollingSort=" + pollingSort +
                ", pollingStatus=" + pollingStatus +
                ", pollingTitle='" + pollingTitle + '\'' +
                ", pollingType=" + pollingType +
                ", pollingTypeName='" + pollingTypeName + '\'' +
                ", updateTime='" + updateTime + '\'' +
                '}';
    }
}
