/*
 * Holds the summary of one news item: id, title, description, picture, type name, create time,
 * comment and read counts, and a playing-time name. Each field has a plain getter and setter with
 * no checks, and Serializable lets the whole item be serialized at once.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

public class NewsBean implements Serializable {

    private String createTime;
    /**
     * The comment and read counts are ints that default to 0, so an item whose counts were never
     * supplied reads as zero.
     */
    private int informationComment;
    private String informationDescribe;
    /**
     * informationId is an int and is 0 when never set, which cannot be told apart from a real id
     * of 0.
     */
    private int informationId;
    /**
     * The picture is a single string, stored and returned unchanged.
     */
    private String informationPicture;
    private int informationRead;
    private String informationTitle;
    private String informationTypeName;
    private String playingTimeName;

    public String getCreateTime() {
        return createTime;
    }

    public int getInformationComment() {
        return informationComment;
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

    public String getInformationTypeName() {
        return informationTypeName;
    }

    public String getPlayingTimeName() {
        return playingTimeName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setInformationComment(int informationComment) {
        this.informationComment = informationComment;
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

    public void setInformationTypeName(String informationTypeName) {
        this.informationTypeName = informationTypeName;
    }

    public void setPlayingTimeName(String playingTimeName) {
        this.playingTimeName = playingTimeName;
    }

    @Override
    public String toString() {
        // Prints every field except playingTimeName, with strings in quotes. A null string field
        // prints as 'null' inside those quotes.
        return "NewsBean{" +
                "createTime='" + createTime + '\'' +
                ", informationComment=" + informationComment +
                ", informationDescribe='" + informationDescribe + '\'' +
                ", informationId=" + informationId +
                ", informationPicture='" + informationPicture + '\'' +
                ", informationRead=" + informationRead +
                ", informationTitle='" + informationTitle + '\'' +
                ", informationTypeName='" + informationTypeName + '\'' +
                '}';
    }
}
