/*
 * Holds one protocol entry: its id, name, type, remark, an int state, a String delete flag, the
 * operating user and the creation time. It is a Serializable bean whose accessors store and return
 * each field unchanged, and its toString prints all eight fields.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

/**
 * Unset fields keep Java defaults: null for the seven String fields and 0 for state.
 */
public class ProtocolBean implements Serializable {

    /**
     * 协议状态
     */
    private int state;
    /**
     * 协议类型
     */
    private String protocolType;
    /**
     * 协议名字
     */
    private String protocolName;
    /**
     * 协议备注
     */
    private String protocolRemark;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 删除标记
     */
    private String delFlag;
    /**
     * 操作用户id
     */
    private String operUserId;
    /**
     * 协议id
     */
    private String protocolId;

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Returned as a String, unlike the int delFlag in ProductBean, so tests on it must compare
     * text rather than int values.
     */
    public String getDelFlag() {
        return delFlag;
    }

    public String getOperUserId() {
        return operUserId;
    }

    public String getProtocolId() {
        return protocolId;
    }

    public String getProtocolName() {
        return protocolName;
    }

    public String getProtocolRemark() {
        return protocolRemark;
    }

    public String getProtocolType() {
        return protocolType;
    }

    public int getState() {
        return state;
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

    public void setProtocolId(String protocolId) {
        this.protocolId = protocolId;
    }

    public void setProtocolName(String protocolName) {
        this.protocolName = protocolName;
    }

    public void setProtocolRemark(String protocolRemark) {
        this.protocolRemark = protocolRemark;
    }

    public void setProtocolType(String protocolType) {
        this.protocolType = protocolType;
    }

    /**
     * Any int is accepted; no set of allowed state codes is enforced here.
     */
    public void setState(int state) {
        this.state = state;
    }

    /**
     * Lists the fields in alphabetical order rather than declaration order, so state comes last.
     */
    @Override
    public String toString() {
        return "ProtocolBean{" +
                "createTime='" + createTime + '\'' +
                ", delFlag='" + delFlag + '\'' +
                ", operUserId='" + operUserId + '\'' +
                ", protocolId='" + protocolId + '\'' +
                ", protocolName='" + protocolName + '\'' +
                ", protocolRemark='" + protocolRemark + '\'' +
                ", protocolType='" + protocolType + '\'' +
                ", state=" + state +
                '}';
    }
}
