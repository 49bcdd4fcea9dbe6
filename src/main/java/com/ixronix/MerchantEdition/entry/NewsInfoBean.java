/*
 * Holds the full record of one news item. It has the same summary fields as NewsBean except
 * playingTimeName, plus body content, a numeric type code, a delete flag, an operator user id and
 * an update time. Every member is a plain accessor with no logic, so the class only carries data
 * from whatever fills it to whatever displays it.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

public class NewsInfoBean implements Serializable {

    private String createTime;
    /**
     * delFlag is an int whose values this class does not define. It defaults to 0 when the source
     * omits it.
     */
    private int delFlag;
    private int informationComment;
    /**
     * informationContent holds the body as one string; no parsing, trimming or escaping happens
     * here.
     */
    private String informationContent;
    private String informationDescribe;
    private int informationId;
    private String informationPicture;
    private int informationRead;
    private String informationTitle;
    /**
     * The type is held twice, as the int code informationType and the string informationTypeName.
     * Setting one does not update the other, so keep the two consistent when changing either.
     */
    private int informationType;
    private String informationTypeName;
    /**
     * operUserId is an int id and reads 0 when never set.
     */
    private int operUserId;
    /**
     * createTime and updateTime are unparsed strings in whatever format was supplied, so ordering
     * them depends on that format.
     */
    private String updateTime;

    public String getCreateTime() {
        return createTime;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public int getInformationComment() {
        return informationComment;
    }

    public String getInformationContent() {
        return informationContent;
    }

    public String getInformationDescribe() {
        return informationDescribe;
    }

    public int getInformationId() {
        return informationId;
    }

    public String getInformationPicture() {
        return informationPicture;
    }

    public int getInformationRead() {
        return informationRead;
    }

    public String getInformationTitle() {
        return informationTitle;
    }

    public int getInformationType() {
        return informationType;
    }

    public String getInformationTypeName() {
        return informationTypeName;
    }

    public int getOperUserId() {
        return operUserId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public void setInformationComment(int informationComment) {
        this.informationComment = informationComment;
    }

    public void setInformationContent(String informationContent) {
        this.informationContent = informationContent;
    }

    public void setInformationDescribe(String informationDescribe) {
        this.informationDescribe = informationDescribe;
    }

    public void setInformationId(int informationId) {
        this.informationId = informationId;
    }

    public void setInformationPicture(String informationPicture) {
        this.informationPicture = informationPicture;
    }

    public void setInformationRead(int informationRead) {
        this.informationRead = informationRead;
    }

    public void setInformationTitle(String informationTitle) {
        this.informationTitle = informationTitle;
    }

    public void setInformationType(int informationType) {
        this.informationType = informationType;
    }

    public void setInformationTypeName(String informationTypeName) {
        this.informationTypeName = informationTypeName;
    }

    public void setOperUserId(int operUserId) {
        this.operUserId = operUserId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // Lists every field, including the full informationContent, so logging this object writes
        // out the whole body text. Strings are wrapped in quotes; numbers are not.
        return "NewsInfoBean{" +
                "createTime='" + createTime + '\'' +
                ", delFlag=" + delFlag +
                ", informationComment=" + informationComment +
                ", informationContent='" + informationContent + '\'' +
                ", informationDescribe='" + informationDescribe + '\'' +
                ", informationId=" + informationId +
                ", informationPicture='" + informationPicture + '\'' +
                ", informationRead=" + informationRead +
                ", informationTitle='" + informationTitle + '\'' +
                ", informationType=" + informationType +
                ", informationTypeName='" + informationTypeName + '\'' +
                ", operUserId=" + operUserId +
                ", updateTime='" + updateTime + '\'' +
                '}';
    }
}
