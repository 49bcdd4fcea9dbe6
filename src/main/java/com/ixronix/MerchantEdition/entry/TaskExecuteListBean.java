/*
 * Holds one record with a name, several ids, two integer statuses, trouble details and two nested
 * lists: itemList of TaskExcuteItemList and troubleImgList of UploadBean. All fields are plain
 * mutable state with only Java's default values, so both lists read null until a setter supplies
 * them. toString prints the nested lists through their elements' own toString.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;
import java.util.List;

public class TaskExecuteListBean implements Serializable {

    private String facilityName;
    private String executePointId;
    private String pointId;
    /**
     * exePointStatus and exeStatus are separate ints that both read 0 when unset. Only
     * exePointStatus is printed by toString.
     */
    private int exePointStatus;
    private int exeStatus;
    private String tagId;
    /**
     * troubleImg is a single string and troubleImgList is a list. Nothing here keeps the two in
     * step, so a caller must set whichever one its consumer reads.
     */
    private String troubleImg;
    private String troubleNote;
    private String troubleStatus;
    private List<TaskExcuteItemList> itemList;
    private List<UploadBean> troubleImgList;

    /**
     * Returns the stored list itself, which is null until setTroubleImgList is called, so callers
     * must check before iterating.
     */
    public List<UploadBean> getTroubleImgList() {
        return troubleImgList;
    }

    public void setTroubleImgList(List<UploadBean> troubleImgList) {
        this.troubleImgList = troubleImgList;
    }

    public String getFacilityName() {
        return facilityName;
    }

    public String getExecutePointId() {
        return executePointId;
    }

    public String getPointId() {
        return pointId;
    }

    public int getExePointStatus() {
        return exePointStatus;
    }

    public int getExeStatus() {
        return exeStatus;
    }

    public String getTagId() {
        return tagId;
    }

    public String getTroubleImg() {
        return troubleImg;
    }

    public String getTroubleNote() {
        return troubleNote;
    }

    public String getTroubleStatus() {
        return troubleStatus;
    }

    /**
     * Like getTroubleImgList, this returns null until a list has been set.
     */
    public List<TaskExcuteItemList> getItemList() {
        return itemList;
    }

    public void setFacilityName(String facilityName) {
        this.facilityName = facilityName;
    }

    public void setExecutePointId(String executePointId) {
        this.executePointId = executePointId;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    public void setExePointStatus(int exePointStatus) {
        this.exePointStatus = exePointStatus;
    }

    public void setExeStatus(int exeStatus) {
        this.exeStatus = exeStatus;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setTroubleImg(String troubleImg) {
        this.troubleImg = troubleImg;
    }

    public void setTroubleNote(String troubleNote) {
        this.troubleNote = troubleNote;
    }

    public void setTroubleStatus(String troubleStatus) {
        this.troubleStatus = troubleStatus;
    }

    public void setItemList(List<TaskExcuteItemList> itemList) {
        this.itemList = itemList;
    }

    @Override
    public String toString() {
        return "TaskExecuteListBean{" +
                "facilityName='" + facilityName + '\'' +
                ", executePointId='" + executePointId + '\'' +
                ", pointId='" + pointId + '\'' +
                ", exePointStatus=" + exePointStatus +
                ", tagId='" + tagId + '\'' +
                ", troubleImg='" + troubleImg + '\'' +
                ", troubleNote='" + troubleNote + '\'' +
                ", troubleStatus='" + troubleStatus + '\'' +
                ", itemList=" + itemList +
                ", troubleImgList=" + troubleImgList +
                '}';
    }
}
