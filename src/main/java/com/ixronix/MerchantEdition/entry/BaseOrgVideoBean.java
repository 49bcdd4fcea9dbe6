/*
 * Holds one video channel's data: id, name, code, picture and link strings, a state int, online
 * and offline counts, and four int counters. Each getter and setter pair reads or writes one field
 * unchanged, and toString prints all of them for debugging.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

/**
 * There is no explicit constructor, so every int starts at 0 and every String at null until a
 * setter runs. Equality is Object identity, and every field takes part in Java serialization.
 */
public class BaseOrgVideoBean implements Serializable {
    /**
     * 脱帽
     */
    private int comeOut;
    /**
     * 戴帽
     */
    private int hat;
    /**
     * 戴口罩
     */
    private int mask;
    /**
     * 抽烟
     */
    private int mouse;
    /**
     * 离线
     */
    private int offlineCount;
    /**
     * 在线
     */
    private int onlineCount;
    /**
     * A String like the orgId in BaseOrgBean and BooksBean. Only the value is held, with no
     * reference to or lookup of another object.
     */
    private String orgId;
    /**
     * 视频id
     */
    private String videoId;
    /**
     * 视频名称
     */
    private String videoName;
    /**
     * 视频码
     */
    private String videoNo;
    /**
     * 视频图片
     */
    private String videoPic;
    /**
     * 视频状态
     */
    private int videoState;
    /**
     * 视频链接
     */
    private String videoUrl;

    /**
     * The comeOut, hat, mask and mouse counters are independent ints. Their setters accept
     * negatives, and nothing here totals them.
     */
    public int getComeOut() {
        return comeOut;
    }

    public void setComeOut(int comeOut) {
        this.comeOut = comeOut;
    }

    public int getHat() {
        return hat;
    }

    public void setHat(int hat) {
        this.hat = hat;
    }

    public int getMask() {
        return mask;
    }

    public void setMask(int mask) {
        this.mask = mask;
    }

    public int getMouse() {
        return mouse;
    }

    public void setMouse(int mouse) {
        this.mouse = mouse;
    }

    public int getOfflineCount() {
        return offlineCount;
    }

    public void setOfflineCount(int offlineCount) {
        this.offlineCount = offlineCount;
    }

    /**
     * onlineCount and offlineCount are set separately, so nothing keeps their sum equal to any
     * other count.
     */
    public int getOnlineCount() {
        return onlineCount;
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoNo() {
        return videoNo;
    }

    public void setVideoNo(String videoNo) {
        this.videoNo = videoNo;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public void setVideoPic(String videoPic) {
        this.videoPic = videoPic;
    }

    public int getVideoState() {
        return videoState;
    }

    public void setVideoState(int videoState) {
        this.videoState = videoState;
    }

    /**
     * videoUrl is stored as given with no parsing, so an empty or malformed link passes through
     * unchanged.
     */
    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * For example, a bean with only videoId set to v1 prints comeOut=0 and the same zero for every
     * other int. It shows videoId='v1', and each unset String shows as 'null', such as
     * videoName='null'.
     */
    @Override
    public String toString() {
        return "BaseOrgVideoBean{" +
                "comeOut=" + comeOut +
                ", hat=" + hat +
                ", mask=" + mask +
                ", mouse=" + mouse +
                ", offlineCount=" + offlineCount +
                ", onlineCount=" + onlineCount +
                ", orgId='" + orgId + '\'' +
                ", videoId='" + videoId + '\'' +
                ", videoName='" + videoName + '\'' +
                ", videoNo='" + videoNo + '\'' +
                ", videoPic='" + videoPic + '\'' +
                ", videoState=" + videoState +
                ", videoUrl='" + videoUrl + '\'' +
                '}';
    }
}
