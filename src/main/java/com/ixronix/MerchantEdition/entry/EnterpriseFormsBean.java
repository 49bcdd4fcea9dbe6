/*
 * Serializable pair of a task id and its display name, offered as a choice when creating an
 * inspection.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

/**
 * A check task (form) that a company inspection can be created from.
 */
public class EnterpriseFormsBean implements Serializable {
    private String taskId;
    private String taskName;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }
}
