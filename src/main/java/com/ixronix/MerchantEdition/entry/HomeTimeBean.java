/*
 * Serializable calendar day carrying a numeric state code together with its display name, plus the
 * date and the day number, both as text. The state stays 0 when the data leaves it out.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

/**
 * One day of the self-check calendar. taskState is the dictionary state (214, 215, 217 ...),
 * dayTime the date as yyyy-MM-dd and dayNum the day of the month as text.
 */
public class HomeTimeBean implements Serializable {
    /**
     * Compared against numeric dictionary codes, so it is kept as an int.
     */
    private int taskState;
    private String taskStateName;
    private String dayTime;
    /**
     * Text rather than a number, so it is shown as received.
     */
    private String dayNum;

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

    public String getDayTime() {
        return dayTime;
    }

    public void setDayTime(String dayTime) {
        this.dayTime = dayTime;
    }

    public String getDayNum() {
        return dayNum;
    }

    public void setDayNum(String dayNum) {
        this.dayNum = dayNum;
    }
}
