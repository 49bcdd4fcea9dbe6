/*
 * Holds one status entry: a numeric point status with its text, a note, and an update time kept as
 * a string.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

/**
 * Uses the same pointStatus and pointStatusName pair as FireInfoBean, with values stored as given.
 */
public class FireRecodeBean implements Serializable {
    private int pointStatus;
    private String pointStatusName;
    /**
     * troubleNote is null when no note was set, and toString then prints 'null' inside quotes.
     */
    private String troubleNote;
    /**
     * updateTime is a string, so entries can be sorted by time only after parsing.
     */
    private String updateTime;

    public int getPointStatus() {
        return pointStatus;
    }

    public String getPointStatusName() {
        return pointStatusName;
    }

    public String getTroubleNote() {
        return troubleNote;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setPointStatus(int pointStatus) {
        this.pointStatus = pointStatus;
    }

    public void setPointStatusName(String pointStatusName) {
        this.pointStatusName = pointStatusName;
    }

    public void setTroubleNote(String troubleNote) {
        this.troubleNote = troubleNote;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        return "FireRecodeBean{" +
                "pointStatus=" + pointStatus +
                ", pointStatusName='" + pointStatusName + '\'' +
                ", troubleNote='" + troubleNote + '\'' +
                ", updateTime='" + updateTime + '\'' +
                '}';
    }
}
