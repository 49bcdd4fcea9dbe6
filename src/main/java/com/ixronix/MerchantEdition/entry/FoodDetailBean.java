/*
 * Bundles an organisation name, a weekday and a time slot with the list of FoodBean entries filed
 * under them, as serializable data with plain accessors.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;
import java.util.List;

public class FoodDetailBean implements Serializable {

    private String orgName;
    /**
     * Unlike in FoodBean, dayOfWeek and timeSlot are Strings here, so no numeric range applies to
     * them.
     */
    private String dayOfWeek;
    private String timeSlot;
    private List<FoodBean> list;

    public String getOrgName() {
        return orgName;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public String getTimeSlot() {
        return timeSlot;
    }

    /**
     * Returns the stored list itself, which is null if setList was never called.
     */
    public List<FoodBean> getList() {
        return list;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public void setTimeSlot(String timeSlot) {
        this.timeSlot = timeSlot;
    }

    public void setList(List<FoodBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "FoodDetailBean{" +
                "orgName='" + orgName + '\'' +
                ", dayOfWeek='" + dayOfWeek + '\'' +
                ", timeSlot='" + timeSlot + '\'' +
                ", list=" + list +
                '}';
    }
}
