/*
 * Carries one shop's record: name, address, telephone, picture, coordinates, two opening periods,
 * region ids, scores, several int state codes and a list of OrgPicListBean pictures. Every member
 * is a field with a plain getter and setter. None of them computes, validates ranges or checks
 * formats, so values hold whatever the caller or a deserializer put in. It implements
 * Serializable, so the OrgPicListBean entries must be serializable as well once the list is set.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;
import java.util.List;

public class JoinShopBean implements Serializable {

    /**
     * These int codes, and the ones below, default to 0 when never set, so a 0 can't be told apart
     * from a missing value. This class does not define what any code means.
     */
    private int aiOpen;
    private int closedownState;
    private int commentNum;
    /**
     * createTime and updateTime are kept as unparsed strings, so comparing or sorting them depends
     * on the format the sender used.
     */
    private String createTime;
    private int isNew;
    private String manageType;
    /**
     * The two opening periods are stored as separate start/end string pairs, numbered 1 and 2.
     * Nothing checks that a start precedes its end or that the second pair is filled.
     */
    private String openEndTime1;
    private String openStartTime1;
    private String openEndTime2;
    private String openStartTime2;

    /**
     * operUserId is an int while orgId is a string, so the two ids can't be compared without
     * converting one of them.
     */
    private int operUserId;
    private String orgAddress;
    private int orgAttr;
    private String orgId;
    /**
     * The coordinates are doubles that default to 0.0, and 0.0/0.0 is itself a valid point.
     * Callers therefore need some other sign that a position was actually supplied.
     */
    private double orgLatitude;
    private double orgLongitude;
    private String orgName;
    private String orgPic;
    private int orgState;
    private String orgTelephone;

    /**
     * readNum and commentNum are plain counters with no increment helpers; this class only stores
     * the values it is given, so any counting happens outside it.
     */
    private int readNum;
    private String manageName;
    private int safeScore;
    private int safeType;
    private int settleIn;

    private String updateTime;
    /**
     * The region ids mix types: cityId and countyId are strings, while provinceId and streetId are
     * ints. Code that combines them must convert between the two.
     */
    private String cityId;
    private String countyId;
    private int provinceId;
    private int streetId;

    /**
     * orgScore is a float, unlike the int safeScore, so it can hold fractional values such as 4.5.
     */
    private float orgScore;
    private String regionName;


    private String applyAnswer;

    public String getRegionName() {
        return regionName;
    }


    public String getManageName() {
        return manageName;
    }

    public void setManageName(String manageName) {
        this.manageName = manageName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }


    public float getOrgScore() {
        return orgScore;
    }

    public void setOrgScore(float orgScore) {
        this.orgScore = orgScore;
    }

    /**
     * orgPicList has no initializer and its getter does not create one, so getOrgPicList returns
     * null until setOrgPicList is called. Check for null before iterating.
     */
    private List<OrgPicListBean> orgPicList;
    public int getAiOpen() {
        return aiOpen;
    }

    public String getCityId() {
        return cityId;
    }

    public int getClosedownState() {
        return closedownState;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getCountyId() {
        return countyId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getIsNew() {
        return isNew;
    }

    public String getManageType() {
        return manageType;
    }

    public String getOpenEndTime1() {
        return openEndTime1;
    }

    public String getOpenStartTime1() {
        return openStartTime1;
    }

    public String getOpenEndTime2() {
        return openEndTime2;
    }

    public String getOpenStartTime2() {
        return openStartTime2;
    }

    public int getOperUserId() {
        return operUserId;
    }

    public String getOrgAddress() {
        return orgAddress;
    }

    public int getOrgAttr() {
        return orgAttr;
    }

    public String getOrgId() {
        return orgId;
    }

    public double getOrgLatitude() {
        return orgLatitude;
    }

    public double getOrgLongitude() {
        return orgLongitude;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOrgPic() {
        return orgPic;
    }

    public int getOrgState() {
        return orgState;
    }

    public String getOrgTelephone() {
        return orgTelephone;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public int getReadNum() {
        return readNum;
    }

    public int getSafeScore() {
        return safeScore;
    }

    public int getSafeType() {
        return safeType;
    }

    public int getSettleIn() {
        return settleIn;
    }

    public int getStreetId() {
        return streetId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public List<OrgPicListBean> getOrgPicList() {
        return orgPicList;
    }

    public void setAiOpen(int aiOpen) {
        this.aiOpen = aiOpen;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setClosedownState(int closedownState) {
        this.closedownState = closedownState;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public void setManageType(String manageType) {
        this.manageType = manageType;
    }

    public void setOpenEndTime1(String openEndTime1) {
        this.openEndTime1 = openEndTime1;
    }

    public void setOpenStartTime1(String openStartTime1) {
        this.openStartTime1 = openStartTime1;
    }

    public void setOpenEndTime2(String openEndTime2) {
        this.openEndTime2 = openEndTime2;
    }

    public void setOpenStartTime2(String openStartTime2) {
        this.openStartTime2 = openStartTime2;
    }

    public void setOperUserId(int operUserId) {
        this.operUserId = operUserId;
    }

    public void setOrgAddress(String orgAddress) {
        this.orgAddress = orgAddress;
    }

    public void setOrgAttr(int orgAttr) {
        this.orgAttr = orgAttr;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrgLatitude(double orgLatitude) {
        this.orgLatitude = orgLatitude;
    }

    public void setOrgLongitude(double orgLongitude) {
        this.orgLongitude = orgLongitude;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setOrgPic(String orgPic) {
        this.orgPic = orgPic;
    }

    public void setOrgState(int orgState) {
        this.orgState = orgState;
    }

    public void setOrgTelephone(String orgTelephone) {
        this.orgTelephone = orgTelephone;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public void setSafeScore(int safeScore) {
        this.safeScore = safeScore;
    }

    public void setSafeType(int safeType) {
        this.safeType = safeType;
    }

    public void setSettleIn(int settleIn) {
        this.settleIn = settleIn;
    }

    public void setStreetId(int streetId) {
        this.streetId = streetId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setOrgPicList(List<OrgPicListBean> orgPicList) {
        this.orgPicList = orgPicList;
    }

    public String getApplyAnswer() {
        return applyAnswer;
    }

    public void setApplyAnswer(String applyAnswer) {
        this.applyAnswer = applyAnswer;
    }

    @Override
    public String toString() {
        // Builds a debug string from the fields in roughly alphabetical order. orgScore is printed
        // inside quotes although it is a float. manageName, regionName, applyAnswer and the second
        // opening period are not included, so they won't appear when this object is logged.
        return "JoinShopBean{" +
                "aiOpen=" + aiOpen +
                ", cityId=" + cityId +
                ", closedownState=" + closedownState +
                ", commentNum=" + commentNum +
                ", countyId=" + countyId +
                ", createTime='" + createTime + '\'' +
                ", isNew=" + isNew +
                ", manageType=" + manageType +
                ", openEndTime1='" + openEndTime1 + '\'' +
                ", openStartTime1='" + openStartTime1 + '\'' +
                ", operUserId=" + operUserId +
                ", orgAddress='" + orgAddress + '\'' +
                ", orgAttr=" + orgAttr +
                ", orgId=" + orgId +
                ", orgLatitude=" + orgLatitude +
                ", orgLongitude=" + orgLongitude +
                ", orgName='" + orgName + '\'' +
                ", orgPic='" + orgPic + '\'' +
                ", orgScore='" + orgScore + '\'' +
                ", orgState=" + orgState +
                ", orgTelephone='" + orgTelephone + '\'' +
                ", provinceId=" + provinceId +
                ", readNum=" + readNum +
                ", safeScore=" + safeScore +
                ", safeType=" + safeType +
                ", settleIn=" + settleIn +
                ", streetId=" + streetId +
                ", updateTime='" + updateTime + '\'' +
                ", orgPicList=" + orgPicList +
                '}';
    }
}
