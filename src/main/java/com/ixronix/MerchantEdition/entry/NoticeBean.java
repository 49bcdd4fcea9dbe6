/*
 * Serializable notice with its id, title, content, publishing organisation, operator name, region
 * names and creation time. All fields are strings stored as received, with no parsing or checks.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

/**
 * A notice published by the shop.
 */
public class NoticeBean implements Serializable {
    private String noticeId;
    private String noticeTitle;
    private String noticeContent;
    private String orgName;
    private String operUserName;
    /**
     * A single string even when several regions are covered, so it is shown as one piece of text.
     */
    private String regionNames;
    /**
     * Kept as text, not parsed into a date.
     */
    private String createTime;

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOperUserName() {
        return operUserName;
    }

    public void setOperUserName(String operUserName) {
        this.operUserName = operUserName;
    }

    public String getRegionNames() {
        return regionNames;
    }

    public void setRegionNames(String regionNames) {
        this.regionNames = regionNames;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
