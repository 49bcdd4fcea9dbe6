/*
 * Holds one record of a task list as a plain serializable bean, with a private field for each
 * value and a getter and setter pair for each field. Nothing here derives one field from another
 * or checks any value: each setter stores what it is given and each getter returns it unchanged.
 * String fields stay null and numeric fields stay 0 until a setter runs. toString flattens every
 * field into one line for logging.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * retyping a field therefore changes it, and instances serialized before such a change will fail
 * to deserialize afterwards.
 */
public class RecheckListBean implements Serializable {

    /**
     * checkUserIds is kept as a single String. This class never splits or parses it, so any
     * separators inside it are left for callers to handle.
     */
    private String checkUserIds;
    /**
     * createTime and every other time field here are plain Strings. They are stored exactly as the
     * setter receives them, with no parsing, no format check and no time-zone handling.
     */
    private String createTime;
    /**
     * isHandle is a String, while handleState is an int and handleStateName is a String. The three
     * are set independently and no setter updates the others, so they can disagree.
     */
    private String isHandle;
    /**
     * Like every int and long field in this class, operUserId starts at 0 when it is never set. A
     * stored 0 cannot be told apart from a value that was never supplied.
     */
    private int operUserId;
    private int restaurantOrgId;
    private String restaurantOrgName;
    private String taskEndTime;
    /**
     * taskId is a String but taskNo is a long, so the two identifiers cannot be compared or
     * swapped without a conversion.
     */
    private String taskId;
    private long taskNo;
    private int taskOrgId;
    private String taskRemark;
    private String taskStartTime;
    /**
     * taskState holds a code and taskstateName holds text, and they are set separately. Changing
     * one does not change the other.
     */
    private int taskState;
    private int taskType;
    private String taskTypeName;
    private String taskstateName;
    private String updateTime;
    private String userName;
    private String handleStateName;
    private String checkTime;
    /**
     * taskTypeTotal, passTypeNum and nopassTypeNum are stored independently. The class never
     * checks that they add up or stay within any range.
     */
    private int taskTypeTotal;
    private int passTypeNum;
    private int nopassTypeNum;
    private String chgBeforeTime;
    private String reHandleTime;
    private int lastDay;
    private String rectifyTime;
    private int handleState;
    private String resultDesc;
    private String handleModelName;

    public String getCheckUserIds() {
        return checkUserIds;
    }

    public void setCheckUserIds(String checkUserIds) {
        this.checkUserIds = checkUserIds;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getIsHandle() {
        return isHandle;
    }

    public void setIsHandle(String isHandle) {
        this.isHandle = isHandle;
    }

    public int getOperUserId() {
        return operUserId;
    }

    public void setOperUserId(int operUserId) {
        this.operUserId = operUserId;
    }

    public int getRestaurantOrgId() {
        return restaurantOrgId;
    }

    public void setRestaurantOrgId(int restaurantOrgId) {
        this.restaurantOrgId = restaurantOrgId;
    }

    public String getRestaurantOrgName() {
        return restaurantOrgName;
    }

    public void setRestaurantOrgName(String restaurantOrgName) {
        this.restaurantOrgName = restaurantOrgName;
    }

    public String getTaskEndTime() {
        return taskEndTime;
    }

    public void setTaskEndTime(String taskEndTime) {
        this.taskEndTime = taskEndTime;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public long getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(long taskNo) {
        this.taskNo = taskNo;
    }

    public int getTaskOrgId() {
        return taskOrgId;
    }

    public void setTaskOrgId(int taskOrgId) {
        this.taskOrgId = taskOrgId;
    }

    public String getTaskRemark() {
        return taskRemark;
    }

    public void setTaskRemark(String taskRemark) {
        this.taskRemark = taskRemark;
    }

    public String getTaskStartTime() {
        return taskStartTime;
    }

    public void setTaskStartTime(String taskStartTime) {
        this.taskStartTime = taskStartTime;
    }

    public int getTaskState() {
        return taskState;
    }

    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public String getTaskTypeName() {
        return taskTypeName;
    }

    public void setTaskTypeName(String taskTypeName) {
        this.taskTypeName = taskTypeName;
    }

    public String getTaskstateName() {
        return taskstateName;
    }

    public void setTaskstateName(String taskstateName) {
        this.taskstateName = taskstateName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHandleStateName() {
        return handleStateName;
    }

    public void setHandleStateName(String handleStateName) {
        this.handleStateName = handleStateName;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public int getTaskTypeTotal() {
        return taskTypeTotal;
    }

    public void setTaskTypeTotal(int taskTypeTotal) {
        this.taskTypeTotal = taskTypeTotal;
    }

    public int getPassTypeNum() {
        return passTypeNum;
    }

    public void setPassTypeNum(int passTypeNum) {
        this.passTypeNum = passTypeNum;
    }

    public int getNopassTypeNum() {
        return nopassTypeNum;
    }

    public void setNopassTypeNum(int nopassTypeNum) {
        this.nopassTypeNum = nopassTypeNum;
    }

    public String getChgBeforeTime() {
        return chgBeforeTime;
    }

    public void setChgBeforeTime(String chgBeforeTime) {
        this.chgBeforeTime = chgBeforeTime;
    }

    public String getReHandleTime() {
        return reHandleTime;
    }

    public void setReHandleTime(String reHandleTime) {
        this.reHandleTime = reHandleTime;
    }

    public int getLastDay() {
        return lastDay;
    }

    public void setLastDay(int lastDay) {
        this.lastDay = lastDay;
    }

    public String getRectifyTime() {
        return rectifyTime;
    }

    public void setRectifyTime(String rectifyTime) {
        this.rectifyTime = rectifyTime;
    }

    public int getHandleState() {
        return handleState;
    }

    public void setHandleState(int handleState) {
        this.handleState = handleState;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public String getHandleModelName() {
        return handleModelName;
    }

    public void setHandleModelName(String handleModelName) {
        this.handleModelName = handleModelName;
    }

    @Override
    public String toString() {
        // Fields are written in declaration order. String fields are wrapped in single quotes,
        // except taskId, which is written without quotes. A null field appears as the text null.
        // For example, a bean with only taskNo set to 5 contains ", taskNo=5".
        return "RecheckListBean{" +
                "checkUserIds='" + checkUserIds + '\'' +
                ", createTime='" + createTime + '\'' +
                ", isHandle='" + isHandle + '\'' +
                ", operUserId=" + operUserId +
                ", restaurantOrgId=" + restaurantOrgId +
                ", restaurantOrgName='" + restaurantOrgName + '\'' +
                ", taskEndTime='" + taskEndTime + '\'' +
                ", taskId=" + taskId +
                ", taskNo=" + taskNo +
                ", taskOrgId=" + taskOrgId +
                ", taskRemark='" + taskRemark + '\'' +
                ", taskStartTime='" + taskStartTime + '\'' +
                ", taskState=" + taskState +
                ", taskType=" + taskType +
                ", taskTypeName='" + taskTypeName + '\'' +
                ", taskstateName='" + taskstateName + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", userName='" + userName + '\'' +
                ", handleStateName='" + handleStateName + '\'' +
                ", checkTime='" + checkTime + '\'' +
                ", taskTypeTotal=" + taskTypeTotal +
                ", passTypeNum=" + passTypeNum +
                ", nopassTypeNum=" + nopassTypeNum +
                ", chgBeforeTime='" + chgBeforeTime + '\'' +
                ", reHandleTime='" + reHandleTime + '\'' +
                ", lastDay=" + lastDay +
                ", rectifyTime='" + rectifyTime + '\'' +
                ", handleState=" + handleState +
                ", resultDesc='" + resultDesc + '\'' +
                ", handleModelName='" + handleModelName + '\'' +
                '}';
    }
}
