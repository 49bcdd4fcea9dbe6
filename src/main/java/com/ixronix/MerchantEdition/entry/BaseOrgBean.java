/*
 * Holds one merchant's record as a flat set of fields: location ids and names, contact and licence
 * details, opening times, scores, ranks, and task and video counts. Every field is private and is
 * reached only through a getter and setter pair that stores or returns the value unchanged. There
 * is no validation, no conversion and no rule linking one field to another. Times are kept as
 * strings, and ids are partly ints and partly strings. Nothing is computed from other fields.
 * toString renders every field in declaration order for logging or debugging.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

/**
 * Uses the implicit no-argument constructor, so a fresh instance has 0 in every int, 0.0 in the
 * doubles and the float, and null in every String. An unset number therefore cannot be told apart
 * from a real zero. No field is transient, so Java serialization writes all of them. Equality is
 * inherited from Object, so two beans holding identical values still compare unequal.
 */
public class BaseOrgBean implements Serializable {
    /**
     * 城市id
     */
    private int cityId;
    /**
     * 城市名称
     */
    private String cityName;
    /**
     * 点评次数
     */
    private int commentNum;
    /**
     * 县区id
     */
    private int countyId;
    /**
     * 商家注册时间
     */
    private String createTime;
    /**
     * 管理人姓名
     */
    private String manageName;
    /**
     * 管理人类型
     */
    private int manageType;
    /**
     * 操作人
     */
    private int operUserId;
    /**
     * 商户地址
     */
    private String orgAddress;
    /**
     * 商家类型
     */
    private int orgAttr;
    /**
     * 商家id
     */
    private String orgId;
    /**
     * 商家纬度
     */
    private double orgLatitude;
    /**
     * A plain int with no range check; left unset it reads as 0, and nothing here separates that
     * from an assigned 0.
     */
    private int orgLevel;
    /**
     * 商家经度
     */
    private double orgLongitude;
    /**
     * 商家名称
     */
    private String orgName;
    /**
     * 商家图片
     */
    private String orgPic;
    /**
     * 商家评分
     */
    private String orgScore;
    /**
     * 商家状态
     */
    private int orgState;
    /**
     * 联系电话
     */
    private String orgTelephone;
    /**
     * 省份id
     */
    private int provinceId;
    /**
     * 阅读次数统计
     */
    private int readNum;
    /**
     * 行政区划
     */
    private String regionName;
    /**
     * 是否入驻
     */
    private int settleIn;
    /**
     * 街道id
     */
    private int streetId;
    /**
     * 更新时间
     */
    private String updateTime;
    /**
     * 安全评分
     */
    private int safeScore;
    /**
     * 安全排名
     */
    private int safeRank;
    /**
     * 安全类型
     */
    private int safeType;
    /**
     * 营业执照编号
     */
    private String licenceNumber;
    /**
     * 领取执照时间
     */
    private String licenceTime;
    /**
     * 开通商通时间
     */
    private String openTime;
    /**
     * 首次督查时间
     */
    private String superviseTime;
    /**
     * 执照开始的时间
     */
    private String licenceStarTime;
    /**
     * 执照结束的时间
     */
    private String licenceEndTime;
    /**
     * 商家营业结束时间
     */
    private String aiEndTime1;
    /**
     * 商家营业开始时间
     */
    private String aiStartTime1;
    /**
     * 是否商圈
     */
    private int businessDistrict;
    /**
     * 统一社会信用代码
     */
    private String creditCode;
    /**
     * 所属区县
     */
    private String districtName;
    /**
     * 是否包含VR
     */
    private String isVr;
    /**
     * 营业执照状态
     */
    private int licenceState;
    /**
     * The four opening-time strings are stored exactly as given. Nothing checks their format or
     * that a start comes before its end, and unset ones stay null.
     */
    private String openEndTime1;
    private String openEndTime2;
    private String openStartTime1;
    private String openStartTime2;
    /**
     * 用户名
     */
    private String userName;
    /**
     * 任务总数
     */
    private int taskNum;
    /**
     * Stored independently of taskNum: no code here keeps it at or below that total, and setting
     * one never updates the other.
     */
    private int taskCheckNum;
    /**
     * 在线视频
     */
    private int onlineNum;
    /**
     * 地区排名
     */
    private String siteRatio;
    /**
     * 商家评分
     */
    private float score;
    /**
     * 商家等级
     */
    private int scoreGrade;
    /**
     * 商家城市排名
     */
    private int scoreRank;
    /**
     * 法人联系电话
     */
    private String legalPhone;
    /**
     * 法人名称
     */
    private String legalPerson;
    /**
     * 过期状态
     */
    private int closedownState;
    /**
     * An int rather than a boolean, so any value is accepted; with no setter call it is 0.
     */
    private int isNew;
    /**
     * The snake-case name carries into getStop_time and setStop_time, so JavaBeans introspection
     * reports the property as stop_time, not stopTime. Renaming either the field or the accessors
     * changes the property name introspection reports.
     */
    private String stop_time;

    /**
     * Like every accessor in this class, returns the stored reference as is. String values are
     * immutable, so callers cannot alter the bean through what they get back.
     */
    public String getAiEndTime1() {
        return aiEndTime1;
    }

    public void setAiEndTime1(String aiEndTime1) {
        this.aiEndTime1 = aiEndTime1;
    }

    public String getAiStartTime1() {
        return aiStartTime1;
    }

    public void setAiStartTime1(String aiStartTime1) {
        this.aiStartTime1 = aiStartTime1;
    }

    /**
     * businessDistrict is an int flag with no allowed range enforced; the setter takes any int.
     */
    public int getBusinessDistrict() {
        return businessDistrict;
    }

    public void setBusinessDistrict(int businessDistrict) {
        this.businessDistrict = businessDistrict;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Returns the raw closedownState int; nothing in this class maps its values to meanings.
     */
    public int getClosedownState() {
        return closedownState;
    }

    public void setClosedownState(int closedownState) {
        this.closedownState = closedownState;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getCountyId() {
        return countyId;
    }

    public void setCountyId(int countyId) {
        this.countyId = countyId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * creditCode is stored verbatim with no length or checksum check, and a null argument simply
     * clears it.
     */
    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    /**
     * Because isNew is an int, the getter uses the get prefix, so introspection derives the
     * property name isNew from getIsNew.
     */
    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    /**
     * isVr is text, not a boolean. Callers must compare the returned string themselves, and an
     * unset value is null rather than false.
     */
    public String getIsVr() {
        return isVr;
    }

    public void setIsVr(String isVr) {
        this.isVr = isVr;
    }

    /**
     * Legal person and phone are plain strings. toString prints both in full, so logging the bean
     * writes them out.
     */
    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public String getLegalPhone() {
        return legalPhone;
    }

    public void setLegalPhone(String legalPhone) {
        this.legalPhone = legalPhone;
    }

    /**
     * The licence dates are never parsed here, and the end time is never compared with
     * licenceStarTime or licenceTime in this class.
     */
    public String getLicenceEndTime() {
        return licenceEndTime;
    }

    public void setLicenceEndTime(String licenceEndTime) {
        this.licenceEndTime = licenceEndTime;
    }

    public String getLicenceNumber() {
        return licenceNumber;
    }

    public void setLicenceNumber(String licenceNumber) {
        this.licenceNumber = licenceNumber;
    }

    /**
     * This accessor pair follows the field name licenceStarTime exactly, so the bean property is
     * licenceStarTime.
     */
    public String getLicenceStarTime() {
        return licenceStarTime;
    }

    public void setLicenceStarTime(String licenceStarTime) {
        this.licenceStarTime = licenceStarTime;
    }

    public int getLicenceState() {
        return licenceState;
    }

    public void setLicenceState(int licenceState) {
        this.licenceState = licenceState;
    }

    public String getLicenceTime() {
        return licenceTime;
    }

    public void setLicenceTime(String licenceTime) {
        this.licenceTime = licenceTime;
    }

    public String getManageName() {
        return manageName;
    }

    public void setManageName(String manageName) {
        this.manageName = manageName;
    }

    public int getManageType() {
        return manageType;
    }

    public void setManageType(int manageType) {
        this.manageType = manageType;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    public String getOpenEndTime1() {
        return openEndTime1;
    }

    public void setOpenEndTime1(String openEndTime1) {
        this.openEndTime1 = openEndTime1;
    }

    public String getOpenEndTime2() {
        return openEndTime2;
    }

    public void setOpenEndTime2(String openEndTime2) {
        this.openEndTime2 = openEndTime2;
    }

    public String getOpenStartTime1() {
        return openStartTime1;
    }

    public void setOpenStartTime1(String openStartTime1) {
        this.openStartTime1 = openStartTime1;
    }

    public String getOpenStartTime2() {
        return openStartTime2;
    }

    public void setOpenStartTime2(String openStartTime2) {
        this.openStartTime2 = openStartTime2;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public int getOperUserId() {
        return operUserId;
    }

    public void setOperUserId(int operUserId) {
        this.operUserId = operUserId;
    }

    public String getOrgAddress() {
        return orgAddress;
    }

    public void setOrgAddress(String orgAddress) {
        this.orgAddress = orgAddress;
    }

    public int getOrgAttr() {
        return orgAttr;
    }

    public void setOrgAttr(int orgAttr) {
        this.orgAttr = orgAttr;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    /**
     * Latitude and longitude are doubles that default to 0.0. An unset coordinate reads as 0.0,
     * 0.0, and this class alone cannot tell it from a real point at those values.
     */
    public double getOrgLatitude() {
        return orgLatitude;
    }

    public void setOrgLatitude(double orgLatitude) {
        this.orgLatitude = orgLatitude;
    }

    public int getOrgLevel() {
        return orgLevel;
    }

    public void setOrgLevel(int orgLevel) {
        this.orgLevel = orgLevel;
    }

    public double getOrgLongitude() {
        return orgLongitude;
    }

    public void setOrgLongitude(double orgLongitude) {
        this.orgLongitude = orgLongitude;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgPic() {
        return orgPic;
    }

    public void setOrgPic(String orgPic) {
        this.orgPic = orgPic;
    }

    /**
     * orgScore is a String kept separately from the float score field; setting one never changes
     * the other.
     */
    public String getOrgScore() {
        return orgScore;
    }

    public void setOrgScore(String orgScore) {
        this.orgScore = orgScore;
    }

    public int getOrgState() {
        return orgState;
    }

    public void setOrgState(int orgState) {
        this.orgState = orgState;
    }

    public String getOrgTelephone() {
        return orgTelephone;
    }

    public void setOrgTelephone(String orgTelephone) {
        this.orgTelephone = orgTelephone;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public int getReadNum() {
        return readNum;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public int getSafeRank() {
        return safeRank;
    }

    public void setSafeRank(int safeRank) {
        this.safeRank = safeRank;
    }

    public int getSafeScore() {
        return safeScore;
    }

    public void setSafeScore(int safeScore) {
        this.safeScore = safeScore;
    }

    public int getSafeType() {
        return safeType;
    }

    public void setSafeType(int safeType) {
        this.safeType = safeType;
    }

    /**
     * A float keeps about seven significant digits. A value such as 4.85 is stored as the nearest
     * float, and Float.toString prints it back as 4.85.
     */
    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getScoreGrade() {
        return scoreGrade;
    }

    public void setScoreGrade(int scoreGrade) {
        this.scoreGrade = scoreGrade;
    }

    /**
     * scoreRank is a plain int; no ordering or uniqueness across beans is enforced here.
     */
    public int getScoreRank() {
        return scoreRank;
    }

    public void setScoreRank(int scoreRank) {
        this.scoreRank = scoreRank;
    }

    public int getSettleIn() {
        return settleIn;
    }

    public void setSettleIn(int settleIn) {
        this.settleIn = settleIn;
    }

    /**
     * siteRatio is held as text, so any numeric form it carries is not parsed or checked.
     */
    public String getSiteRatio() {
        return siteRatio;
    }

    public void setSiteRatio(String siteRatio) {
        this.siteRatio = siteRatio;
    }

    public String getStop_time() {
        return stop_time;
    }

    public void setStop_time(String stop_time) {
        this.stop_time = stop_time;
    }

    public int getStreetId() {
        return streetId;
    }

    public void setStreetId(int streetId) {
        this.streetId = streetId;
    }

    public String getSuperviseTime() {
        return superviseTime;
    }

    public void setSuperviseTime(String superviseTime) {
        this.superviseTime = superviseTime;
    }

    /**
     * Returns taskCheckNum as set; it is not derived from taskNum or any other field.
     */
    public int getTaskCheckNum() {
        return taskCheckNum;
    }

    public void setTaskCheckNum(int taskCheckNum) {
        this.taskCheckNum = taskCheckNum;
    }

    public int getTaskNum() {
        return taskNum;
    }

    public void setTaskNum(int taskNum) {
        this.taskNum = taskNum;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Builds the string by concatenation in declaration order, wrapping String fields in single
     * quotes and leaving numbers bare. A null String appears as 'null', which looks the same as
     * the literal text null, so an unset cityName prints cityName='null'. Doubles and the float
     * print with their standard toString, so an unset orgLatitude shows orgLatitude=0.0.
     */
    @Override
    public String toString() {
        return "BaseOrgBean{" +
                "cityId=" + cityId +
                ", cityName='" + cityName + '\'' +
                ", commentNum=" + commentNum +
                ", countyId=" + countyId +
                ", createTime='" + createTime + '\'' +
                ", manageName='" + manageName + '\'' +
                ", manageType=" + manageType +
                ", operUserId=" + operUserId +
                ", orgAddress='" + orgAddress + '\'' +
                ", orgAttr=" + orgAttr +
                ", orgId='" + orgId + '\'' +
                ", orgLatitude=" + orgLatitude +
                ", orgLevel=" + orgLevel +
                ", orgLongitude=" + orgLongitude +
                ", orgName='" + orgName + '\'' +
                ", orgPic='" + orgPic + '\'' +
                ", orgScore='" + orgScore + '\'' +
                ", orgState=" + orgState +
                ", orgTelephone='" + orgTelephone + '\'' +
                ", provinceId=" + provinceId +
                ", readNum=" + readNum +
                ", regionName='" + regionName + '\'' +
                ", settleIn=" + settleIn +
                ", streetId=" + streetId +
                ", updateTime='" + updateTime + '\'' +
                ", safeScore=" + safeScore +
                ", safeRank=" + safeRank +
                ", safeType=" + safeType +
                ", licenceNumber='" + licenceNumber + '\'' +
                ", licenceTime='" + licenceTime + '\'' +
                ", openTime='" + openTime + '\'' +
                ", superviseTime='" + superviseTime + '\'' +
                ", licenceStarTime='" + licenceStarTime + '\'' +
                ", licenceEndTime='" + licenceEndTime + '\'' +
                ", aiEndTime1='" + aiEndTime1 + '\'' +
                ", aiStartTime1='" + aiStartTime1 + '\'' +
                ", businessDistrict=" + businessDistrict +
                ", creditCode='" + creditCode + '\'' +
                ", districtName='" + districtName + '\'' +
                ", isVr='" + isVr + '\'' +
                ", licenceState=" + licenceState +
                ", openEndTime1='" + openEndTime1 + '\'' +
                ", openEndTime2='" + openEndTime2 + '\'' +
                ", openStartTime1='" + openStartTime1 + '\'' +
                ", openStartTime2='" + openStartTime2 + '\'' +
                ", userName='" + userName + '\'' +
                ", taskNum=" + taskNum +
                ", taskCheckNum=" + taskCheckNum +
                ", onlineNum=" + onlineNum +
                ", siteRatio='" + siteRatio + '\'' +
                ", score=" + score +
                ", scoreGrade=" + scoreGrade +
                ", scoreRank=" + scoreRank +
                ", legalPhone='" + legalPhone + '\'' +
                ", legalPerson='" + legalPerson + '\'' +
                ", closedownState=" + closedownState +
                ", isNew=" + isNew +
                ", stop_time='" + stop_time + '\'' +
                '}';
    }
}
