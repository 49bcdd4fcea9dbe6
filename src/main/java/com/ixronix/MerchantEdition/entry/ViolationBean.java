/*
 * Serializable record of one detected violation: id, description, snapshot reference, the camera
 * and organisation names, and a time string, with accessors only.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

/**
 * One AI-detected violation with its snapshot.
 */
public class ViolationBean implements Serializable {
    private String violationId;
    private String violationDesc;
    /**
     * The snapshot is only a string reference; it is not loaded or checked here.
     */
    private String violationPic;
    /**
     * videoName and orgName are plain names, not links to a VideoBean or organisation object, so
     * nothing here keeps them in step with those records.
     */
    private String videoName;
    private String orgName;
    /**
     * updateTime is a raw string; ordering by time needs parsing unless the format is fixed-width.
     */
    private String updateTime;

    public String getViolationId() {
        return violationId;
    }

    public void setViolationId(String violationId) {
        this.violationId = violationId;
    }

    public String getViolationDesc() {
        return violationDesc;
    }

    public void setViolationDesc(String violationDesc) {
        this.violationDesc = violationDesc;
    }

    public String getViolationPic() {
        return violationPic;
    }

    public void setViolationPic(String violationPic) {
        this.violationPic = violationPic;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
