/*
 * Carries one equipment record as a flat set of fields: identifiers, names, a manufacture date,
 * address, image reference, warranty text and two int state codes. Each field has a getter and a
 * setter, and toString lists all seventeen in declaration order. Ids and names travel side by side
 * (equiTypeId with equiTypeName, manuId with manuName, protocolId with protocolName). Nothing here
 * keeps each pair consistent, so changing one through its setter leaves its partner as it was.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

public class SubmitAddBean implements Serializable {

    private String equiNo;
    private String equiName;
    private String orgId;
    /**
     * The manufacture date is kept as text in whatever form the setter received; no parsing or
     * validation is done.
     */
    private String dateManufacture;
    private String equiAddress;
    private String equiSysId;
    private String equiTypeId;
    private String equiImgUrl;
    private String manuId;
    private String protocolId;
    /**
     * state is a primitive int, so an unset value reads as 0 rather than null, and a caller cannot
     * tell never-set from an explicit 0; the same holds for equiState.
     */
    private int state;
    private String warrantyPeriod;
    private String manuName;
    private String equiTypeName;
    /**
     * stateType is a String kept beside the int state field; the two are set independently and
     * nothing converts one to the other.
     */
    private String stateType;
    private int equiState;
    private String protocolName;

    public String getDateManufacture() {
        return dateManufacture;
    }

    public String getEquiAddress() {
        return equiAddress;
    }

    public String getEquiImgUrl() {
        return equiImgUrl;
    }

    public String getEquiName() {
        return equiName;
    }

    public String getEquiNo() {
        return equiNo;
    }

    public int getEquiState() {
        return equiState;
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

    public String getManuId() {
        return manuId;
    }

    public String getManuName() {
        return manuName;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getProtocolId() {
        return protocolId;
    }

    public String getProtocolName() {
        return protocolName;
    }

    public int getState() {
        return state;
    }

    public String getStateType() {
        return stateType;
    }

    public String getWarrantyPeriod() {
        return warrantyPeriod;
    }

    public void setDateManufacture(String dateManufacture) {
        this.dateManufacture = dateManufacture;
    }

    public void setEquiAddress(String equiAddress) {
        this.equiAddress = equiAddress;
    }

    public void setEquiImgUrl(String equiImgUrl) {
        this.equiImgUrl = equiImgUrl;
    }

    public void setEquiName(String equiName) {
        this.equiName = equiName;
    }

    public void setEquiNo(String equiNo) {
        this.equiNo = equiNo;
    }

    public void setEquiState(int equiState) {
        this.equiState = equiState;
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

    public void setManuId(String manuId) {
        this.manuId = manuId;
    }

    public void setManuName(String manuName) {
        this.manuName = manuName;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setProtocolId(String protocolId) {
        this.protocolId = protocolId;
    }

    public void setProtocolName(String protocolName) {
        this.protocolName = protocolName;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStateType(String stateType) {
        this.stateType = stateType;
    }

    public void setWarrantyPeriod(String warrantyPeriod) {
        this.warrantyPeriod = warrantyPeriod;
    }

    @Override
    public String toString() {
        // state and equiState print unquoted because they are ints, while every String field is
        // wrapped in single quotes; a fresh instance prints equiNo='null' and state=0.
        return "SubmitAddBean{" +
                "equiNo='" + equiNo + '\'' +
                ", equiName='" + equiName + '\'' +
                ", orgId='" + orgId + '\'' +
                ", dateManufacture='" + dateManufacture + '\'' +
                ", equiAddress='" + equiAddress + '\'' +
                ", equiSysId='" + equiSysId + '\'' +
                ", equiTypeId='" + equiTypeId + '\'' +
                ", equiImgUrl='" + equiImgUrl + '\'' +
                ", manuId='" + manuId + '\'' +
                ", protocolId='" + protocolId + '\'' +
                ", state=" + state +
                ", warrantyPeriod='" + warrantyPeriod + '\'' +
                ", manuName='" + manuName + '\'' +
                ", equiTypeName='" + equiTypeName + '\'' +
                ", stateType='" + stateType + '\'' +
                ", equiState=" + equiState +
                ", protocolName='" + protocolName + '\'' +
                '}';
    }
}
