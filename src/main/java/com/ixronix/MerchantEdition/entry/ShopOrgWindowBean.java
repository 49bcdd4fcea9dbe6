/*
 * Holds the data for one org window as plain String fields. These cover fees, scores, two pairs of
 * opening times, address, brief, notice, phone, id, name and a logo reference. Each field has a
 * getter and a setter, and toString prints every field. Nothing is checked or converted: numbers
 * and times are kept exactly as the text they were set to, so any caller doing arithmetic or time
 * comparisons must parse them. Being Serializable, an instance can be written and read back whole
 * with Java serialization.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

/**
 * Only the implicit no-argument constructor exists, so every field starts as null and stays null
 * until its setter runs; each getter returns that value unchanged.
 */
public class ShopOrgWindowBean implements Serializable {

    /**
     * Fee and price fields are text, not numbers: a value such as "5.00" comes back exactly as
     * set, so arithmetic needs the caller to parse it and to handle null or malformed text.
     */
    private String deliveryFee;
    /**
     * Scores are strings as well and no range is enforced, so "4.5" and "abc" are stored alike.
     */
    private String flavorScore;
    private String logoPic;
    /**
     * There are two start/end pairs, the 1 fields and the 2 fields; nothing here ties each start
     * to its end or checks that a start comes before its end.
     */
    private String openEndTime1;
    private String openEndTime2;
    private String openStartTime1;
    private String openStartTime2;
    private String orgWindowAddress;
    private String orgWindowBrief;
    private String orgWindowId;
    private String orgWindowName;
    private String orgWindowNotice;
    private String orgWindowPhone;
    private String packScore;
    private String packageFee;
    private String startSendPrice;
    private String totalScore;

    public String getDeliveryFee() {
        return deliveryFee;
    }

    public String getFlavorScore() {
        return flavorScore;
    }

    public String getLogoPic() {
        return logoPic;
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

    public String getOrgWindowAddress() {
        return orgWindowAddress;
    }

    public String getOrgWindowBrief() {
        return orgWindowBrief;
    }

    public String getOrgWindowId() {
        return orgWindowId;
    }

    public String getOrgWindowName() {
        return orgWindowName;
    }

    public String getOrgWindowNotice() {
        return orgWindowNotice;
    }

    public String getOrgWindowPhone() {
        return orgWindowPhone;
    }

    public String getPackScore() {
        return packScore;
    }

    public String getPackageFee() {
        return packageFee;
    }

    public String getStartSendPrice() {
        return startSendPrice;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setDeliveryFee(String deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public void setFlavorScore(String flavorScore) {
        this.flavorScore = flavorScore;
    }

    public void setLogoPic(String logoPic) {
        this.logoPic = logoPic;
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

    public void setOrgWindowAddress(String orgWindowAddress) {
        this.orgWindowAddress = orgWindowAddress;
    }

    public void setOrgWindowBrief(String orgWindowBrief) {
        this.orgWindowBrief = orgWindowBrief;
    }

    public void setOrgWindowId(String orgWindowId) {
        this.orgWindowId = orgWindowId;
    }

    public void setOrgWindowName(String orgWindowName) {
        this.orgWindowName = orgWindowName;
    }

    public void setOrgWindowNotice(String orgWindowNotice) {
        this.orgWindowNotice = orgWindowNotice;
    }

    public void setOrgWindowPhone(String orgWindowPhone) {
        this.orgWindowPhone = orgWindowPhone;
    }

    public void setPackScore(String packScore) {
        this.packScore = packScore;
    }

    public void setPackageFee(String packageFee) {
        this.packageFee = packageFee;
    }

    public void setStartSendPrice(String startSendPrice) {
        this.startSendPrice = startSendPrice;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    @Override
    public String toString() {
        // Prints all seventeen fields, in an order different from the declaration order. A null
        // field appears as the text null inside quotes, e.g. logoPic='null', so a null and the
        // literal string "null" print the same.
        return "ShopOrgWindowBean{" +
                "orgWindowNotice='" + orgWindowNotice + '\'' +
                ", orgWindowBrief='" + orgWindowBrief + '\'' +
                ", orgWindowAddress='" + orgWindowAddress + '\'' +
                ", openEndTime1='" + openEndTime1 + '\'' +
                ", packScore='" + packScore + '\'' +
                ", orgWindowName='" + orgWindowName + '\'' +
                ", openEndTime2='" + openEndTime2 + '\'' +
                ", packageFee='" + packageFee + '\'' +
                ", flavorScore='" + flavorScore + '\'' +
                ", openStartTime2='" + openStartTime2 + '\'' +
                ", openStartTime1='" + openStartTime1 + '\'' +
                ", orgWindowId='" + orgWindowId + '\'' +
                ", totalScore='" + totalScore + '\'' +
                ", deliveryFee='" + deliveryFee + '\'' +
                ", orgWindowPhone='" + orgWindowPhone + '\'' +
                ", logoPic='" + logoPic + '\'' +
                ", startSendPrice='" + startSendPrice + '\'' +
                '}';
    }
}
