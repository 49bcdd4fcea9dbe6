/*
 * Holds the summary of one executed check as a serializable bean: times, ids, names, the result
 * code and its name, and the shop, all kept as Strings except isRectified, which is an int. Every
 * accessor stores or returns its field unchanged. toString prints sixteen of the eighteen fields
 * and leaves out isRectified and orgPic.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

public class CheckReportBean implements Serializable{
    private String checkTime;
    /**
     * The checkers' ids and names are each kept in one String; this class does not split them or
     * check that the two hold the same number of entries.
     */
    private String checkUserIds;
    private String checkUserNames;
    private String createTime;
    private String deptId;
    private String executeId;
    private String executeNo;
    /**
     * executeResult and executeResultName are set independently; nothing in this class keeps the
     * name in step with the code.
     */
    private String executeResult;
    private String executeResultName;
    /**
     * An int that reads 0 until set, so an unset value cannot be told apart from a real 0;
     * CheckHandleBean stores a field of the same name as a String.
     */
    private int isRectified;
    private String operUserId;
    private String orgId;
    /**
     * Not included in toString, so it is absent from any log line built from this bean.
     */
    private String orgPic;
    private String shopId;
    private String shopName;
    private String taskId;
    private String taskName;
    private String updateTime;

    public String getCheckTime() {
        return checkTime;
    }

    public String getCheckUserIds() {
        return checkUserIds;
    }

    public String getCheckUserNames() {
        return checkUserNames;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getExecuteId() {
        return executeId;
    }

    public String getExecuteNo() {
        return executeNo;
    }

    public String getExecuteResult() {
        return executeResult;
    }

    public String getExecuteResultName() {
        return executeResultName;
    }

    public int getIsRectified() {
        return isRectified;
    }

    public String getOperUserId() {
        return operUserId;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgPic() {
        return orgPic;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public void setCheckUserIds(String checkUserIds) {
        this.checkUserIds = checkUserIds;
    }

    public void setCheckUserNames(String checkUserNames) {
        this.checkUserNames = checkUserNames;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setExecuteId(String executeId) {
        this.executeId = executeId;
    }

    public void setExecuteNo(String executeNo) {
        this.executeNo = executeNo;
    }

    public void setExecuteResult(String executeResult) {
        this.executeResult = executeResult;
    }

    public void setExecuteResultName(String executeResultName) {
        this.executeResultName = executeResultName;
    }

    public void setIsRectified(int isRectified) {
        this.isRectified = isRectified;
    }

    public void setOperUserId(String operUserId) {
        this.operUserId = operUserId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrgPic(String orgPic) {
        this.orgPic = orgPic;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // Leaves out isRectified and orgPic, so those two values must be read through their
        // getters when debugging.
        return "CheckReportBean{" +
                "checkTime='" + checkTime + '\'' +
                ", checkUserIds='" + checkUserIds + '\'' +
                ", checkUserNames='" + checkUserNames + '\'' +
                ", createTime='" + createTime + '\'' +
                ", deptId='" + deptId + '\'' +
                ", executeId='" + executeId + '\'' +
                ", executeNo='" + executeNo + '\'' +
                ", executeResult='" + executeResult + '\'' +
                ", executeResultName='" + executeResultName + '\'' +
                ", operUserId='" + operUserId + '\'' +
                ", orgId='" + orgId + '\'' +
                ", shopId='" + shopId + '\'' +
                ", shopName='" + shopName + '\'' +
                ", taskId='" + taskId + '\'' +
                ", taskName='" + taskName + '\'' +
                ", updateTime='" + updateTime + '\'' +
                '}';
    }
}
