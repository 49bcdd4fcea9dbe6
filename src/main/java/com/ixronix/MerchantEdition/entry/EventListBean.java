/*
 * Carries one event record as plain serializable data: identifiers, times kept as strings, a
 * description, a numeric title code with its text name, and video references. The class only holds
 * values; nothing is parsed or checked, and toString prints each field for logging.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

/**
 * Fields default to null for strings and 0 for ints, so an unset id cannot be told apart from an
 * id of 0.
 */
public class EventListBean implements Serializable {

    private String createTime;
    private String eventDesc;
    private int eventId;
    /**
     * Times are kept as strings in whatever format arrives, so comparing or sorting them needs
     * parsing outside this class.
     */
    private String eventTime;
    /**
     * eventTitle is an int code and eventTitleName holds its text; the two are set separately and
     * can disagree.
     */
    private int eventTitle;
    private String eventTitleName;
    /**
     * eventVideo is a string, while videoId and videoName describe a video by number and name; the
     * class keeps no link among the three.
     */
    private String eventVideo;
    private int operUserId;
    private int restaurantOrgId;
    private String updateTime;
    private int videoId;
    private String videoName;

    public String getCreateTime() {
        return createTime;
    }

    public String getEventDesc() {
        return eventDesc;
    }

    public int getEventId() {
        return eventId;
    }

    public String getEventTime() {
        return eventTime;
    }

    public int getEventTitle() {
        return eventTitle;
    }

    public String getEventTitleName() {
        return eventTitleName;
    }

    public String getEventVideo() {
        return eventVideo;
    }

    public int getOperUserId() {
        return operUserId;
    }

    public int getRestaurantOrgId() {
        return restaurantOrgId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getVideoId() {
        return videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEventDesc(String eventDesc) {
        this.eventDesc = eventDesc;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public void setEventTitle(int eventTitle) {
        this.eventTitle = eventTitle;
    }

    public void setEventTitleName(String eventTitleName) {
        this.eventTitleName = eventTitleName;
    }

    public void setEventVideo(String eventVideo) {
        this.eventVideo = eventVideo;
    }

    public void setOperUserId(int operUserId) {
        this.operUserId = operUserId;
    }

    public void setRestaurantOrgId(int restaurantOrgId) {
        this.restaurantOrgId = restaurantOrgId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    @Override
    public String toString() {
        // Quotes string fields and leaves int fields bare, so a null string prints as 'null'
        // inside the quotes.
        return "EventListBean{" +
                "createTime='" + createTime + '\'' +
                ", eventDesc='" + eventDesc + '\'' +
                ", eventId=" + eventId +
                ", eventTime='" + eventTime + '\'' +
                ", eventTitle=" + eventTitle +
                ", eventTitleName='" + eventTitleName + '\'' +
                ", eventVideo='" + eventVideo + '\'' +
                ", operUserId=" + operUserId +
                ", restaurantOrgId=" + restaurantOrgId +
                ", updateTime='" + updateTime + '\'' +
                ", videoId=" + videoId +
                ", videoName='" + videoName + '\'' +
                '}';
    }
}
