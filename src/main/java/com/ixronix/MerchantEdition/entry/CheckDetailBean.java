/*
 * Holds one scheduled check task together with the state of one run of it, as a serializable bean.
 * Cycle settings, run status and task status are stored both as int codes and as separate
 * display-name Strings. The list of execute points holds TaskExecuteListBean items. Every accessor
 * stores or returns its field unchanged, and toString dumps all fields on one line, including the
 * nested list.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;
import java.util.List;

public class CheckDetailBean implements Serializable {
    /**
     * Primitive ints default to 0 when the value was never set, so an unset cycle number, type or
     * unit reads the same as a real 0; the same applies to exeStatus and taskStatus.
     */
    private int cycleNum;
    private int cycleType;
    private int cycleUnit;
    /**
     * The name fields are kept separately from their int codes; nothing in this class keeps
     * cycleUnit and cycleUnitName, exeStatus and exeStatusName, or taskStatus and taskStatusName
     * in step, so a caller that changes a code must also update its name.
     */
    private String cycleUnitName;
    private String exeEndTime;
    private String exeStartTime;
    private int exeStatus;
    /**
     * Stays null until setExecutePointList is called; unlike BooksInfoBean's report list it is not
     * created on demand.
     */
    private List<TaskExecuteListBean> executePointList;
    private String exeStatusName;
    private String executeId;
    private String lastTime;
    private String orgId;
    private String patrolType;
    private String patrolTypeName;
    private String roleId;
    private String roleName;
    private String taskCycle;
    private int taskStatus;
    private String taskId;
    private String taskName;
    private String taskStatusName;

    public int getCycleNum() {
        return cycleNum;
    }

    public int getCycleType() {
        return cycleType;
    }

    public int getCycleUnit() {
        return cycleUnit;
    }

    public String getCycleUnitName() {
        return cycleUnitName;
    }

    public String getExeEndTime() {
        return exeEndTime;
    }

    public String getExeStartTime() {
        return exeStartTime;
    }

    public int getExeStatus() {
        return exeStatus;
    }

    public String getExeStatusName() {
        return exeStatusName;
    }

    public String getExecuteId() {
        return executeId;
    }

    /**
     * Returns the stored reference, or null when no list was set, so callers must check for null
     * before iterating; changes made through the returned list change this bean.
     */
    public List<TaskExecuteListBean> getExecutePointList() {
        return executePointList;
    }

    public String getLastTime() {
        return lastTime;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getPatrolType() {
        return patrolType;
    }

    public String getPatrolTypeName() {
        return patrolTypeName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getTaskCycle() {
        return taskCycle;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public String getTaskStatusName() {
        return taskStatusName;
    }

    public void setCycleNum(int cycleNum) {
        this.cycleNum = cycleNum;
    }

    public void setCycleType(int cycleType) {
        this.cycleType = cycleType;
    }

    public void setCycleUnit(int cycleUnit) {
        this.cycleUnit = cycleUnit;
    }

    public void setCycleUnitName(String cycleUnitName) {
        this.cycleUnitName = cycleUnitName;
    }

    public void setExeEndTime(String exeEndTime) {
        this.exeEndTime = exeEndTime;
    }

    public void setExeStartTime(String exeStartTime) {
        this.exeStartTime = exeStartTime;
    }

    public void setExeStatus(int exeStatus) {
        this.exeStatus = exeStatus;
    }

    public void setExeStatusName(String exeStatusName) {
        this.exeStatusName = exeStatusName;
    }

    public void setExecuteId(String executeId) {
        this.executeId = executeId;
    }

    /**
     * Keeps the caller's list reference instead of a copy, so the bean and the caller share the
     * same list afterwards.
     */
    public void setExecutePointList(List<TaskExecuteListBean> executePointList) {
        this.executePointList = executePointList;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setPatrolType(String patrolType) {
        this.patrolType = patrolType;
    }

    public void setPatrolTypeName(String patrolTypeName) {
        this.patrolTypeName = patrolTypeName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setTaskCycle(String taskCycle) {
        this.taskCycle = taskCycle;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setTaskStatusName(String taskStatusName) {
        this.taskStatusName = taskStatusName;
    }

    @Override
    public String toString() {
        // Concatenating executePointList calls the list's own toString, which in turn calls
        // toString on each TaskExecuteListBean, or prints null when no list was set. taskCycle is
        // printed without the quotes that surround the other String values.
        return "CheckDetailBean{" +
                "cycleNum=" + cycleNum +
                ", cycleType=" + cycleType +
                ", cycleUnit=" + cycleUnit +
                ", cycleUnitName='" + cycleUnitName + '\'' +
                ", exeEndTime='" + exeEndTime + '\'' +
                ", exeStartTime='" + exeStartTime + '\'' +
                ", exeStatus=" + exeStatus +
                ", executePointList=" + executePointList +
                ", exeStatusName='" + exeStatusName + '\'' +
                ", executeId='" + executeId + '\'' +
                ", lastTime='" + lastTime + '\'' +
                ", orgId='" + orgId + '\'' +
                ", patrolType='" + patrolType + '\'' +
                ", patrolTypeName='" + patrolTypeName + '\'' +
                ", roleId='" + roleId + '\'' +
                ", roleName='" + roleName + '\'' +
                ", taskCycle=" + taskCycle +
                ", taskStatus=" + taskStatus +
                ", taskId='" + taskId + '\'' +
                ", taskName='" + taskName + '\'' +
                ", taskStatusName='" + taskStatusName + '\'' +
                '}';
    }
}
