/*
 * Describes one equipment type as a serializable record in which every field except isModbus is a
 * String, including ids, times, delFlag and warrantyPeriod. Accessors pass values through
 * untouched, and toString builds one line that quotes each String and prints isModbus bare.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

public class DeviceTypeBean implements Serializable {

    /**
     * createTime and updateTime are unparsed text, so comparing or sorting them as times needs
     * conversion by the caller.
     */
    private String createTime;
    /**
     * delFlag is a String rather than a boolean or int, so any text, including null, is accepted,
     * and no code here interprets it.
     */
    private String delFlag;
    private String equiManuId;
    private String equiProperty;
    private String equiSysId;
    private String equiTypeId;
    private String equiTypeName;
    /**
     * The only primitive field: it defaults to 0 and cannot be null, unlike the String fields,
     * which start as null.
     */
    private int isModbus;
    private String manuName;
    /**
     * A String here, while ConnectListBean holds operUserId as an int.
     */
    private String operUserId;
    private String updateTime;
    /**
     * Kept as a String here, unlike the int warrantyPeriod in ConnectListBean and DeviceInfoBean,
     * so transferring it between them needs parsing.
     */
    private String warrantyPeriod;

    public String getCreateTime() {
        return createTime;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getEquiManuId() {
        return equiManuId;
    }

    public String getEquiProperty() {
        return equiProperty;
    }

    public String getEquiSysId() {
        return equiSysId;
    }

    public String getEquiTypeId() {
        return equiTypeId;
    }

    public String getEquiTypeName() {
        return equiTypeName;
    }

    public int getIsModbus() {
        return isModbus;
    }

    public String getManuName() {
        return manuName;
    }

    public String getOperUserId() {
        return operUserId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getWarrantyPeriod() {
        return warrantyPeriod;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setEquiManuId(String equiManuId) {
        this.equiManuId = equiManuId;
    }

    public void setEquiProperty(String equiProperty) {
        this.equiProperty = equiProperty;
    }

    public void setEquiSysId(String equiSysId) {
        this.equiSysId = equiSysId;
    }

    public void setEquiTypeId(String equiTypeId) {
        this.equiTypeId = equiTypeId;
    }

    public void setEquiTypeName(String equiTypeName) {
        this.equiTypeName = equiTypeName;
    }

    public void setIsModbus(int isModbus) {
        this.isModbus = isModbus;
    }

    public void setManuName(String manuName) {
        this.manuName = manuName;
    }

    public void setOperUserId(String operUserId) {
        this.operUserId = operUserId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setWarrantyPeriod(String warrantyPeriod) {
        this.warrantyPeriod = warrantyPeriod;
    }

    /**
     * With nothing set, String fields print as 'null' in quotes, for example createTime='null',
     * and isModbus prints as 0.
     */
    @Override
    public String toString() {
        return "DeviceTypeBean{" +
                "createTime='" + createTime + '\'' +
                ", delFlag='" + delFlag + '\'' +
                ", equiManuId='" + equiManuId + '\'' +
                ", equiProperty='" + equiProperty + '\'' +
                ", equiSysId='" + equiSysId + '\'' +
                ", equiTypeId='" + equiTypeId + '\'' +
                ", equiTypeName='" + equiTypeName + '\'' +
                ", isModbus=" + isModbus +
                ", operUserId='" + operUserId + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", warrantyPeriod='" + warrantyPeriod + '\'' +
                '}';
    }
}
