/*
 * Serializable pair of a camera id and its display name within a shop's detail.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

/**
 * One camera of a shop, as listed in the shop detail.
 */
public class OrgVideoListBean implements Serializable {
    private String videoId;
    private String videoName;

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
}
