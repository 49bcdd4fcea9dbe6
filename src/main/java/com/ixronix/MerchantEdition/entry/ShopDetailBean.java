/*
 * Holds the full detail record of one shop as a mutable Serializable value: location ids and
 * names, opening and ai time windows, coordinates, state flags, counters, contact strings, and
 * several media and people lists, each reached through one getter and one setter. Every list
 * except principalList starts as null, while principalList starts as an empty ArrayList. Setters
 * store values and list references exactly as passed, with no validation, parsing or copying.
 * toString covers most of the fields but not all of them.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopDetailBean implements Serializable {

    /**
     * The region ids (cityId, countyId, provinceId, streetId) are strings, and the readable names
     * (cityName, districtName, regionName) are separate fields; nothing keeps an id and its name
     * in step.
     */
    private String cityId;
    private String countyId;
    private String createTime;
    /**
     * delFlag is an int flag that defaults to 0; the bean never reads it itself.
     */
    private int delFlag;
    private String manageType;
    /**
     * Two opening windows are kept as pairs of start and end strings, numbered 1 and 2. They are
     * stored unparsed, and nothing checks that a start precedes its end or that the two windows do
     * not overlap.
     */
    private String openEndTime1;
    private String openStartTime1;
    private String openEndTime2;
    private String openStartTime2;
    /**
     * operUserId and orgId are ints here, while SelfReportBean and ShopLiveBean hold the
     * same-named fields as strings.
     */
    private int operUserId;
    private String orgAddress;
    private int orgAttr;
    private int orgId;
    /**
     * Latitude and longitude are doubles that default to 0.0, so an unset location reads as the
     * point 0,0 rather than as missing; no range check is applied.
     */
    private double orgLatitude;
    private double orgLongitude;
    private String orgName;
    private String orgPic;
    /**
     * orgScore is a string, as is orgLevel, so sorting by them compares text unless they are
     * converted first; as text, "10" sorts before "9.5".
     */
    private String orgScore;
    private int orgState;
    private String orgTelephone;
    private String provinceId;
    private String regionName;
    private String streetId;
    private String updateTime;
    /**
     * orgPicList and orgVideoList, like vrList, start as null, and their setters keep the caller's
     * list references.
     */
    private List<OrgPicListBean> orgPicList;
    private List<OrgVideoListBean> orgVideoList;
    /**
     * aiStartTime1 and aiEndTime1 form one more string time window, stored the same way as the
     * opening windows with no parsing.
     */
    private String aiEndTime1;
    private String aiStartTime1;
    private String cityName;
    private String districtName;
    private String manageName;
    /**
     * settleIn, readNum and commentNum are plain ints set from outside; the bean never increments
     * or recomputes them.
     */
    private int settleIn;
    private int readNum;
    private int commentNum;
    private String orgLevel;
    /**
     * isVr is a string rather than a boolean, so callers must compare its text. Nothing links it
     * to whether vrList is empty.
     */
    private String isVr;
    /**
     * authorityFlag is an int, yet toString prints it in quotes like the string fields.
     */
    private int authorityFlag;
    private List<VrListBean> vrList;
    private String legalPerson;
    private String legalPhone;

    /**
     * setPrincipalList replaces this list wholesale and may store null, after which
     * getPrincipalList no longer returns a list.
     */
    private List<SubmitOrgBean.UserInfo> principalList = new ArrayList<>();


    public String getAiEndTime1() {
        return aiEndTime1;
    }

    public String getAiStartTime1() {
        return aiStartTime1;
    }

    public int getAuthorityFlag() {
        return authorityFlag;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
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

    public int getDelFlag() {
        return delFlag;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getIsVr() {
        return isVr;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public String getLegalPhone() {
        return legalPhone;
    }

    public String getManageName() {
        return manageName;
    }

    public String getManageType() {
        return manageType;
    }

    public String getOpenEndTime1() {
        return openEndTime1;
    }

    public String getOpenEndTime2() {
        return openEndTime2;
    }

    public String getOpenStartTime1() {
        return openStartTime1;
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

    public int getOrgId() {
        return orgId;
    }

    public double getOrgLatitude() {
        return orgLatitude;
    }

    public String getOrgLevel() {
        return orgLevel;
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

    public List<OrgPicListBean> getOrgPicList() {
        return orgPicList;
    }

    public String getOrgScore() {
        return orgScore;
    }

    public int getOrgState() {
        return orgState;
    }

    public String getOrgTelephone() {
        return orgTelephone;
    }

    public List<OrgVideoListBean> getOrgVideoList() {
        return orgVideoList;
    }

    /**
     * Returns the live list rather than a copy, so adding to the result changes this bean's
     * principals directly.
     */
    public List<SubmitOrgBean.UserInfo> getPrincipalList() {
        return principalList;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public int getReadNum() {
        return readNum;
    }

    public String getRegionName() {
        return regionName;
    }

    public int getSettleIn() {
        return settleIn;
    }

    public String getStreetId() {
        return streetId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public List<VrListBean> getVrList() {
        return vrList;
    }

    public void setAiEndTime1(String aiEndTime1) {
        this.aiEndTime1 = aiEndTime1;
    }

    public void setAiStartTime1(String aiStartTime1) {
        this.aiStartTime1 = aiStartTime1;
    }

    public void setAuthorityFlag(int authorityFlag) {
        this.authorityFlag = authorityFlag;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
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

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setIsVr(String isVr) {
        this.isVr = isVr;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public void setLegalPhone(String legalPhone) {
        this.legalPhone = legalPhone;
    }

    public void setManageName(String manageName) {
        this.manageName = manageName;
    }

    public void setManageType(String manageType) {
        this.manageType = manageType;
    }

    public void setOpenEndTime1(String openEndTime1) {
        this.openEndTime1 = openEndTime1;
    }

    public void setOpenEndTime2(String openEndTime2) {
        this.openEndTime2 = openEndTime2;
    }

    public void setOpenStartTime1(String openStartTime1) {
        this.openStartTime1 = openStartTime1;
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

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setOrgLatitude(double orgLatitude) {
        this.orgLatitude = orgLatitude;
    }

    public void setOrgLevel(String orgLevel) {
        this.orgLevel = orgLevel;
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

    public void setOrgPicList(List<OrgPicListBean> orgPicList) {
        this.orgPicList = orgPicList;
    }

    public void setOrgScore(String orgScore) {
        this.orgScore = orgScore;
    }

    public void setOrgState(int orgState) {
        this.orgState = orgState;
    }

    public void setOrgTelephone(String orgTelephone) {
        this.orgTelephone = orgTelephone;
    }

    public void setOrgVideoList(List<OrgVideoListBean> orgVideoList) {
        this.orgVideoList = orgVideoList;
    }

    public void setPrincipalList(List<SubmitOrgBean.UserInfo> principalList) {
        this.principalList = principalList;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setSettleIn(int settleIn) {
        this.settleIn = settleIn;
    }

    public void setStreetId(String streetId) {
        this.streetId = streetId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVrList(List<VrListBean> vrList) {
        this.vrList = vrList;
    }

    @Override
    public String toString() {
        // Leaves out vrList, legalPerson, legalPhone and principalList, so logs of this bean do
        // not show them; the lists it does print use their own toString and print null when unset.
        return "ShopDetailBean{" +
                "cityId='" + cityId + '\'' +
                ", countyId='" + countyId + '\'' +
                ", createTime='" + createTime + '\'' +
                ", delFlag=" + delFlag +
                ", manageType='" + manageType + '\'' +
                ", openEndTime1='" + openEndTime1 + '\'' +
                ", openStartTime1='" + openStartTime1 + '\'' +
                ", openEndTime2='" + openEndTime2 + '\'' +
                ", openStartTime2='" + openStartTime2 + '\'' +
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
                ", provinceId='" + provinceId + '\'' +
                ", regionName='" + regionName + '\'' +
                ", streetId='" + streetId + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", orgPicList=" + orgPicList +
                ", orgVideoList=" + orgVideoList +
                ", aiEndTime1='" + aiEndTime1 + '\'' +
                ", aiStartTime1='" + aiStartTime1 + '\'' +
                ", cityName='" + cityName + '\'' +
                ", districtName='" + districtName + '\'' +
                ", manageName='" + manageName + '\'' +
                ", settleIn=" + settleIn +
                ", readNum=" + readNum +
                ", commentNum=" + commentNum +
                ", orgLevel='" + orgLevel + '\'' +
                ", isVr='" + isVr + '\'' +
                ", authorityFlag='" + authorityFlag + '\'' +
                '}';
    }
}
