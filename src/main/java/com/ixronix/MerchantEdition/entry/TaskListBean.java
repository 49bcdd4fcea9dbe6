/*
 * Carries one task execution as text and numeric fields: times, status, type, ids and the list of
 * its execution points. Every field is set independently through setters, and no method checks or
 * derives one from another. The times are Strings that nothing here parses. Any list passed in is
 * kept by reference rather than copied.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;
import java.util.List;

public class TaskListBean implements Serializable {

    private String exeEndTime;//结束点检时间
    private String executeId;//执行ID
    private String exeStartTime;//开始点检时间
    private String exeStatusName;//执行状态描述
    /**
     * The numeric exeStatus and the text in exeStatusName are set separately. Nothing keeps them
     * consistent, so changing one does not update the other.
     */
    private int exeStatus;//执行状态
    private String orgId;//站点ID
    /**
     * The same applies to patrolType and patrolTypeName, which are two independent fields.
     */
    private int patrolType;//巡检类型
    private String patrolTypeName;//巡检类型描述
    /**
     * taskId is a String here, while TaskItemListBean holds its taskId as an int. Callers moving
     * the value between the two must convert it.
     */
    private String taskId;//任务ID
    private String taskName;//任务名称
    private List<TaskExecuteListBean> executePointList;//执行点List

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
     * Returns null until setExecutePointList has been called; there is no lazy empty list as in
     * the bean's siblings.
     */
    public List<TaskExecuteListBean> getExecutePointList() {
        return executePointList;
    }

    public String getOrgId() {
        return orgId;
    }

    public int getPatrolType() {
        return patrolType;
    }

    public String getPatrolTypeName() {
        return patrolTypeName;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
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

    public void setExecutePointList(List<TaskExecuteListBean> executePointList) {
        this.executePointList = executePointList;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setPatrolType(int patrolType) {
        this.patrolType = patrolType;
    }

    public void setPatrolTypeName(String patrolTypeName) {
        this.patrolTypeName = patrolTypeName;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    @Override
    public String toString() {
        return "TaskListBean{" +
                "exeEndTime='" + exeEndTime + '\'' +
                ", executeId='" + executeId + '\'' +
                ", exeStartTime='" + exeStartTime + '\'' +
                ", exeStatusName='" + exeStatusName + '\'' +
                ", exeStatus=" + exeStatus +
                ", orgId='" + orgId + '\'' +
                ", patrolType=" + patrolType +
                ", patrolTypeName='" + patrolTypeName + '\'' +
                ", taskId='" + taskId + '\'' +
                ", taskName='" + taskName + '\'' +
                ", executePointList=" + executePointList +
                '}';
    }
}
