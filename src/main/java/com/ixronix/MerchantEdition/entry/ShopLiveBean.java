/*
 * Carries one video feed of a shop, together with integer counters and its state, as a mutable
 * Serializable value with one getter and one setter per field. No value is derived or checked: the
 * counters, the online and offline counts and videoState are stored exactly as set. A new instance
 * starts with zeros and null strings.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

public class ShopLiveBean implements Serializable {

    /**
     * comeOut, hat, mask and mouse are independent int counts, and the bean enforces no relation
     * between them or to the online and offline counts.
     */
    private int comeOut;
    private int hat;
    private int mask;
    private int mouse;
    /**
     * offlineCount and onlineCount are kept separately and their sum is not stored, so a caller
     * needing a total adds them, for example 3 online plus 2 offline giving 5.
     */
    private int offlineCount;
    private int onlineCount;
    /**
     * orgId and the video ids are strings here, unlike ShopDetailBean where orgId is an int.
     */
    private String orgId;
    private String videoId;
    private String videoName;
    private String videoNo;
    private String videoPic;
    /**
     * videoState is a bare int code, and the bean holds no names for its values.
     */
    private int videoState;
    private String videoUrl;

    public int getComeOut() {
        return comeOut;
    }

    public int getHat() {
        return hat;
    }

    public int getMask() {
        return mask;
    }

    public int getMouse() {
        return mouse;
    }

    public int getOfflineCount() {
        return offlineCount;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoNo() {
        return videoNo;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public int getVideoState() {
        return videoState;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setComeOut(int comeOut) {
        this.comeOut = comeOut;
    }

    public void setHat(int hat) {
        this.hat = hat;
    }

    public void setMask(int mask) {
        this.mask = mask;
    }

    public void setMouse(int mouse) {
        this.mouse = mouse;
    }

    public void setOfflineCount(int offlineCount) {
        this.offlineCount = offlineCount;
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoNo(String videoNo) {
        this.videoNo = videoNo;
    }

    public void setVideoPic(String videoPic) {
        this.videoPic = videoPic;
    }

    public void setVideoState(int videoState) {
        this.videoState = videoState;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order with string fields quoted, and an unset string
        // shows as null.
        return "ShopLiveBean{" +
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
