/*
 * Bundles loose parameters into one Serializable object: an organisation id under two names, a
 * task id with int state and type codes, and a weekday and time-slot pair given as text. The
 * fields are independent, each accessor stores or returns its field with no checks, and toString
 * prints all seven.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

/**
 * taskState and taskType default to 0 when never set, so a 0 read back cannot be told apart from
 * an unset value.
 */
public class OtherParam implements Serializable {
    /**
     * 机构id
     */
    private String restaurantOrgId;
    /**
     * 操作id
     */
    private String taskId;
    /**
     * 操作状态
     */
    private int taskState;
    /**
     * 任务类型
     */
    private int taskType;

    /**
     * 一周时间
     */
    private String dayOfWeek;
    /**
     * 班次时间
     */
    private String timeSlot;
    /**
     * 机构id
     */
    private String orgId;

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    /**
     * Separate from restaurantOrgId even though both hold an organisation id; setting one never
     * fills the other.
     */
    public String getOrgId() {
        return orgId;
    }

    public String getRestaurantOrgId() {
        return restaurantOrgId;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getTaskState() {
        return taskState;
    }

    public int getTaskType() {
        return taskType;
    }

    /**
     * Returned as raw text; no parsing into a time range happens in this class.
     */
    public String getTimeSlot() {
        return timeSlot;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setRestaurantOrgId(String restaurantOrgId) {
        this.restaurantOrgId = restaurantOrgId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setTimeSlot(String timeSlot) {
        this.timeSlot = timeSlot;
    }

    @Override
    public String toString() {
        return "OtherParam{" +
                "restaurantOrgId='" + restaurantOrgId + '\'' +
                ", taskId='" + taskId + '\'' +
                ", taskState=" + taskState +
                ", taskType=" + taskType +
                ", dayOfWeek='" + dayOfWeek + '\'' +
                ", timeSlot='" + timeSlot + '\'' +
                ", orgId='" + orgId + '\'' +
                '}';
    }
}
