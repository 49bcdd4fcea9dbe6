/*
 * Holds sixteen values as plain mutable state, each read and written only through its own getter
 * and setter, with no validation, defaults or conversion. Fifteen fields are Strings and delFlag
 * is an int, so the object can go through Java serialization without any other types. toString
 * joins every field into one line for logging.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

public class SupplyUnitBean implements Serializable {
    private String businessLicenseUrl;
    private String businessPermitUrl;
    /**
     * The location is split into provinceId, cityId, countyId and streetId, plus free text in
     * detailAddress. Nothing here checks that these levels agree with each other.
     */
    private String cityId;
    private String countyId;
    /**
     * createTime and updateTime are held as unparsed strings, so the caller must handle any format
     * checks or ordering by time.
     */
    private String createTime;
    /**
     * delFlag is a primitive int, so a bean that was never given a value reads 0, and that cannot
     * be told apart from an explicit 0.
     */
    private int delFlag;
    private String detailAddress;
    private String linkPerson;
    private String linkPhone;
    /**
     * operUserId is a String here, while TaskCheckItemListBean and TaskHandleBean keep a field of
     * the same name as an int. Copying it between them needs a conversion.
     */
    private String operUserId;
    private String orgId;
    private String provinceId;
    private String streetId;
    private String supplierId;
    private String supplierName;
    private String updateTime;
    public String getBusinessLicenseUrl() {
        return businessLicenseUrl;
    }
    public String getBusinessPermitUrl() {
        return businessPermitUrl;
    }
    public String getCityId() {
        return cityId;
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

    public String getDetailAddress() {
        return detailAddress;
    }
    public String getLinkPerson() {
        return linkPerson;
    }
    public String getLinkPhone() {
        return linkPhone;
    }
    public String getOperUserId() {
        return operUserId;
    }
    public String getOrgId() {
        return orgId;
    }
    public String getProvinceId() {
        return provinceId;
    }
    public String getStreetId() {
        return streetId;
    }
    public String getSupplierId() {
        return supplierId;
    }
    public String getSupplierName() {
        return supplierName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setBusinessLicenseUrl(String businessLicenseUrl) {
        this.businessLicenseUrl = businessLicenseUrl;
    }

    public void setBusinessPermitUrl(String businessPermitUrl) {
        this.businessPermitUrl = businessPermitUrl;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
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

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setLinkPerson(String linkPerson) {
        this.linkPerson = linkPerson;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public void setOperUserId(String operUserId) {
        this.operUserId = operUserId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setStreetId(String streetId) {
        this.streetId = streetId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // The printed label is SupplyBean rather than the class name, so a log search for this
        // bean needs that text. String fields are wrapped in single quotes and print null when
        // unset, while delFlag prints bare.
        return "SupplyBean{" +
                "businessLicenseUrl='" + businessLicenseUrl + '\'' +
                ", businessPermitUrl='" + businessPermitUrl + '\'' +
                ", cityId='" + cityId + '\'' +
                ", countyId='" + countyId + '\'' +
                ", createTime='" + createTime + '\'' +
                ", delFlag=" + delFlag +
                ", detailAddress='" + detailAddress + '\'' +
                ", linkPerson='" + linkPerson + '\'' +
                ", linkPhone='" + linkPhone + '\'' +
                ", operUserId='" + operUserId + '\'' +
                ", orgId='" + orgId + '\'' +
                ", provinceId='" + provinceId + '\'' +
                ", streetId='" + streetId + '\'' +
                ", supplierId='" + supplierId + '\'' +
                ", supplierName='" + supplierName + '\'' +
                ", updateTime='" + updateTime + '\'' +
                '}';
    }
}
