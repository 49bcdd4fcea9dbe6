/*
 * Wraps one response made of an int code, a text value, an equiSysId and a list of ReturnsBean
 * entries, each reached through plain accessors. The list is stored and returned by reference, so
 * changes made through getReturns show up in the bean.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;
import java.util.List;

public class ConnectManagerBean implements Serializable {

    private int code;
    private String equiSysId;
    private String value;
    private List<ReturnsBean> returns;

    public int getCode() {
        return code;
    }

    public String getEquiSysId() {
        return equiSysId;
    }

    public List<ReturnsBean> getReturns() {
        return returns;
    }

    public String getValue() {
        return value;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setEquiSysId(String equiSysId) {
        this.equiSysId = equiSysId;
    }

    public void setReturns(List<ReturnsBean> returns) {
        this.returns = returns;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Prints returns through List.toString, or null when unset. equiSysId is printed without
     * quotes, while value is quoted.
     */
    @Override
    public String toString() {
        return "ConnectManagerBean{" +
                "code=" + code +
                ", equiSysId=" + equiSysId +
                ", value='" + value + '\'' +
                ", returns=" + returns +
                '}';
    }
}
