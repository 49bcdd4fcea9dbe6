/*
 * Describes one picture record with its site, owner, order, location and time stamps. Every field,
 * including the delete flag and the sort value, is a String with no parsing or checks, and unset
 * fields read as null. Each setter replaces one value independently, and toString prints all nine
 * in quotes.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

public class VrListBean implements Serializable {

    private String createTime;//创建时间
    /**
     * The flag is text, so callers must compare it against the exact string they expect rather
     * than treat it as a boolean.
     */
    private String delFlag;//是否删除
    private String operUserId;//操作人ID
    private String orgId;//站点ID
    private String orgVrId;//VR ID
    private String picName;//图片名称
    /**
     * picSort is kept as text. Ordering records by it without parsing sorts "10" before "2", so
     * convert it to a number before comparing.
     */
    private String picSort;//排序
    private String picUrl;//图片地址
    private String updateTime;		//更新时间

    public String getCreateTime() {
        return createTime;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getOperUserId() {
        return operUserId;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgVrId() {
        return orgVrId;
    }

    public String getPicName() {
        return picName;
    }

    public String getPicSort() {
        return picSort;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setOperUserId(String operUserId) {
        this.operUserId = operUserId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrgVrId(String orgVrId) {
        this.orgVrId = orgVrId;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    public void setPicSort(String picSort) {
        this.picSort = picSort;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        return "VrListBean{" +
                "createTime='" + createTime + '\'' +
                ", delFlag='" + delFlag + '\'' +
                ", operUserId='" + operUserId + '\'' +
                ", orgId='" + orgId + '\'' +
                ", orgVrId='" + orgVrId + '\'' +
                ", picName='" + picName + '\'' +
                ", picSort='" + picSort + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", updateTime='" + updateTime + '\'' +
                '}';
    }
}
