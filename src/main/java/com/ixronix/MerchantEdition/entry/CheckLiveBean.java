/*
 * Holds the details of one live stream as a serializable bean: id, owner, status and type as ints,
 * and names, an auth key and the push and play URLs as Strings. Every accessor stores or returns
 * its field unchanged, and toString prints all eleven fields on one line.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

public class CheckLiveBean implements Serializable{
    private String authKey;
    private String createTime;
    /**
     * Here delFlag is an int, while BooksInfoBean keeps delFlag as a String.
     */
    private int delFlag;
    /**
     * liveId, userId, liveStatus and liveType are primitives that read 0 until set, so an unset id
     * looks the same as an id of 0.
     */
    private int liveId;
    private String liveName;
    private int liveStatus;
    private int liveType;
    private String playUrl;
    private String pushUrl;
    private String streamName;
    private int userId;

    public String getAuthKey() {
        return authKey;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public int getLiveId() {
        return liveId;
    }

    public String getLiveName() {
        return liveName;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public int getLiveType() {
        return liveType;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public String getStreamName() {
        return streamName;
    }

    public int getUserId() {
        return userId;
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Every field appears in this output, authKey and both URLs included, with their values
        // exactly as stored.
        return "CheckLiveBean{" +
                "authKey='" + authKey + '\'' +
                ", createTime='" + createTime + '\'' +
                ", delFlag=" + delFlag +
                ", liveId=" + liveId +
                ", liveName='" + liveName + '\'' +
                ", liveStatus=" + liveStatus +
                ", liveType=" + liveType +
                ", playUrl='" + playUrl + '\'' +
                ", pushUrl='" + pushUrl + '\'' +
                ", streamName='" + streamName + '\'' +
                ", userId=" + userId +
                '}';
    }
}
