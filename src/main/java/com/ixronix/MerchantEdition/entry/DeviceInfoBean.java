/*
 * Describes a single device as a serializable record of identity, classification, location,
 * ownership, state and measured values. Each of its 26 fields has a getter and a setter that store
 * and return the value unchanged, and toString writes all of them in declaration order. No method
 * reads one field to derive another. Paired fields such as state and stateName, or warnState and
 * warnName, therefore stay consistent only if callers set both.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, the value computed by the JVM changes whenever the fields
 * change, which breaks deserialization of older stored instances.
 */
public class DeviceInfoBean implements Serializable {

    private String dateManufacture;
    /**
     * electricity and flow are doubles that default to 0.0, so a missing reading and a real zero
     * look identical.
     */
    private double electricity;
    private String equiAddress;
    /**
     * Ids are ints here but Strings in ConnectListBean and DeviceTypeBean. For example, equiId 7
     * prints as equiId=7 in this toString but as equiId='7' in ConnectListBean's.
     */
    private int equiId;
    private String equiImgUrl;
    private String equiName;
    private String equiNo;
    /**
     * This numeric state is kept separate from the text in lastEquiState, and setting one never
     * changes the other.
     */
    private int equiState;
    private int equiSysId;
    private String equiSysName;
    private int equiTypeId;
    private String equiTypeName;
    private double flow;
    private String lastEquiState;
    private int manuId;
    private String manuName;
    /**
     * Each id and its name field, such as orgId with orgName or protocolId with protocolName, are
     * stored separately, so nothing guarantees that the name matches the id.
     */
    private int orgId;
    private String orgName;
    private int protocolId;
    private String protocolName;
    /**
     * rscp and state are plain ints that are 0 until set, with no range checks.
     */
    private int rscp;
    private int state;
    private String stateName;
    private String warnName;
    /**
     * warnState and warnName are independent fields. A caller that changes the numeric warnState
     * must update warnName itself if the text is shown.
     */
    private int warnState;
    /**
     * An int here, while DeviceTypeBean holds warrantyPeriod as a String.
     */
    private int warrantyPeriod;

    /**
     * Every getter returns its field directly; String getters return null until set.
     */
    public String getDateManufacture() {
        return dateManufacture;
    }

    public double getElectricity() {
        return electricity;
    }

    public String getEquiAddress() {
        return equiAddress;
    }

    public int getEquiId() {
        return equiId;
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

    public int getEquiSysId() {
        return equiSysId;
    }

    public String getEquiSysName() {
        return equiSysName;
    }

    public int getEquiTypeId() {
        return equiTypeId;
    }

    public String getEquiTypeName() {
        return equiTypeName;
    }

    public double getFlow() {
        return flow;
    }

    public String getLastEquiState() {
        return lastEquiState;
    }

    public int getManuId() {
        return manuId;
    }

    public String getManuName() {
        return manuName;
    }

    public int getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public int getProtocolId() {
        return protocolId;
    }

    public String getProtocolName() {
        return protocolName;
    }

    public int getRscp() {
        return rscp;
    }

    public int getState() {
        return state;
    }

    public String getStateName() {
        return stateName;
    }

    public String getWarnName() {
        return warnName;
    }

    public int getWarnState() {
        return warnState;
    }

    public int getWarrantyPeriod() {
        return warrantyPeriod;
    }

    /**
     * Setters accept any value, including null Strings and negative ints, and overwrite the
     * previous value without checks.
     */
    public void setDateManufacture(String dateManufacture) {
        this.dateManufacture = dateManufacture;
    }

    public void setElectricity(double electricity) {
        this.electricity = electricity;
    }

    public void setEquiAddress(String equiAddress) {
        this.equiAddress = equiAddress;
    }

    public void setEquiId(int equiId) {
        this.equiId = equiId;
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

    public void setEquiSysId(int equiSysId) {
        this.equiSysId = equiSysId;
    }

    public void setEquiSysName(String equiSysName) {
        this.equiSysName = equiSysName;
    }

    public void setEquiTypeId(int equiTypeId) {
        this.equiTypeId = equiTypeId;
    }

    public void setEquiTypeName(String equiTypeName) {
        this.equiTypeName = equiTypeName;
    }

    public void setFlow(double flow) {
        this.flow = flow;
    }

    public void setLastEquiState(String lastEquiState) {
        this.lastEquiState = lastEquiState;
    }

    public void setManuId(int manuId) {
        this.manuId = manuId;
    }

    public void setManuName(String manuName) {
        this.manuName = manuName;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setProtocolId(int protocolId) {
        this.protocolId = protocolId;
    }

    public void setProtocolName(String protocolName) {
        this.protocolName = protocolName;
    }

    public void setRscp(int rscp) {
        this.rscp = rscp;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setWarnName(String warnName) {
        this.warnName = warnName;
    }

    public void setWarnState(int warnState) {
        this.warnState = warnState;
    }

    public void setWarrantyPeriod(int warrantyPeriod) {
        this.warrantyPeriod = warrantyPeriod;
    }

    /**
     * Concatenates all 26 fields in declaration order, quoting Strings and printing numbers bare.
     * A null String shows as 'null', and doubles use Java's default form, so a flow of 2 prints as
     * flow=2.0.
     */
    @Override
    public String toString() {
        return "DeviceInfoBean{" +
                "dateManufacture='" + dateManufacture + '\'' +
                ", electricity=" + electricity +
                ", equiAddress='" + equiAddress + '\'' +
                ", equiId=" + equiId +
                ", equiImgUrl='" + equiImgUrl + '\'' +
                ", equiName='" + equiName + '\'' +
                ", equiNo='" + equiNo + '\'' +
                ", equiState=" + equiState +
                ", equiSysId=" + equiSysId +
                ", equiSysName='" + equiSysName + '\'' +
                ", equiTypeId=" + equiTypeId +
                ", equiTypeName='" + equiTypeName + '\'' +
                ", flow=" + flow +
                ", lastEquiState='" + lastEquiState + '\'' +
                ", manuId=" + manuId +
                ", manuName='" + manuName + '\'' +
                ", orgId=" + orgId +
                ", orgName='" + orgName + '\'' +
                ", protocolId=" + protocolId +
                ", protocolName='" + protocolName + '\'' +
                ", rscp=" + rscp +
                ", state=" + state +
                ", stateName='" + stateName + '\'' +
                ", warnName='" + warnName + '\'' +
                ", warnState=" + warnState +
                ", warrantyPeriod=" + warrantyPeriod +
                '}';
    }
}
