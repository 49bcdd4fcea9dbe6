/*
 * Describes one task with its item counts and item list as a mutable Serializable value exposed
 * only through getters and setters. checkItemNum, passItemNum, nopassItemNum and totalItemNum are
 * stored as given, so they can disagree with the size of taskItemList, and no method recomputes
 * them. The ids restaurantOrgId and taskId are ints here, while other beans in this package keep
 * ids as strings.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;
import java.util.List;

public class SelfWaitBean implements Serializable {

    private int checkItemNum;
    private String checkTime;
    private int nopassItemNum;

    private int passItemNum;

    private int restaurantOrgId;
    private int taskId;
    /**
     * taskState and taskType each sit beside a name string filled by its own setter; the bean does
     * not map codes to names, so a caller has to set both together.
     */
    private int taskState;
    private String taskStateName;
    private int taskType;
    private String taskTypeName;

    private int totalItemNum;

    /**
     * taskItemList is null until setTaskItemList runs, and the setter stores the given reference
     * rather than a copy.
     */
    private List<TaskItemListBean> taskItemList;

    public int getCheckItemNum() {
        return checkItemNum;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public int getNopassItemNum() {
        return nopassItemNum;
    }

    public int getPassItemNum() {
        return passItemNum;
    }

    public int getRestaurantOrgId() {
        return restaurantOrgId;
    }

    public int getTaskId() {
        return taskId;
    }

    public List<TaskItemListBean> getTaskItemList() {
        return taskItemList;
    }

    public int getTaskState() {
        return taskState;
    }

    public String getTaskStateName() {
        return taskStateName;
    }

    public int getTaskType() {
        return taskType;
    }

    public String getTaskTypeName() {
        return taskTypeName;
    }

    public int getTotalItemNum() {
        return totalItemNum;
    }

    public void setCheckItemNum(int checkItemNum) {
        this.checkItemNum = checkItemNum;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public void setNopassItemNum(int nopassItemNum) {
        this.nopassItemNum = nopassItemNum;
    }

    public void setPassItemNum(int passItemNum) {
        this.passItemNum = passItemNum;
    }

    public void setRestaurantOrgId(int restaurantOrgId) {
        this.restaurantOrgId = restaurantOrgId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setTaskItemList(List<TaskItemListBean> taskItemList) {
        this.taskItemList = taskItemList;
    }

    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }

    public void setTaskStateName(String taskStateName) {
        this.taskStateName = taskStateName;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setTaskTypeName(String taskTypeName) {
        this.taskTypeName = taskTypeName;
    }

    public void setTotalItemNum(int totalItemNum) {
        this.totalItemNum = totalItemNum;
    }

    @Override
    public String toString() {
        // Lists every field with taskItemList last, using the list's own toString, so the output
        // grows with the number of items.
        return "SelfWaitBean{" +
                "checkItemNum=" + checkItemNum +
                ", checkTime='" + checkTime + '\'' +
                ", nopassItemNum=" + nopassItemNum +
                ", passItemNum=" + passItemNum +
                ", restaurantOrgId=" + restaurantOrgId +
                ", taskId=" + taskId +
                ", taskState=" + taskState +
                ", taskStateName='" + taskStateName + '\'' +
                ", taskType=" + taskType +
                ", taskTypeName='" + taskTypeName + '\'' +
                ", totalItemNum=" + totalItemNum +
                ", taskItemList=" + taskItemList +
                '}';
    }
}
