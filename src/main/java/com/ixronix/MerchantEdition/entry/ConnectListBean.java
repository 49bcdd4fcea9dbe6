/*
 * Carries one row of connection data as a flat, serializable record that mixes equipment, video,
 * count and reading properties. Every field is reached only through its own getter and setter,
 * which store and return values unchanged, with no validation, conversion or links between fields.
 * toString is the single method that reads many fields together, turning them into one line for
 * logging. The fields sit in three separate declaration blocks, but Java resolves fields the same
 * wherever they are declared, so the split has no effect on behaviour.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure. Adding,
 * removing or retyping any field changes that value, and previously serialized instances then fail
 * to deserialize with an InvalidClassException.
 */
public class ConnectListBean implements Serializable {

    /**
     * Identifiers here are Strings, while DeviceInfoBean holds equiId, equiSysId, equiTypeId,
     * manuId, orgId and protocolId as ints. Copying values between the two beans therefore needs
     * an explicit parse or format step in each direction.
     */
    private String equiId;
    private String equiNo;
    private String equiName;
    private String equiImgUrl;
    private String equiTypeId;
    private String equiSysId;
    private String equiSysName;
    private String equiTypeName;
    private String protocolId;
    private String protocolName;
    private String manuId;
    private String manuName;
    /**
     * Kept as raw text with no date parsing, so the format is exactly what the setter received,
     * and a malformed value is stored without complaint.
     */
    private String dateManufacture;
    private String equiAddress;
    /**
     * As a primitive int this starts at 0 and can never be null, so a bean whose setter was never
     * called reads the same as one explicitly set to 0.
     */
    private int equiState;
    private String orgId;
    private String orgName;
    /**
     * Stored as an int here, whereas DeviceTypeBean keeps warrantyPeriod as a String.
     */
    private int warrantyPeriod;

    private int rscp;
    /**
     * This is text, unlike the int equiState. Neither setter touches the other field, so the two
     * can disagree, and callers must set both if both are read.
     */
    private String lastEquiState;
    /**
     * Independent of equiState and videoState; no code here derives one from another.
     */
    private int state;

    /**
     * Each getter in this block returns its field with no copy or default, so an unset String
     * comes back as null.
     */
    public String getEquiId() {
        return equiId;
    }

    public void setEquiId(String equiId) {
        this.equiId = equiId;
    }

    public String getEquiNo() {
        return equiNo;
    }

    public void setEquiNo(String equiNo) {
        this.equiNo = equiNo;
    }

    public String getEquiName() {
        return equiName;
    }

    public void setEquiName(String equiName) {
        this.equiName = equiName;
    }

    public String getEquiImgUrl() {
        return equiImgUrl;
    }

    public void setEquiImgUrl(String equiImgUrl) {
        this.equiImgUrl = equiImgUrl;
    }

    public String getEquiTypeId() {
        return equiTypeId;
    }

    public void setEquiTypeId(String equiTypeId) {
        this.equiTypeId = equiTypeId;
    }

    public String getEquiSysId() {
        return equiSysId;
    }

    public void setEquiSysId(String equiSysId) {
        this.equiSysId = equiSysId;
    }

    public String getEquiSysName() {
        return equiSysName;
    }

    public void setEquiSysName(String equiSysName) {
        this.equiSysName = equiSysName;
    }

    public String getEquiTypeName() {
        return equiTypeName;
    }

    public void setEquiTypeName(String equiTypeName) {
        this.equiTypeName = equiTypeName;
    }

    public String getProtocolId() {
        return protocolId;
    }

    public void setProtocolId(String protocolId) {
        this.protocolId = protocolId;
    }

    public String getProtocolName() {
        return protocolName;
    }

    public void setProtocolName(String protocolName) {
        this.protocolName = protocolName;
    }

    public String getManuId() {
        return manuId;
    }

    public void setManuId(String manuId) {
        this.manuId = manuId;
    }

    public String getManuName() {
        return manuName;
    }

    public void setManuName(String manuName) {
        this.manuName = manuName;
    }

    public String getDateManufacture() {
        return dateManufacture;
    }

    public void setDateManufacture(String dateManufacture) {
        this.dateManufacture = dateManufacture;
    }

    public String getEquiAddress() {
        return equiAddress;
    }

    public void setEquiAddress(String equiAddress) {
        this.equiAddress = equiAddress;
    }

    public int getEquiState() {
        return equiState;
    }

    public void setEquiState(int equiState) {
        this.equiState = equiState;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public int getWarrantyPeriod() {
        return warrantyPeriod;
    }

    public void setWarrantyPeriod(int warrantyPeriod) {
        this.warrantyPeriod = warrantyPeriod;
    }

    public int getRscp() {
        return rscp;
    }

    public void setRscp(int rscp) {
        this.rscp = rscp;
    }

    public String getLastEquiState() {
        return lastEquiState;
    }

    public void setLastEquiState(String lastEquiState) {
        this.lastEquiState = lastEquiState;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Builds the string by concatenation, wrapping String fields in single quotes and printing
     * numbers bare. A null String renders as 'null' inside the quotes, so a log cannot tell it
     * apart from the literal text null. For a bean with only equiName set to Pump, the output
     * contains equiName='Pump', equiAddress='null' and equiState=0, and every double shows as 0.0.
     */
    @Override
    public String toString() {
        // The listed order differs from declaration order. The fields named after rscp are
        // declared further down the class; the method can still read them because a method body
        // sees every field of its class regardless of where it is declared.
        return "ConnectListBean{" +
                "dateManufacture='" + dateManufacture + '\'' +
                ", equiAddress='" + equiAddress + '\'' +
                ", equiId='" + equiId + '\'' +
                ", equiImgUrl='" + equiImgUrl + '\'' +
                ", equiName='" + equiName + '\'' +
                ", equiNo='" + equiNo + '\'' +
                ", equiState=" + equiState +
                ", equiSysId='" + equiSysId + '\'' +
                ", equiSysName='" + equiSysName + '\'' +
                ", equiTypeId='" + equiTypeId + '\'' +
                ", equiTypeName='" + equiTypeName + '\'' +
                ", manuId='" + manuId + '\'' +
                ", manuName='" + manuName + '\'' +
                ", orgId='" + orgId + '\'' +
                ", orgName='" + orgName + '\'' +
                ", protocolId='" + protocolId + '\'' +
                ", protocolName='" + protocolName + '\'' +
                ", state=" + state +
                ", warrantyPeriod=" + warrantyPeriod +
                ", rscp=" + rscp +
                ", flow=" + flow +
                ", electricity=" + electricity +
                ", brandName='" + brandName + '\'' +
                ", comeOut=" + comeOut +
                ", createTime='" + createTime + '\'' +
                ", frequency=" + frequency +
                ", hat=" + hat +
                ", mask=" + mask +
                ", mouse=" + mouse +
                ", offlineCount=" + offlineCount +
                ", onlineCount=" + onlineCount +
                ", operUserId=" + operUserId +
                ", platformNumber='" + platformNumber + '\'' +
                ", platformType=" + platformType +
                ", port='" + port + '\'' +
                ", recognizeType='" + recognizeType + '\'' +
                ", regionUrl='" + regionUrl + '\'' +
                ", starTime='" + starTime + '\'' +
                ", stateName='" + stateName + '\'' +
                ", stopTime='" + stopTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", urlType=" + urlType +
                ", videoBrand=" + videoBrand +
                ", videoId=" + videoId +
                ", videoName='" + videoName + '\'' +
                ", videoNo='" + videoNo + '\'' +
                ", videoPic='" + videoPic + '\'' +
                ", videoState=" + videoState +
                ", videoUrl='" + videoUrl + '\'' +
                ", violationFlag=" + violationFlag +
                ", violationFlagValue='" + violationFlagValue + '\'' +
                '}';
    }

    /**
     * Second field block; apart from its own accessors, only toString reads these fields.
     */
    private String brandName;
    private int comeOut;
    private String createTime;
    private int frequency;
    /**
     * hat, mask and mouse are plain ints with no range check, so any value a caller or
     * deserialization supplies is kept as is.
     */
    private int hat;
    private int mask;
    private int mouse;
    /**
     * Both counts accept any int, including negatives, and nothing in this class sums them or
     * checks them against each other.
     */
    private int offlineCount;
    private int onlineCount;
    private int operUserId;
    private String platformNumber;
    private int platformType;
    private String port;
    private String recognizeType;
    private String regionUrl;
    /**
     * starTime, stopTime, createTime and updateTime are unparsed Strings, so ordering or comparing
     * them as times requires conversion by the caller.
     */
    private String starTime;
    private String stateName;
    private String stopTime;
    private String updateTime;
    private int urlType;
    private int videoBrand;
    private int videoId;
    private String videoName;
    private String videoNo;
    private String videoPic;
    private int videoState;
    private String videoUrl;
    private int violationFlag;
    private String violationFlagValue;


    /**
     * Getters for the second block are grouped ahead of its setters. Each returns its field
     * directly, so a String getter returns null until the matching setter runs.
     */
    public String getBrandName() {
        return brandName;
    }

    public int getComeOut() {
        return comeOut;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getFrequency() {
        return frequency;
    }

    public int getHat() {
        return hat;
    }

    public int getMask() {
        return mask;
    }

    public int getMouse() {
        return mouse;
    }

    public int getOfflineCount() {
        return offlineCount;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public int getOperUserId() {
        return operUserId;
    }

    public String getPlatformNumber() {
        return platformNumber;
    }

    public int getPlatformType() {
        return platformType;
    }

    public String getPort() {
        return port;
    }

    public String getRecognizeType() {
        return recognizeType;
    }

    public String getRegionUrl() {
        return regionUrl;
    }

    public String getStarTime() {
        return starTime;
    }

    public String getStateName() {
        return stateName;
    }

    public String getStopTime() {
        return stopTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getUrlType() {
        return urlType;
    }

    public int getVideoBrand() {
        return videoBrand;
    }

    public int getVideoId() {
        return videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoNo() {
        return videoNo;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public int getVideoState() {
        return videoState;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getViolationFlag() {
        return violationFlag;
    }

    public String getViolationFlagValue() {
        return violationFlagValue;
    }

    /**
     * Setters for the second block assign the argument with no checks, so null, empty or negative
     * values are all accepted and overwrite the previous value.
     */
    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setComeOut(int comeOut) {
        this.comeOut = comeOut;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setHat(int hat) {
        this.hat = hat;
    }

    public void setMask(int mask) {
        this.mask = mask;
    }

    public void setMouse(int mouse) {
        this.mouse = mouse;
    }

    public void setOfflineCount(int offlineCount) {
        this.offlineCount = offlineCount;
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }

    public void setOperUserId(int operUserId) {
        this.operUserId = operUserId;
    }

    public void setPlatformNumber(String platformNumber) {
        this.platformNumber = platformNumber;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setRecognizeType(String recognizeType) {
        this.recognizeType = recognizeType;
    }

    public void setRegionUrl(String regionUrl) {
        this.regionUrl = regionUrl;
    }

    public void setStarTime(String starTime) {
        this.starTime = starTime;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }

    public void setVideoBrand(int videoBrand) {
        this.videoBrand = videoBrand;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoNo(String videoNo) {
        this.videoNo = videoNo;
    }

    public void setVideoPic(String videoPic) {
        this.videoPic = videoPic;
    }

    public void setVideoState(int videoState) {
        this.videoState = videoState;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setViolationFlag(int violationFlag) {
        this.violationFlag = violationFlag;
    }

    public void setViolationFlagValue(String violationFlagValue) {
        this.violationFlagValue = violationFlagValue;
    }

    /**
     * flow and electricity are doubles starting at 0.0. toString prints them with Java's default
     * formatting, so 12.5 appears as 12.5 and a whole 3 appears as 3.0.
     */
    private double flow;
    private double electricity;

    public double getFlow() {
        return flow;
    }

    public void setFlow(double flow) {
        this.flow = flow;
    }

    public double getElectricity() {
        return electricity;
    }

    public void setElectricity(double electricity) {
        // The setter keeps the exact double given, including NaN or infinity, since nothing
        // filters it.
        this.electricity = electricity;
    }
}
