/*
 * Serializable in-app message record. The message's target is carried twice, as raw JSON text and
 * as a parsed OtherParam. Callers pick whichever form is filled.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;
import java.util.List;

/**
 * One in-app message. readState 1 is unread, 2 read. otherParam is the JSON text of the
 * message's target; recordOtherParam is the same target already parsed (task messages).
 */
public class MessageBean implements Serializable {
    /**
     * Int id of this message record; it stays 0 when the data leaves it out.
     */
    private int informRecordId;
    private String infoTitle;
    private String infoContent;
    private String createTime;
    /**
     * Int push category, compared as a number; 0 when unset.
     */
    private int pushType;
    /**
     * Any value other than 1 or 2 falls outside the two states the class comment defines.
     */
    private int readState;
    /**
     * May be null when a message has no pictures.
     */
    private List<String> picList;
    /**
     * Unparsed JSON text; it must be parsed before use.
     */
    private String otherParam;
    /**
     * Null unless the data supplied the parsed form.
     */
    private OtherParam recordOtherParam;

    public int getInformRecordId() {
        return informRecordId;
    }

    public void setInformRecordId(int informRecordId) {
        this.informRecordId = informRecordId;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    public String getInfoContent() {
        return infoContent;
    }

    public void setInfoContent(String infoContent) {
        this.infoContent = infoContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getPushType() {
        return pushType;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public int getReadState() {
        return readState;
    }

    public void setReadState(int readState) {
        this.readState = readState;
    }

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public String getOtherParam() {
        return otherParam;
    }

    public void setOtherParam(String otherParam) {
        this.otherParam = otherParam;
    }

    public OtherParam getRecordOtherParam() {
        return recordOtherParam;
    }

    public void setRecordOtherParam(OtherParam recordOtherParam) {
        this.recordOtherParam = recordOtherParam;
    }
}
