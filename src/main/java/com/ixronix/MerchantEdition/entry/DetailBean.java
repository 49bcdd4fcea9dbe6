/*
 * Carries one task item record: its id, an int isRectific, a rectificUrl and a rectificRemark.
 * Accessors store and return values unchanged. toString prints the Strings quoted and the int
 * bare, for example isRectific=0 when it was never set.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

public class DetailBean implements Serializable {
    private String taskItemId;
    /**
     * A primitive int, so it cannot be null and defaults to 0. Nothing restricts it to particular
     * values.
     */
    private int isRectific;
    private String rectificUrl;
    private String rectificRemark;


    public int getIsRectific() {
        return isRectific;
    }

    public String getRectificRemark() {
        return rectificRemark;
    }

    public String getRectificUrl() {
        return rectificUrl;
    }

    public String getTaskItemId() {
        return taskItemId;
    }

    public void setIsRectific(int isRectific) {
        this.isRectific = isRectific;
    }

    public void setRectificRemark(String rectificRemark) {
        this.rectificRemark = rectificRemark;
    }

    public void setRectificUrl(String rectificUrl) {
        this.rectificUrl = rectificUrl;
    }

    public void setTaskItemId(String taskItemId) {
        this.taskItemId = taskItemId;
    }

    @Override
    public String toString() {
        return "DetailBean{" +
                "taskItemId='" + taskItemId + '\'' +
                ", isRectific=" + isRectific +
                ", rectificUrl='" + rectificUrl + '\'' +
                ", rectificRemark='" + rectificRemark + '\'' +
                '}';
    }
}
