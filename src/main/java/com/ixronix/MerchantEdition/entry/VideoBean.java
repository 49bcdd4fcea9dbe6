/*
 * Serializable record of one camera entry with id, name, preview picture, stream address and an
 * int urlType, exposed only through accessors.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

/**
 * One camera of the live list. urlType 1 plays videoUrl directly; other types ask the server
 * for the play address first.
 */
public class VideoBean implements Serializable {
    /**
     * videoId is a String, so matching cameras needs equals, not ==.
     */
    private String videoId;
    private String videoName;
    private String videoPic;
    private String videoUrl;
    /**
     * urlType is 0 when unset, which is not 1, so an entry without a type takes the branch that
     * asks the server for the address.
     */
    private int urlType;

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

    public String getVideoPic() {
        return videoPic;
    }

    public void setVideoPic(String videoPic) {
        this.videoPic = videoPic;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getUrlType() {
        return urlType;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }
}
