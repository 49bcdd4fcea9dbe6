/*
 * Holds one supplier record. It covers identity and contact fields; audit status with its name and
 * message; licence and permit dates, numbers and image URLs; and a location split into province,
 * city, county and street. Each field has a getter and a setter, and there is a toString. Location
 * levels mix types: provinceId, cityId and streetId are ints while countyId is a String, so code
 * moving ids between levels has to convert. Dates stay strings and are not checked against one
 * another.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

/**
 * Only the implicit no-argument constructor exists, so every String field starts null and every
 * int field starts at 0 until its setter runs.
 */
public class SupplyBean implements Serializable {

    /**
     * auditStatus is an int paired with the text auditStatusName. The two are set separately and
     * nothing keeps them in step; an unset auditStatus reads as 0.
     */
    private int auditStatus;
    private String auditStatusName;
    /**
     * legalIdentityCard, linkPhone and socialCreditCode are kept as strings, so leading zeros and
     * letters survive unchanged; no format check is applied.
     */
    private String legalIdentityCard;
    private String linkPerson;
    private String linkPhone;
    private String socialCreditCode;
    private String supplierId;
    private String supplierName;
    private String supplierType;
    private String supplierTypeName;

    /**
     * Licence and permit start and end times are stored as given text; nothing checks that a date
     * is well formed or that a start precedes its end.
     */
    private String businessLicenseEndTime;
    private String businessLicenseStartTime;
    private String businessLicenseUrl;
    private String businessPermitEndTime;
    private String businessPermitNo;
    private String businessPermitUrl;
    private String businessPlace;
    /**
     * cityId, orgId, provinceId and streetId are primitive ints, so an unset one reads as 0 and
     * cannot be told apart from a real id of 0.
     */
    private int cityId;
    private String cityName;
    /**
     * countyId is a String while its neighbouring location ids are ints. Comparing it with cityId
     * or provinceId needs a conversion such as Integer.parseInt, which throws
     * NumberFormatException on null or non-numeric text.
     */
    private String countyId;
    private String countyName;
    private int orgId;
    private int provinceId;
    private String provinceName;
    private int streetId;
    private String auditMessage;

    public String getAuditMessage() {
        return auditMessage;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getAuditStatusName() {
        return auditStatusName;
    }

    public String getBusinessLicenseEndTime() {
        return businessLicenseEndTime;
    }

    public String getBusinessLicenseStartTime() {
        return businessLicenseStartTime;
    }

    public String getBusinessLicenseUrl() {
        return businessLicenseUrl;
    }

    public String getBusinessPermitEndTime() {
        return businessPermitEndTime;
    }

    public String getBusinessPermitNo() {
        return businessPermitNo;
    }

    public String getBusinessPermitUrl() {
        return businessPermitUrl;
    }

    public String getBusinessPlace() {
        return businessPlace;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountyId() {
        return countyId;
    }

    public String getCountyName() {
        return countyName;
    }

    public String getLegalIdentityCard() {
        return legalIdentityCard;
    }

    public String getLinkPerson() {
        return linkPerson;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public int getOrgId() {
        return orgId;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getSocialCreditCode() {
        return socialCreditCode;
    }

    public int getStreetId() {
        return streetId;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getSupplierType() {
        return supplierType;
    }

    public String getSupplierTypeName() {
        return supplierTypeName;
    }

    public void setAuditMessage(String auditMessage) {
        this.auditMessage = auditMessage;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setAuditStatusName(String auditStatusName) {
        this.auditStatusName = auditStatusName;
    }

    public void setBusinessLicenseEndTime(String businessLicenseEndTime) {
        this.businessLicenseEndTime = businessLicenseEndTime;
    }

    public void setBusinessLicenseStartTime(String businessLicenseStartTime) {
        this.businessLicenseStartTime = businessLicenseStartTime;
    }

    public void setBusinessLicenseUrl(String businessLicenseUrl) {
        this.businessLicenseUrl = businessLicenseUrl;
    }

    public void setBusinessPermitEndTime(String businessPermitEndTime) {
        this.businessPermitEndTime = businessPermitEndTime;
    }

    public void setBusinessPermitNo(String businessPermitNo) {
        this.businessPermitNo = businessPermitNo;
    }

    public void setBusinessPermitUrl(String businessPermitUrl) {
        this.businessPermitUrl = businessPermitUrl;
    }

    public void setBusinessPlace(String businessPlace) {
        this.businessPlace = businessPlace;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public void setLegalIdentityCard(String legalIdentityCard) {
        this.legalIdentityCard = legalIdentityCard;
    }

    public void setLinkPerson(String linkPerson) {
        this.linkPerson = linkPerson;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setSocialCreditCode(String socialCreditCode) {
        this.socialCreditCode = socialCreditCode;
    }

    public void setStreetId(int streetId) {
        this.streetId = streetId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setSupplierType(String supplierType) {
        this.supplierType = supplierType;
    }

    public void setSupplierTypeName(String supplierTypeName) {
        this.supplierTypeName = supplierTypeName;
    }

    @Override
    public String toString() {
        // Ints print unquoted, and so do some String fields such as supplierType, countyId and the
        // licence and permit times. A null there prints as countyId=null, while a quoted field
        // prints 'null'.
        return "SupplyBean{" +
                "auditStatus=" + auditStatus +
                ", auditStatusName='" + auditStatusName + '\'' +
                ", legalIdentityCard='" + legalIdentityCard + '\'' +
                ", linkPerson='" + linkPerson + '\'' +
                ", linkPhone='" + linkPhone + '\'' +
                ", socialCreditCode='" + socialCreditCode + '\'' +
                ", supplierId='" + supplierId + '\'' +
                ", supplierName='" + supplierName + '\'' +
                ", supplierType=" + supplierType +
                ", supplierTypeName='" + supplierTypeName + '\'' +
                ", businessLicenseEndTime=" + businessLicenseEndTime +
                ", businessLicenseStartTime=" + businessLicenseStartTime +
                ", businessLicenseUrl='" + businessLicenseUrl + '\'' +
                ", businessPermitEndTime=" + businessPermitEndTime +
                ", businessPermitNo='" + businessPermitNo + '\'' +
                ", businessPermitUrl='" + businessPermitUrl + '\'' +
                ", businessPlace='" + businessPlace + '\'' +
                ", cityId=" + cityId +
                ", cityName='" + cityName + '\'' +
                ", countyId=" + countyId +
                ", countyName='" + countyName + '\'' +
                ", orgId=" + orgId +
                ", provinceId=" + provinceId +
                ", provinceName='" + provinceName + '\'' +
                ", streetId=" + streetId +
                '}';
    }
}
