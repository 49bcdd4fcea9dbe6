/*
 * Carries per-shop, per-task counters together with the shop's display fields as a mutable
 * Serializable value, with one getter and one setter per field. The four counters are stored
 * separately: no total is kept, and nothing checks that they agree with each other or are
 * non-negative. A new instance starts with zero counts and null strings.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

public class SelfReportCountBean implements Serializable {

    /**
     * completedNum, processingNum, unCompletedNum and unbeginNum are independent ints taken
     * straight from the setters; any sum, such as 4 completed plus 2 processing plus 1 unbegun
     * giving 7, has to be computed by the caller.
     */
    private int completedNum;
    private String orgAddress;
    private String orgPic;
    private String orgTelephone;
    private int processingNum;
    /**
     * shopId and taskId are strings, while SelfWaitBean holds taskId as an int, so matching
     * records across the two needs a conversion.
     */
    private String shopId;
    private String shopName;
    private String taskId;
    private String taskName;
    private int unCompletedNum;
    private int unbeginNum;

    public int getCompletedNum() {
        return completedNum;
    }

    public String getOrgAddress() {
        return orgAddress;
    }

    public String getOrgPic() {
        return orgPic;
    }

    public String getOrgTelephone() {
        return orgTelephone;
    }

    public int getProcessingNum() {
        return processingNum;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public int getUnCompletedNum() {
        return unCompletedNum;
    }

    public int getUnbeginNum() {
        return unbeginNum;
    }

    public void setCompletedNum(int completedNum) {
        this.completedNum = completedNum;
    }

    public void setOrgAddress(String orgAddress) {
        this.orgAddress = orgAddress;
    }

    public void setOrgPic(String orgPic) {
        this.orgPic = orgPic;
    }

    public void setOrgTelephone(String orgTelephone) {
        this.orgTelephone = orgTelephone;
    }

    public void setProcessingNum(int processingNum) {
        this.processingNum = processingNum;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setUnCompletedNum(int unCompletedNum) {
        this.unCompletedNum = unCompletedNum;
    }

    public void setUnbeginNum(int unbeginNum) {
        this.unbeginNum = unbeginNum;
    }

    @Override
    public String toString() {
        // Prints every declared field in declaration order, and unset strings appear as null
        // inside quotes.
        return "SelfReportCountBean{" +
                "completedNum=" + completedNum +
                ", orgAddress='" + orgAddress + '\'' +
                ", orgPic='" + orgPic + '\'' +
                ", orgTelephone='" + orgTelephone + '\'' +
                ", processingNum=" + processingNum +
                ", shopId='" + shopId + '\'' +
                ", shopName='" + shopName + '\'' +
                ", taskId='" + taskId + '\'' +
                ", taskName='" + taskName + '\'' +
                ", unCompletedNum=" + unCompletedNum +
                ", unbeginNum=" + unbeginNum +
                '}';
    }
}
