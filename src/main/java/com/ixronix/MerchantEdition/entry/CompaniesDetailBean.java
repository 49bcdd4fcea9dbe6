/*
 * Gathers the detail view of one organization: licence data, address and coordinates, contact and
 * legal-person fields, safety rank and scores, inspection pass counts, closure and stop periods,
 * and nested lists of pictures, users, principals and VR entries. Most members are plain
 * accessors. Three getters (health pictures, users, VR list) replace a null list with a new empty
 * ArrayList and keep it, so callers can iterate or add without null checks and their additions
 * stay in the bean. orgPicList and principalList get no such treatment, and toString reads fields
 * directly and covers only part of the state.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared, so the computed one changes with any field edit. Elements held
 * in the nested lists must themselves be Serializable, or writing an instance throws
 * NotSerializableException.
 */
public class CompaniesDetailBean implements Serializable {

    private String licenceNumber;
    private int licenceState;
    private String licenceTime;
    private String manageName;
    private int onlineNum;
    private String openTime;
    private String orgAddress;
    private String orgId;
    /**
     * Coordinates are doubles that read as 0.0 until set, which cannot be told apart from a real
     * point at latitude 0, longitude 0.
     */
    private double orgLatitude;
    private double orgLongitude;
    private String orgName;
    private String orgPic;
    private String orgScore;
    private String orgTelephone;
    private int safeRank;
    private int safeScore;
    private int safeType;
    private String siteRatio;
    private String superviseTime;
    private List<OrgPicListBean> orgPicList;
    private List<ShopUserListBean> userList;
    private String legalPhone;
    private String legalPerson;
    private String userName;
    private int healThyNumber;
    /**
     * passNumber and noPassNumber are independent ints, and passPercent is a separate string.
     * Nothing keeps them consistent, so 3 passed and 1 failed does not yield 75% by itself;
     * orgScore and siteRatio are likewise unchecked strings.
     */
    private int noPassNumber;
    private int passNumber;
    private String passPercent;
    private List<String> healthPicList;
    /**
     * closedownState, isNew and safeType are ints with no meaning attached here; each is 0 until
     * set.
     */
    private int closedownState;
    private int isNew;
    /**
     * The stop-period fields are free text; no ordering between stopStarTime and stopEndTime is
     * checked.
     */
    private String stopEndTime;
    private String stopStarTime;
    private String stopTime;
    /**
     * principalList starts as an empty ArrayList, but setPrincipalList accepts null and the getter
     * returns the field as is. After setPrincipalList(null), getPrincipalList() therefore returns
     * null.
     */
    private List<SubmitOrgBean.UserInfo> principalList=new ArrayList<>();
    private List<VrListBean> vrList;

    public int getClosedownState() {
        return closedownState;
    }

    public int getHealThyNumber() {
        return healThyNumber;
    }

    public List<String> getHealthPicList() {
        // On the first call with a null field, stores a fresh empty list, so later calls return
        // that same instance and items added through it remain part of this bean.
        if (healthPicList == null) {
            healthPicList = new ArrayList<>();
        }
        return healthPicList;
    }

    public int getIsNew() {
        return isNew;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public String getLegalPhone() {
        return legalPhone;
    }

    public String getLicenceNumber() {
        return licenceNumber;
    }

    public int getLicenceState() {
        return licenceState;
    }

    public String getLicenceTime() {
        return licenceTime;
    }

    public String getManageName() {
        return manageName;
    }

    public int getNoPassNumber() {
        return noPassNumber;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getOrgAddress() {
        return orgAddress;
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

    public List<OrgPicListBean> getOrgPicList() {
        // Returns the field untouched, so this is null when no picture list has been set, unlike
        // the lazily defaulted lists.
        return orgPicList;
    }

    public String getOrgScore() {
        return orgScore;
    }

    public String getOrgTelephone() {
        return orgTelephone;
    }

    public int getPassNumber() {
        return passNumber;
    }

    public String getPassPercent() {
        return passPercent;
    }

    public List<SubmitOrgBean.UserInfo> getPrincipalList() {
        return principalList;
    }

    public int getSafeRank() {
        return safeRank;
    }

    public int getSafeScore() {
        return safeScore;
    }

    public int getSafeType() {
        return safeType;
    }

    public String getSiteRatio() {
        return siteRatio;
    }

    public String getStopEndTime() {
        return stopEndTime;
    }

    public String getStopStarTime() {
        return stopStarTime;
    }

    public String getStopTime() {
        return stopTime;
    }

    public String getSuperviseTime() {
        return superviseTime;
    }

    public List<ShopUserListBean> getUserList() {
        // Same null-to-empty replacement as getHealthPicList. Calling the getter therefore changes
        // state: a null field becomes an empty list that toString then prints as [].
        if (userList == null) {
            userList = new ArrayList<>();
        }
        return userList;
    }

    public String getUserName() {
        return userName;
    }

    public List<VrListBean> getVrList() {
        // Same lazy default for the VR list; the setter can still put null back, and the next get
        // replaces it again.
        if (vrList == null) {
            vrList = new ArrayList<>();
        }
        return vrList;
    }

    public void setClosedownState(int closedownState) {
        this.closedownState = closedownState;
    }

    public void setHealThyNumber(int healThyNumber) {
        this.healThyNumber = healThyNumber;
    }

    /**
     * The list is stored by reference, so later changes to the caller's list show through this
     * bean.
     */
    public void setHealthPicList(List<String> healthPicList) {
        this.healthPicList = healthPicList;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public void setLegalPhone(String legalPhone) {
        this.legalPhone = legalPhone;
    }

    public void setLicenceNumber(String licenceNumber) {
        this.licenceNumber = licenceNumber;
    }

    public void setLicenceState(int licenceState) {
        this.licenceState = licenceState;
    }

    public void setLicenceTime(String licenceTime) {
        this.licenceTime = licenceTime;
    }

    public void setManageName(String manageName) {
        this.manageName = manageName;
    }

    public void setNoPassNumber(int noPassNumber) {
        this.noPassNumber = noPassNumber;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public void setOrgAddress(String orgAddress) {
        this.orgAddress = orgAddress;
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

    public void setOrgPicList(List<OrgPicListBean> orgPicList) {
        this.orgPicList = orgPicList;
    }

    public void setOrgScore(String orgScore) {
        this.orgScore = orgScore;
    }

    public void setOrgTelephone(String orgTelephone) {
        this.orgTelephone = orgTelephone;
    }

    public void setPassNumber(int passNumber) {
        this.passNumber = passNumber;
    }

    public void setPassPercent(String passPercent) {
        this.passPercent = passPercent;
    }

    public void setPrincipalList(List<SubmitOrgBean.UserInfo> principalList) {
        this.principalList = principalList;
    }

    public void setSafeRank(int safeRank) {
        this.safeRank = safeRank;
    }

    public void setSafeScore(int safeScore) {
        this.safeScore = safeScore;
    }

    public void setSafeType(int safeType) {
        this.safeType = safeType;
    }

    public void setSiteRatio(String siteRatio) {
        this.siteRatio = siteRatio;
    }

    public void setStopEndTime(String stopEndTime) {
        this.stopEndTime = stopEndTime;
    }

    public void setStopStarTime(String stopStarTime) {
        this.stopStarTime = stopStarTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    public void setSuperviseTime(String superviseTime) {
        this.superviseTime = superviseTime;
    }

    public void setUserList(List<ShopUserListBean> userList) {
        this.userList = userList;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVrList(List<VrListBean> vrList) {
        this.vrList = vrList;
    }

    @Override
    public String toString() {
        // Reads fields directly rather than through the getters, so null lists print as null and
        // no lazy default is triggered. It prints licenceNumber through passPercent only;
        // healthPicList, closedownState, isNew, the three stop-time fields, principalList and
        // vrList are not included.
        return "CompaniesDetailBean{" +
                "licenceNumber='" + licenceNumber + '\'' +
                ", licenceState=" + licenceState +
                ", licenceTime='" + licenceTime + '\'' +
                ", manageName='" + manageName + '\'' +
                ", onlineNum=" + onlineNum +
                ", openTime='" + openTime + '\'' +
                ", orgAddress='" + orgAddress + '\'' +
                ", orgId='" + orgId + '\'' +
                ", orgLatitude=" + orgLatitude +
                ", orgLongitude=" + orgLongitude +
                ", orgName='" + orgName + '\'' +
                ", orgPic='" + orgPic + '\'' +
                ", orgScore='" + orgScore + '\'' +
                ", orgTelephone='" + orgTelephone + '\'' +
                ", safeRank=" + safeRank +
                ", safeScore=" + safeScore +
                ", safeType=" + safeType +
                ", siteRatio='" + siteRatio + '\'' +
                ", superviseTime='" + superviseTime + '\'' +
                ", orgPicList=" + orgPicList +
                ", userList=" + userList +
                ", legalPhone='" + legalPhone + '\'' +
                ", legalPerson='" + legalPerson + '\'' +
                ", userName='" + userName + '\'' +
                ", healThyNumber=" + healThyNumber +
                ", noPassNumber=" + noPassNumber +
                ", passNumber=" + passNumber +
                ", passPercent='" + passPercent + '\'' +
                '}';
    }
}
