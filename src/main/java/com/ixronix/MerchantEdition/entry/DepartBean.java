/*
 * Serializable pair of a department id and its display name, used as a filter choice.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

/**
 * A department that company inspections can be filtered by.
 */
public class DepartBean implements Serializable {
    private String deptId;
    private String deptName;

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }
}
