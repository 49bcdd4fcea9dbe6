/*
 * Carries one facility record as plain serializable data: identity and model strings, a picture
 * reference, numeric state and type codes with text names, location and organisation fields, and
 * dates held as strings. facilityState and pointStatus each have a Name companion stored apart
 * from the code, so a code and its text can differ if they are set separately. No field is parsed
 * or validated, and toString renders the whole record for logging.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

public class FireInfoBean implements Serializable {
    private String address;
    private String createTime;
    /**
     * facilityId is a String, while orgId and operUserId are ints, so ids of different kinds are
     * not interchangeable types.
     */
    private String facilityId;
    private String facilityModel;
    private String facilityName;
    private String facilityNo;
    /**
     * facilityPic is a plain string that the class does not load or check.
     */
    private String facilityPic;
    /**
     * Defaults to 0 until set, so a missing state and a state coded 0 look the same.
     */
    private int facilityState;
    private String facilityStateName;
    /**
     * facilityType has no name companion, so readers get only the code.
     */
    private int facilityType;
    /**
     * The dates are strings in whatever format arrives, so comparing maintenanceDate or scrapDate
     * with today needs parsing elsewhere; null means the value was never set.
     */
    private String maintenanceDate;
    private String manufacturer;
    /**
     * operUserId stays 0 when no value is set.
     */
    private int operUserId;
    /**
     * orgId is an int, unlike the String orgId in EnterpriseChildrenBean, so the two cannot be
     * compared without conversion.
     */
    private int orgId;
    private String orgName;
    /**
     * pointStatus and pointStatusName also appear in FireRecodeBean with the same types.
     */
    private int pointStatus;
    private String pointStatusName;
    private String produceDate;
    private String scrapDate;
    /**
     * Nothing here changes updateTime when a setter runs; it holds only the value that was set.
     */
    private String updateTime;

    public String getAddress() {
        return address;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFacilityId() {
        return facilityId;
    }

    public String getFacilityModel() {
        return facilityModel;
    }

    public String getFacilityName() {
        return facilityName;
    }

    public String getFacilityNo() {
        return facilityNo;
    }

    public String getFacilityPic() {
        return facilityPic;
    }

    public int getFacilityState() {
        return facilityState;
    }

    public String getFacilityStateName() {
        return facilityStateName;
    }

    public int getFacilityType() {
        return facilityType;
    }

    public String getMaintenanceDate() {
        return maintenanceDate;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public int getOperUserId() {
        return operUserId;
    }

    public int getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public int getPointStatus() {
        return pointStatus;
    }

    public String getPointStatusName() {
        return pointStatusName;
    }

    public String getProduceDate() {
        return produceDate;
    }

    public String getScrapDate() {
        return scrapDate;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFacilityId(String facilityId) {
        this.facilityId = facilityId;
    }

    public void setFacilityModel(String facilityModel) {
        this.facilityModel = facilityModel;
    }

    public void setFacilityName(String facilityName) {
        this.facilityName = facilityName;
    }

    public void setFacilityNo(String facilityNo) {
        this.facilityNo = facilityNo;
    }

    public void setFacilityPic(String facilityPic) {
        this.facilityPic = facilityPic;
    }

    public void setFacilityState(int facilityState) {
        this.facilityState = facilityState;
    }

    public void setFacilityStateName(String facilityStateName) {
        this.facilityStateName = facilityStateName;
    }

    public void setFacilityType(int facilityType) {
        this.facilityType = facilityType;
    }

    public void setMaintenanceDate(String maintenanceDate) {
        this.maintenanceDate = maintenanceDate;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setOperUserId(int operUserId) {
        this.operUserId = operUserId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setPointStatus(int pointStatus) {
        this.pointStatus = pointStatus;
    }

    public void setPointStatusName(String pointStatusName) {
        this.pointStatusName = pointStatusName;
    }

    public void setProduceDate(String produceDate) {
        this.produceDate = produceDate;
    }

    public void setScrapDate(String scrapDate) {
        this.scrapDate = scrapDate;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // facilityId is written without quotes and the other string fields with them, so an unset
        // quoted field prints as 'null'.
        return "FireInfoBean{" +
                "address='" + address + '\'' +
                ", createTime='" + createTime + '\'' +
                ", facilityId=" + facilityId +
                ", facilityModel='" + facilityModel + '\'' +
                ", facilityName='" + facilityName + '\'' +
                ", facilityNo='" + facilityNo + '\'' +
                ", facilityPic='" + facilityPic + '\'' +
                ", facilityState=" + facilityState +
                ", facilityStateName='" + facilityStateName + '\'' +
                ", facilityType=" + facilityType +
                ", maintenanceDate='" + maintenanceDate + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", operUserId=" + operUserId +
                ", orgId=" + orgId +
                ", orgName='" + orgName + '\'' +
                ", pointStatus=" + pointStatus +
                ", pointStatusName='" + pointStatusName + '\'' +
                ", produceDate='" + produceDate + '\'' +
                ", scrapDate='" + scrapDate + '\'' +
                ", updateTime='" + updateTime + '\'' +
                '}';
    }
}
