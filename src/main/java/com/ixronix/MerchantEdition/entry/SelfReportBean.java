/*
 * Holds one execution record of a task as a plain mutable value object, reached only through one
 * getter and one setter per field, with no validation, conversion or derived state. No constructor
 * is declared, so a new instance starts with null strings and zero ints until its setters run. It
 * implements Serializable without declaring a serialVersionUID, so the runtime computes one from
 * the class shape, and changing its fields or public methods makes copies serialized earlier fail
 * to deserialize.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

public class SelfReportBean implements Serializable {

    /**
     * checkTime and checkUserNames are stored as raw strings, and toString leaves both out, so
     * neither shows up in logged output of this bean.
     */
    private String checkTime;
    private String checkUserNames;
    /**
     * Every time value here (createTime, executeStart, executeEnd, executeRangeTime, updateTime)
     * is a plain string stored as given; nothing parses it or checks that a start comes before its
     * end.
     */
    private String createTime;
    private String executeEnd;
    /**
     * executeId and executeNo are separate strings, and nothing in the bean ties one to the other.
     */
    private String executeId;
    private String executeNo;
    private String executeRangeTime;
    /**
     * executeResult and executeResultName are set by separate setters and the bean never derives
     * the name from the value, so a caller changing one must update the other itself.
     */
    private int executeResult;//执行状态值
    private String executeResultName;//执行状态
    private String executeStart;
    /**
     * isAuthority is an int rather than a boolean and reads as 0 when never set.
     */
    private int isAuthority;//审核状态值
    private String operUserId;
    /**
     * orgId, shopId and taskId are strings here, while SelfWaitBean and ShopDetailBean keep
     * same-named ids as ints, so comparing ids across these beans needs a conversion.
     */
    private String orgId;
    private String orgPic;
    private String shopId;
    private String taskId;
    private String taskName;//任务名称
    private int taskType;//任务类型
    private String updateTime;

    public String getCheckTime() {
        return checkTime;
    }

    public String getCheckUserNames() {
        return checkUserNames;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getExecuteEnd() {
        return executeEnd;
    }

    public String getExecuteId() {
        return executeId;
    }

    public String getExecuteNo() {
        return executeNo;
    }

    public String getExecuteRangeTime() {
        return executeRangeTime;
    }

    public int getExecuteResult() {
        return executeResult;
    }

    public String getExecuteResultName() {
        return executeResultName;
    }

    public String getExecuteStart() {
        return executeStart;
    }

    public int getIsAuthority() {
        return isAuthority;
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

    public String getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public int getTaskType() {
        return taskType;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public void setCheckUserNames(String checkUserNames) {
        this.checkUserNames = checkUserNames;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExecuteEnd(String executeEnd) {
        this.executeEnd = executeEnd;
    }

    public void setExecuteId(String executeId) {
        this.executeId = executeId;
    }

    public void setExecuteNo(String executeNo) {
        this.executeNo = executeNo;
    }

    public void setExecuteRangeTime(String executeRangeTime) {
        this.executeRangeTime = executeRangeTime;
    }

    public void setExecuteResult(int executeResult) {
        this.executeResult = executeResult;
    }

    public void setExecuteResultName(String executeResultName) {
        this.executeResultName = executeResultName;
    }

    public void setExecuteStart(String executeStart) {
        this.executeStart = executeStart;
    }

    public void setIsAuthority(int isAuthority) {
        this.isAuthority = isAuthority;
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

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // Built by string concatenation, so a field that was never set prints as the text null
        // inside its quotes.
        return "SelfReportBean{" +
                "createTime='" + createTime + '\'' +
                ", executeEnd='" + executeEnd + '\'' +
                ", executeId='" + executeId + '\'' +
                ", executeNo='" + executeNo + '\'' +
                ", executeRangeTime='" + executeRangeTime + '\'' +
                ", executeResult=" + executeResult +
                ", executeResultName='" + executeResultName + '\'' +
                ", executeStart='" + executeStart + '\'' +
                ", isAuthority=" + isAuthority +
                ", operUserId='" + operUserId + '\'' +
                ", orgId='" + orgId + '\'' +
                ", orgPic='" + orgPic + '\'' +
                ", shopId='" + shopId + '\'' +
                ", taskId='" + taskId + '\'' +
                ", taskName='" + taskName + '\'' +
                ", taskType=" + taskType +
                ", updateTime='" + updateTime + '\'' +
                '}';
    }
}
