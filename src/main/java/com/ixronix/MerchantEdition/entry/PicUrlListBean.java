/*
 * Groups picture addresses with a time label, a ticket count and a total amount in one
 * Serializable bean. Picture addresses exist in two forms, a single String and a list of Strings,
 * each with its own accessors.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;
import java.util.List;

public class PicUrlListBean implements  Serializable{
    /**
     * 时间
     */
    private String time;
    private String picUrls;
    /**
     * Held independently of picUrls: setPicUrls does not split its text into this list, and
     * setPicUrlList stores the caller's list reference without copying it.
     */
    private List<String> picUrlList;
    /**
     * 数量
     */
    private int ticketCount;
    /**
     * 金额
     */
    private double totalAmount;


    public List<String> getPicUrlList() {
        return picUrlList;
    }

    public String getPicUrls() {
        return picUrls;
    }

    public int getTicketCount() {
        return ticketCount;
    }

    public String getTime() {
        return time;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setPicUrlList(List<String> picUrlList) {
        this.picUrlList = picUrlList;
    }

    public void setPicUrls(String picUrls) {
        this.picUrls = picUrls;
    }

    public void setTicketCount(int ticketCount) {
        this.ticketCount = ticketCount;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    @Override
    public String toString() {
        return "PicUrlListBean{" +
                "time='" + time + '\'' +
                ", picUrls='" + picUrls + '\'' +
                ", picUrlList=" + picUrlList +
                '}';
    }
}
