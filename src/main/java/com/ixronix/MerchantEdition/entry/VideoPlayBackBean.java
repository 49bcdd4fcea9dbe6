package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Groups a time and a time area with the list of video entries for that span. getVideoList creates
 * and stores an empty list on first access, so callers can append entries without setting the list
 * first.
 */
public class VideoPlayBackBean implements Serializable {

    private String time;

    private String timeArea;

    private List<VideoListDTO> videoList;

    public String getTime() {
        return time;
    }

    public String getTimeArea() {
        return timeArea;
    }

    /**
     * Once created, the empty list is kept in the field, so entries added to it stay on this
     * object. Passing null to the setter only resets it to a fresh empty list on the next call.
     */
    public List<VideoListDTO> getVideoList() {
        if (videoList == null) {
            videoList = new ArrayList<>();
        }
        return videoList;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimeArea(String timeArea) {
        this.timeArea = timeArea;
    }

    public void setVideoList(List<VideoListDTO> videoList) {
        this.videoList = videoList;
    }

    @Override
    public String toString() {
        // The label printed is PlayBackBean, not the class name, so search logs for that text.
        return "PlayBackBean{" +
                "time='" + time + '\'' +
                ", timeArea='" + timeArea + '\'' +
                ", videoList=" + videoList +
                '}';
    }
}
