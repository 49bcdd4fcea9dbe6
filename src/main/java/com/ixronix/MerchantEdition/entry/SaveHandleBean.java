/*
 * Carries one inspection task's details and its handling result as a mutable value object. Each
 * field has a matching getter and setter that read or replace it directly, with no checks and no
 * derived values. Check items are grouped into four lists (normal or key, pass or no-pass), and
 * each list has a separate int count beside it. Handling records appear both as a single
 * taskHandle and as taskHandleList. No method depends on another having been called first, and
 * toString is the only method that reads more than one field.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field changes that value, and instances serialized before the change then
 * fail to deserialize. Serializing an instance also requires baseOrg, taskHandle and every list
 * element to be serializable.
 */
public class SaveHandleBean implements Serializable {
    private BaseOrgBean baseOrg;
    /**
     * Kept as one String. Any list of ids inside it is neither split nor checked here.
     */
    private String checkUserIds;
    /**
     * Every time value in this class (createTime, updateTime, checkTime, taskStartTime,
     * taskEndTime, handleTime, taskOnlineTime, onlineTime) is a plain String. None is parsed or
     * format-checked, and nothing checks that a start comes before an end.
     */
    private String createTime;
    private String infoConfirm;
    /**
     * The pass and no-pass counts are set independently of the four check-item lists and are never
     * recomputed from list sizes. For example, after setKeyPassTypeList with 3 items,
     * getKeyPassTypeNum still returns 0 until setKeyPassTypeNum(3) is called.
     */
    private int keyPassTypeNum;
    private int normalPassTypeNum;
    private String operUserId;
    private String restaurantOrgId;
    private String restaurantOrgName;
    private String taskEndTime;
    private String taskId;
    private String taskNo;
    private String taskOrgId;
    private String taskRemark;
    private String taskNote;
    private String taskStartState;
    private String taskStartTime;
    private String taskType;
    private String taskTypeName;
    /**
     * A String, unlike the int pass and no-pass counts, so any arithmetic on it needs the caller
     * to parse it first.
     */
    private String taskTypeTotal;
    private String taskstateName;
    private String updateTime;
    private String userName;
    private String checkTime;
    /**
     * The five lists start as empty ArrayLists, so a freshly built bean returns non-null lists
     * from its getters. A list getter returns null only after its setter was called with null.
     */
    private List<TaskCheckItemListBean> normalPassTypeList = new ArrayList<>();
    private List<TaskCheckItemListBean> keyNopassTypeList = new ArrayList<>();
    private List<TaskCheckItemListBean> keyPassTypeList = new ArrayList<>();
    private List<TaskCheckItemListBean> normalNopassTypeList = new ArrayList<>();
    private List<TaskHandleBean> taskHandleList = new ArrayList<>();

    private String pointRemark;
    /**
     * The numeric state is kept apart from the text in taskstateName, and setting one does not
     * update the other.
     */
    private int taskState;
    private String handleStateName;
    /**
     * This single handle record is not linked to taskHandleList, so putting it into that list, or
     * keeping the two in step, is up to the caller.
     */
    private TaskHandleBean taskHandle;
    private String resultDesc;
    private String handleTime;
    private String handlePic;
    private String handleName;
    private int handleType;
    private int taskHandleId;
    private int keyNopassTypeNum;
    private int normalNopassTypeNum;
    /**
     * The int fields with an is prefix use int accessors named getIsAvoid and getIsInspector
     * rather than boolean isX accessors. Bean introspection therefore sees properties called
     * isAvoid and isInspector.
     */
    private int isAvoid;
    /**
     * The three minimum counts are only stored. Nothing here compares them with the pass or
     * no-pass counts or the list sizes, and toString leaves them out.
     */
    private int leastTotalCount;
    private int leastNormalCount;
    private int leastKeyCount;
    private String taskOnlineTime;
    private String onlineTime;
    private int isInspector;

    public BaseOrgBean getBaseOrg() {
        return baseOrg;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public String getCheckUserIds() {
        return checkUserIds;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getHandleName() {
        return handleName;
    }

    public String getHandlePic() {
        return handlePic;
    }

    public String getHandleStateName() {
        return handleStateName;
    }

    public String getHandleTime() {
        return handleTime;
    }

    /**
     * Returns 0 when never set, as does every int field here, so an explicit 0 and a value that
     * was never supplied look the same.
     */
    public int getHandleType() {
        return handleType;
    }

    public String getInfoConfirm() {
        return infoConfirm;
    }

    public int getIsAvoid() {
        return isAvoid;
    }

    public int getIsInspector() {
        return isInspector;
    }

    /**
     * Returns the live list, not a copy. Adding or removing items changes this bean and is seen by
     * anyone else holding the same list; the other list getters behave the same way.
     */
    public List<TaskCheckItemListBean> getKeyNopassTypeList() {
        return keyNopassTypeList;
    }

    public int getKeyNopassTypeNum() {
        return keyNopassTypeNum;
    }

    public List<TaskCheckItemListBean> getKeyPassTypeList() {
        return keyPassTypeList;
    }

    public int getKeyPassTypeNum() {
        return keyPassTypeNum;
    }

    public int getLeastKeyCount() {
        return leastKeyCount;
    }

    public int getLeastNormalCount() {
        return leastNormalCount;
    }

    public int getLeastTotalCount() {
        return leastTotalCount;
    }

    public List<TaskCheckItemListBean> getNormalNopassTypeList() {
        return normalNopassTypeList;
    }

    public int getNormalNopassTypeNum() {
        return normalNopassTypeNum;
    }

    public List<TaskCheckItemListBean> getNormalPassTypeList() {
        return normalPassTypeList;
    }

    public int getNormalPassTypeNum() {
        return normalPassTypeNum;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public String getOperUserId() {
        return operUserId;
    }

    public String getPointRemark() {
        return pointRemark;
    }

    public String getRestaurantOrgId() {
        return restaurantOrgId;
    }

    public String getRestaurantOrgName() {
        return restaurantOrgName;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public String getTaskEndTime() {
        return taskEndTime;
    }

    public TaskHandleBean getTaskHandle() {
        return taskHandle;
    }

    public int getTaskHandleId() {
        return taskHandleId;
    }

    public List<TaskHandleBean> getTaskHandleList() {
        return taskHandleList;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public String getTaskNote() {
        return taskNote;
    }

    public String getTaskOnlineTime() {
        return taskOnlineTime;
    }

    public String getTaskOrgId() {
        return taskOrgId;
    }

    public String getTaskRemark() {
        return taskRemark;
    }

    public String getTaskStartState() {
        return taskStartState;
    }

    public String getTaskStartTime() {
        return taskStartTime;
    }

    public int getTaskState() {
        return taskState;
    }

    public String getTaskType() {
        return taskType;
    }

    public String getTaskTypeName() {
        return taskTypeName;
    }

    public String getTaskTypeTotal() {
        return taskTypeTotal;
    }

    public String getTaskstateName() {
        return taskstateName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setBaseOrg(BaseOrgBean baseOrg) {
        this.baseOrg = baseOrg;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public void setCheckUserIds(String checkUserIds) {
        this.checkUserIds = checkUserIds;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setHandleName(String handleName) {
        this.handleName = handleName;
    }

    public void setHandlePic(String handlePic) {
        this.handlePic = handlePic;
    }

    public void setHandleStateName(String handleStateName) {
        this.handleStateName = handleStateName;
    }

    public void setHandleTime(String handleTime) {
        this.handleTime = handleTime;
    }

    public void setHandleType(int handleType) {
        this.handleType = handleType;
    }

    public void setInfoConfirm(String infoConfirm) {
        this.infoConfirm = infoConfirm;
    }

    public void setIsAvoid(int isAvoid) {
        this.isAvoid = isAvoid;
    }

    public void setIsInspector(int isInspector) {
        this.isInspector = isInspector;
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * show up here. Passing null makes the matching getter return null.
     */
    public void setKeyNopassTypeList(List<TaskCheckItemListBean> keyNopassTypeList) {
        this.keyNopassTypeList = keyNopassTypeList;
    }

    public void setKeyNopassTypeNum(int keyNopassTypeNum) {
        this.keyNopassTypeNum = keyNopassTypeNum;
    }

    public void setKeyPassTypeList(List<TaskCheckItemListBean> keyPassTypeList) {
        this.keyPassTypeList = keyPassTypeList;
    }

    public void setKeyPassTypeNum(int keyPassTypeNum) {
        this.keyPassTypeNum = keyPassTypeNum;
    }

    public void setLeastKeyCount(int leastKeyCount) {
        this.leastKeyCount = leastKeyCount;
    }

    public void setLeastNormalCount(int leastNormalCount) {
        this.leastNormalCount = leastNormalCount;
    }

    public void setLeastTotalCount(int leastTotalCount) {
        this.leastTotalCount = leastTotalCount;
    }

    public void setNormalNopassTypeList(List<TaskCheckItemListBean> normalNopassTypeList) {
        this.normalNopassTypeList = normalNopassTypeList;
    }

    public void setNormalNopassTypeNum(int normalNopassTypeNum) {
        this.normalNopassTypeNum = normalNopassTypeNum;
    }

    public void setNormalPassTypeList(List<TaskCheckItemListBean> normalPassTypeList) {
        this.normalPassTypeList = normalPassTypeList;
    }

    public void setNormalPassTypeNum(int normalPassTypeNum) {
        this.normalPassTypeNum = normalPassTypeNum;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public void setOperUserId(String operUserId) {
        this.operUserId = operUserId;
    }

    public void setPointRemark(String pointRemark) {
        this.pointRemark = pointRemark;
    }

    public void setRestaurantOrgId(String restaurantOrgId) {
        this.restaurantOrgId = restaurantOrgId;
    }

    public void setRestaurantOrgName(String restaurantOrgName) {
        this.restaurantOrgName = restaurantOrgName;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public void setTaskEndTime(String taskEndTime) {
        this.taskEndTime = taskEndTime;
    }

    public void setTaskHandle(TaskHandleBean taskHandle) {
        this.taskHandle = taskHandle;
    }

    public void setTaskHandleId(int taskHandleId) {
        this.taskHandleId = taskHandleId;
    }

    public void setTaskHandleList(List<TaskHandleBean> taskHandleList) {
        this.taskHandleList = taskHandleList;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public void setTaskNote(String taskNote) {
        this.taskNote = taskNote;
    }

    public void setTaskOnlineTime(String taskOnlineTime) {
        this.taskOnlineTime = taskOnlineTime;
    }

    public void setTaskOrgId(String taskOrgId) {
        this.taskOrgId = taskOrgId;
    }

    public void setTaskRemark(String taskRemark) {
        this.taskRemark = taskRemark;
    }

    public void setTaskStartState(String taskStartState) {
        this.taskStartState = taskStartState;
    }

    public void setTaskStartTime(String taskStartTime) {
        this.taskStartTime = taskStartTime;
    }

    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public void setTaskTypeName(String taskTypeName) {
        this.taskTypeName = taskTypeName;
    }

    public void setTaskTypeTotal(String taskTypeTotal) {
        this.taskTypeTotal = taskTypeTotal;
    }

    public void setTaskstateName(String taskstateName) {
        this.taskstateName = taskstateName;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // Joins almost every field into one string, and a null field prints as the word null.
        // Lists print through ArrayList.toString, which uses each element's own toString.
        // leastTotalCount, leastNormalCount, leastKeyCount and onlineTime are not included.
        // taskOnlineTime is printed without the quotes the other String fields get. A new field
        // appears here only if it is added by hand.
        return "SaveHandleBean{" + "baseOrg=" + baseOrg + ", checkUserIds='" + checkUserIds + '\'' + ", createTime='" + createTime
                + '\'' + ", infoConfirm='" + infoConfirm + '\'' + ", keyPassTypeNum=" + keyPassTypeNum + ", normalPassTypeNum=" + normalPassTypeNum
                + ", operUserId='" + operUserId + '\'' + ", restaurantOrgId='" + restaurantOrgId + '\'' + ", restaurantOrgName='" + restaurantOrgName
                + '\'' + ", taskEndTime='" + taskEndTime + '\'' + ", taskId='" + taskId + '\'' + ", taskNo='" + taskNo + '\'' + ", taskOrgId='"
                + taskOrgId + '\'' + ", taskRemark='" + taskRemark + '\'' + ", taskNote='" + taskNote + '\'' + ", taskStartState='" + taskStartState
                + '\'' + ", taskStartTime='" + taskStartTime + '\'' + ", taskType='" + taskType + '\'' + ", taskTypeName='" + taskTypeName + '\''
                + ", taskTypeTotal='" + taskTypeTotal + '\'' + ", taskstateName='" + taskstateName + '\'' + ", updateTime='" + updateTime + '\''
                + ", userName='" + userName + '\'' + ", checkTime='" + checkTime + '\'' + ", normalPassTypeList=" + normalPassTypeList
                + ", keyNopassTypeList=" + keyNopassTypeList + ", keyPassTypeList=" + keyPassTypeList + ", normalNopassTypeList="
                + normalNopassTypeList + ", taskHandleList=" + taskHandleList + ", pointRemark='" + pointRemark + '\'' + ", taskState=" + taskState
                + ", handleStateName='" + handleStateName + '\'' + ", taskHandle=" + taskHandle + ", resultDesc='" + resultDesc + '\'' + ", handleTime='"
                + handleTime + '\'' + ", handlePic='" + handlePic + '\'' + ", handleName='" + handleName + '\'' + ", handleType=" + handleType
                + ", taskHandleId=" + taskHandleId + ", keyNopassTypeNum=" + keyNopassTypeNum + ", normalNopassTypeNum=" + normalNopassTypeNum
                + ", isAvoid=" + isAvoid + ", taskOnlineTime=" + taskOnlineTime + ", isInspector=" + isInspector + '}';
    }
}
