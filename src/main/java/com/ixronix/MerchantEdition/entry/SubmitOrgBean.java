/*
 * Collects the data for one organisation: name, phone, county id, map coordinates, address,
 * picture, two opening-time pairs, legal-person details and a list of principals. Each field has a
 * getter and a setter, and toString prints all of them. Principals are held as instances of the
 * inner UserInfo class, each a name and phone pair. The list starts empty and changes only when
 * callers add to the list returned by getPrincipalList or replace it through setPrincipalList.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubmitOrgBean implements Serializable {

    private String manageType;
    private String orgName;
    private String orgTelephone;
    private String countyId;
    /**
     * Coordinates are primitive doubles, so an unset longitude or latitude reads as 0.0, which
     * cannot be told apart from a real zero; no check keeps them within -180..180 or -90..90.
     */
    private double orgLongitude;
    private double orgLatitude;
    private String orgAddress;
    private String orgPic;
    /**
     * Opening times are strings stored as given; nothing checks their format or that each start
     * precedes its end.
     */
    private String openEndTime1;
    private String openEndTime2;
    private String openStartTime1;
    private String openStartTime2;
    private String legalPerson;
    private String legalPhone;
    /**
     * Initialised empty, so getPrincipalList is non-null unless setPrincipalList(null) is called.
     * List.toString renders it inside toString, e.g. principalList=[UserInfo{principalName='A',
     * principalPhone='1'}].
     */
    private List<UserInfo> principalList = new ArrayList<>();

    public String getCountyId() {
        return countyId;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public String getLegalPhone() {
        return legalPhone;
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

    public String getOrgAddress() {
        return orgAddress;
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

    public String getOrgTelephone() {
        return orgTelephone;
    }

    public List<UserInfo> getPrincipalList() {
        return principalList;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public void setLegalPhone(String legalPhone) {
        this.legalPhone = legalPhone;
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

    public void setOrgAddress(String orgAddress) {
        this.orgAddress = orgAddress;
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

    public void setOrgTelephone(String orgTelephone) {
        this.orgTelephone = orgTelephone;
    }

    public void setPrincipalList(List<UserInfo> principalList) {
        this.principalList = principalList;
    }

    @Override
    public String toString() {
        // Prints all fifteen fields in declaration order; the doubles appear unquoted, e.g.
        // orgLongitude=0.0 for a fresh instance.
        return "SubmitOrgBean{" +
                "manageType='" + manageType + '\'' +
                ", orgName='" + orgName + '\'' +
                ", orgTelephone='" + orgTelephone + '\'' +
                ", countyId='" + countyId + '\'' +
                ", orgLongitude=" + orgLongitude +
                ", orgLatitude=" + orgLatitude +
                ", orgAddress='" + orgAddress + '\'' +
                ", orgPic='" + orgPic + '\'' +
                ", openEndTime1='" + openEndTime1 + '\'' +
                ", openEndTime2='" + openEndTime2 + '\'' +
                ", openStartTime1='" + openStartTime1 + '\'' +
                ", openStartTime2='" + openStartTime2 + '\'' +
                ", legalPerson='" + legalPerson + '\'' +
                ", legalPhone='" + legalPhone + '\'' +
                ", principalList=" + principalList +
                '}';
    }

    /**
     * Inner (non-static) class, so each instance holds a reference to an enclosing SubmitOrgBean
     * and must be created through one, as in bean.new UserInfo(). Java serialization of a UserInfo
     * therefore also writes that enclosing bean.
     */
    public class UserInfo implements Serializable {

        private String principalName;
        private String principalPhone;

        public String getPrincipalName() {
            return principalName;
        }

        public String getPrincipalPhone() {
            return principalPhone;
        }

        public void setPrincipalName(String principalName) {
            this.principalName = principalName;
        }

        public void setPrincipalPhone(String principalPhone) {
            this.principalPhone = principalPhone;
        }

        @Override
        public String toString() {
            return "UserInfo{" +
                    "principalName='" + principalName + '\'' +
                    ", principalPhone='" + principalPhone + '\'' +
                    '}';
        }
    }
}
