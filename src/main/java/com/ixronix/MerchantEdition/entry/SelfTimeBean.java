/*
 * Groups four counts (checkNum, nopassNum, passNum, totalNum) with a list of HomeTimeBean children
 * as a Serializable value. totalNum is stored as given, not computed from the other counts or from
 * the list size.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;
import java.util.List;

public class SelfTimeBean implements Serializable {

    private int checkNum;
    private int nopassNum;
    private int passNum;
    private int totalNum;
    /**
     * childList starts as null, and the setter keeps the caller's list reference, so later changes
     * to that list show through getChildList.
     */
    private List<HomeTimeBean> childList;

    public int getCheckNum() {
        return checkNum;
    }

    public List<HomeTimeBean> getChildList() {
        return childList;
    }

    public int getNopassNum() {
        return nopassNum;
    }

    public int getPassNum() {
        return passNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setCheckNum(int checkNum) {
        this.checkNum = checkNum;
    }

    public void setChildList(List<HomeTimeBean> childList) {
        this.childList = childList;
    }

    public void setNopassNum(int nopassNum) {
        this.nopassNum = nopassNum;
    }

    public void setPassNum(int passNum) {
        this.passNum = passNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    @Override
    public String toString() {
        // Includes childList through the list's own toString, and prints null when it was never
        // set.
        return "SelfTimeBean{" +
                "checkNum=" + checkNum +
                ", nopassNum=" + nopassNum +
                ", passNum=" + passNum +
                ", totalNum=" + totalNum +
                ", childList=" + childList +
                '}';
    }
}
