/*
 * Holds one shop's self-check summary: four task counters plus the shop's and organisation's
 * identity and contact details. Each of the eleven fields has a plain getter and setter, and
 * toString prints all eleven.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

public class SelfCheckingBean implements Serializable {

    /**
     * The four counters are independent ints that default to 0. Nothing here relates them to one
     * another; for instance, unCompletedNum is not derived from processingNum and unbeginNum. A
     * caller that moves a task between states must update each affected count itself.
     */
    private int completedNum;
    private int processingNum;
    private int unbeginNum;
    private int unCompletedNum;
    private String orgAddress;
    /**
     * Kept as a String as received, with no check on its form as a URL or path.
     */
    private String orgPic;
    private String orgTelephone;
    private String shopId;
    private String shopName;
    /**
     * taskId is a String here but an int in SelfItemBean and SelfItemChildrenBean. Moving it
     * between them needs a conversion such as Integer.parseInt, which throws NumberFormatException
     * on non-numeric text.
     */
    private String taskId;
    private String taskName;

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
        return "SelfCheckingBean{" +
                "completedNum=" + completedNum +
                ", processingNum=" + processingNum +
                ", unbeginNum=" + unbeginNum +
                ", unCompletedNum=" + unCompletedNum +
                ", orgAddress='" + orgAddress + '\'' +
                ", orgPic='" + orgPic + '\'' +
                ", orgTelephone='" + orgTelephone + '\'' +
                ", shopId='" + shopId + '\'' +
                ", shopName='" + shopName + '\'' +
                ", taskId='" + taskId + '\'' +
                ", taskName='" + taskName + '\'' +
                '}';
    }
}
