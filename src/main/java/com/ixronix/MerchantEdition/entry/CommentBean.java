/*
 * Represents one review record: its text and score, who wrote it (name, picture, open id,
 * incognito flag), the organization it concerns (id, name, picture, address), and bookkeeping such
 * as ids, a delete flag and create/update times. Setters store values as given, getters return
 * them, and toString prints all sixteen fields. Being Serializable, an instance can be passed
 * through Java serialization.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

public class CommentBean implements Serializable{

    private String commentContent;
    private String commentId;
    private String createTime;
    /**
     * delFlag and incognito are plain ints that default to 0 when never set. This class attaches
     * no meaning to particular values, so callers decide what each number signals.
     */
    private int delFlag;
    private int informationId;
    private String updateTime;
    private String userName;
    /**
     * The score is a float, so 4.3 is stored as the nearest float, about 4.300000190734863 when
     * widened to double, though toString still prints 4.3.
     */
    private float commentScore;
    private String openId;
    private int orgCommentId;
    /**
     * orgId is an int here, while ChildListBean and CompaniesDetailBean hold orgId as a String, so
     * copying between them needs a conversion. Values above 2147483647 do not fit.
     */
    private int orgId;
    private String orgPicUrl;
    private String address;
    private int incognito;
    private String orgName;
    private String userPicture;

    public String getAddress() {
        return address;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getCommentId() {
        return commentId;
    }

    public float getCommentScore() {
        return commentScore;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public int getIncognito() {
        return incognito;
    }

    public int getInformationId() {
        return informationId;
    }

    public String getOpenId() {
        return openId;
    }

    public int getOrgCommentId() {
        return orgCommentId;
    }

    public int getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOrgPicUrl() {
        return orgPicUrl;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPicture() {
        return userPicture;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCommentScore(float commentScore) {
        this.commentScore = commentScore;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public void setIncognito(int incognito) {
        this.incognito = incognito;
    }

    public void setInformationId(int informationId) {
        this.informationId = informationId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setOrgCommentId(int orgCommentId) {
        this.orgCommentId = orgCommentId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setOrgPicUrl(String orgPicUrl) {
        this.orgPicUrl = orgPicUrl;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPicture(String userPicture) {
        this.userPicture = userPicture;
    }

    @Override
    public String toString() {
        // commentId is the only String printed without quotes, so an unset id appears as
        // commentId=null while other unset strings appear as, for example, userName='null'.
        return "CommentBean{" +
                "commentContent='" + commentContent + '\'' +
                ", commentId=" + commentId +
                ", createTime='" + createTime + '\'' +
                ", delFlag=" + delFlag +
                ", informationId=" + informationId +
                ", updateTime='" + updateTime + '\'' +
                ", userName='" + userName + '\'' +
                ", commentScore=" + commentScore +
                ", openId='" + openId + '\'' +
                ", orgCommentId=" + orgCommentId +
                ", orgId=" + orgId +
                ", orgPicUrl='" + orgPicUrl + '\'' +
                ", address='" + address + '\'' +
                ", incognito=" + incognito +
                ", orgName='" + orgName + '\'' +
                ", userPicture='" + userPicture + '\'' +
                '}';
    }
}
