/*
 * Describes one picture attached to an organisation: its id, name, type, position and sort order,
 * a remote URL and a local path, plus audit fields. It is a Serializable bean whose accessors
 * store and return values unchanged, and its toString prints every field.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

public class OrgPicListBean implements Serializable {
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 操作人id
     */
    private int operUserId;
    /**
     * 机构主键
     */
    private int orgId;
    /**
     * 图片id
     */
    private int orgPicId;
    /**
     * 本地地址
     */
    private String picLocal;
    /**
     * 图片名称
     */
    private String picName;
    /**
     * 图片关联的位置
     */
    private int picPosition;
    /**
     * 图片排序
     */
    private int picSort;
    /**
     * 图片类型
     */
    private int picType;

    /**
     * 图片地址
     */
    private String picUrl;


    /**
     * Last-update time as text, paired with createTime; neither value is parsed or compared here.
     */
    private String updateTime;

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Returns an int id, whereas OrderDetailBean keeps operUserId as a String.
     */
    public int getOperUserId() {
        return operUserId;
    }

    public int getOrgId() {
        return orgId;
    }

    public int getOrgPicId() {
        return orgPicId;
    }

    public String getPicLocal() {
        return picLocal;
    }

    public String getPicName() {
        return picName;
    }

    public int getPicPosition() {
        return picPosition;
    }

    /**
     * Sort order is only stored; this class does not implement Comparable, so any ordering by
     * picSort must be done by the caller.
     */
    public int getPicSort() {
        return picSort;
    }

    public int getPicType() {
        return picType;
    }

    /**
     * Remote address and picLocal are separate fields; setting one leaves the other unchanged, so
     * either may be null while the other is set.
     */
    public String getPicUrl() {
        return picUrl;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setOperUserId(int operUserId) {
        this.operUserId = operUserId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setOrgPicId(int orgPicId) {
        this.orgPicId = orgPicId;
    }

    public void setPicLocal(String picLocal) {
        this.picLocal = picLocal;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    public void setPicPosition(int picPosition) {
        this.picPosition = picPosition;
    }

    public void setPicSort(int picSort) {
        this.picSort = picSort;
    }

    public void setPicType(int picType) {
        this.picType = picType;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Prints all eleven fields, starting with orgPicId and in an order that differs from the
     * declaration order.
     */
    @Override
    public String toString() {
        return "OrgPicListBean{" +
                "orgPicId=" + orgPicId +
                ", picName='" + picName + '\'' +
                ", picType=" + picType +
                ", picUrl='" + picUrl + '\'' +
                ", picLocal='" + picLocal + '\'' +
                ", createTime='" + createTime + '\'' +
                ", operUserId=" + operUserId +
                ", orgId=" + orgId +
                ", picSort=" + picSort +
                ", updateTime='" + updateTime + '\'' +
                ", picPosition=" + picPosition +
                '}';
    }
}
