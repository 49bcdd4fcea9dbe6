/*
 * Holds one record of twelve String fields: ids, organisation name, title, content, picture, state
 * codes with their display values, and creation and reply times. Each field has a getter and a
 * setter, and there is a toString.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

/**
 * Only the implicit no-argument constructor exists, so an instance starts empty and is filled
 * through the setters.
 */
public class SuggectBean implements Serializable {

    /**
     * Times are kept as the text received, with no date parsing, so ordering createTime against
     * replyTime needs the caller to parse both.
     */
    private String createTime;
    private String orgName;
    /**
     * Like every field here, replyContent and replyTime stay null until set, and toString then
     * shows them as 'null'.
     */
    private String replyContent;
    private String replyTime;
    /**
     * stateValue, suggState and suggStateValue are three separate strings; no setter keeps them
     * consistent with one another.
     */
    private String stateValue;
    private String suggContent;
    private String suggId;
    private String suggOrgId;
    private String suggPic;
    private String suggState;
    private String suggStateValue;
    private String suggTitle;

    public String getCreateTime() {
        return createTime;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public String getStateValue() {
        return stateValue;
    }

    public String getSuggContent() {
        return suggContent;
    }

    public String getSuggId() {
        return suggId;
    }

    public String getSuggOrgId() {
        return suggOrgId;
    }

    public String getSuggPic() {
        return suggPic;
    }

    public String getSuggState() {
        return suggState;
    }

    public String getSuggStateValue() {
        return suggStateValue;
    }

    public String getSuggTitle() {
        return suggTitle;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public void setStateValue(String stateValue) {
        this.stateValue = stateValue;
    }

    public void setSuggContent(String suggContent) {
        this.suggContent = suggContent;
    }

    public void setSuggId(String suggId) {
        this.suggId = suggId;
    }

    public void setSuggOrgId(String suggOrgId) {
        this.suggOrgId = suggOrgId;
    }

    public void setSuggPic(String suggPic) {
        this.suggPic = suggPic;
    }

    public void setSuggState(String suggState) {
        this.suggState = suggState;
    }

    public void setSuggStateValue(String suggStateValue) {
        this.suggStateValue = suggStateValue;
    }

    public void setSuggTitle(String suggTitle) {
        this.suggTitle = suggTitle;
    }

    @Override
    public String toString() {
        return "SuggectBean{" +
                "createTime='" + createTime + '\'' +
                ", orgName='" + orgName + '\'' +
                ", replyContent='" + replyContent + '\'' +
                ", replyTime='" + replyTime + '\'' +
                ", stateValue='" + stateValue + '\'' +
                ", suggContent='" + suggContent + '\'' +
                ", suggId='" + suggId + '\'' +
                ", suggOrgId='" + suggOrgId + '\'' +
                ", suggPic='" + suggPic + '\'' +
                ", suggState='" + suggState + '\'' +
                ", suggTitle='" + suggTitle + '\'' +
                '}';
    }
}
