/*
 * Serializable task row holding an id, a numeric state with its display name, a type name, a check
 * time and three item counts. The ints default to 0 when omitted. The class does not derive one
 * count from the others.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

/**
 * One self-check task of a day, with its item counts.
 */
public class SelfCheckListBean implements Serializable {
    private String taskId;
    /**
     * Compared as a number; taskStateName carries the matching text.
     */
    private int taskState;
    private String taskStateName;
    private String taskTypeName;
    /**
     * Kept as text, not parsed.
     */
    private String checkTime;
    /**
     * The total items checked; the pass and fail counts are stored separately.
     */
    private int checkItemNum;
    private int passItemNum;
    private int nopassItemNum;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getTaskState() {
        return taskState;
    }

    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }

    public String getTaskStateName() {
        return taskStateName;
    }

    public void setTaskStateName(String taskStateName) {
        this.taskStateName = taskStateName;
    }

    public String getTaskTypeName() {
        return taskTypeName;
    }

    public void setTaskTypeName(String taskTypeName) {
        this.taskTypeName = taskTypeName;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public int getCheckItemNum() {
        return checkItemNum;
    }

    public void setCheckItemNum(int checkItemNum) {
        this.checkItemNum = checkItemNum;
    }

    public int getPassItemNum() {
        return passItemNum;
    }

    public void setPassItemNum(int passItemNum) {
        this.passItemNum = passItemNum;
    }

    public int getNopassItemNum() {
        return nopassItemNum;
    }

    public void setNopassItemNum(int nopassItemNum) {
        this.nopassItemNum = nopassItemNum;
    }
}
