/*
 * Groups thirty-seven lists of DistInfoBean, one per named category such as buildtype,
 * warninglevel or weekDay, in a single serializable bean. Each list is stored and handed back by
 * reference through its setter and getter, with no copying, filtering or defaulting. Whoever fills
 * the bean decides the contents, and every reader shares those same list objects. toString joins
 * the string form of every list into one line for inspection.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing succeeds only if each assigned List implementation and every DistInfoBean it holds
 * is itself serializable, because the declared type List does not require it. With no
 * serialVersionUID, Java derives one from the class shape, so adding or removing a category breaks
 * loading of instances serialized earlier.
 */
public class AllDistBean implements Serializable {
    /**
     * Each list field is null until its setter runs. Readers that iterate a category should expect
     * null for any category the filling code never set; an empty list is a separate, non-null
     * state.
     */
    private List<DistInfoBean> autostart;
    private List<DistInfoBean> belongindustry;
    /**
     * Nothing stops one list object from being assigned to two categories; both fields then share
     * it, and a change made through either getter shows up in both.
     */
    private List<DistInfoBean> buildpictype;
    private List<DistInfoBean> buildtype;
    private List<DistInfoBean> commonstate;
    private List<DistInfoBean> dealresult;
    private List<DistInfoBean> dealstate;
    private List<DistInfoBean> earltype;
    private List<DistInfoBean> equiSystem;
    private List<DistInfoBean> equistate;
    private List<DistInfoBean> eventtitle;
    private List<DistInfoBean> executeResult;
    private List<DistInfoBean> expertField;
    private List<DistInfoBean> fireStationType;
    private List<DistInfoBean> foodTime;
    private List<DistInfoBean> handlemodel;
    private List<DistInfoBean> handletype;
    private List<DistInfoBean> hazardclass;
    private List<DistInfoBean> informationtype;
    private List<DistInfoBean> menutype;
    private List<DistInfoBean> orgcategory;
    private List<DistInfoBean> orgproperty;
    private List<DistInfoBean> orgstate;
    private List<DistInfoBean> pollingtype;
    private List<DistInfoBean> resistantlevel;
    private List<DistInfoBean> stattoge;
    private List<DistInfoBean> structgrade;
    private List<DistInfoBean> systype;
    private List<DistInfoBean> taskstate;
    private List<DistInfoBean> tasktype;
    private List<DistInfoBean> usertype;
    private List<DistInfoBean> videobrand;
    private List<DistInfoBean> videostate;
    private List<DistInfoBean> violationtype;
    private List<DistInfoBean> warninglevel;
    private List<DistInfoBean> warningstate;
    private List<DistInfoBean> weekDay;

    /**
     * Getters return the stored list itself, so adding to or removing from the returned list
     * changes this bean and is visible to every other holder of that list.
     */
    public List<DistInfoBean> getAutostart() {
        return autostart;
    }

    public List<DistInfoBean> getBelongindustry() {
        return belongindustry;
    }

    public List<DistInfoBean> getBuildpictype() {
        return buildpictype;
    }

    public List<DistInfoBean> getBuildtype() {
        return buildtype;
    }

    public List<DistInfoBean> getCommonstate() {
        return commonstate;
    }

    public List<DistInfoBean> getDealresult() {
        return dealresult;
    }

    public List<DistInfoBean> getDealstate() {
        return dealstate;
    }

    public List<DistInfoBean> getEarltype() {
        return earltype;
    }

    /**
     * Mixed-case accessors such as getEquiSystem, getExecuteResult, getExpertField,
     * getFireStationType, getFoodTime and getWeekDay follow JavaBeans naming and give properties
     * spelled equiSystem, executeResult and so on. Binding by property name sees these exact
     * spellings, so renaming a field or accessor changes the name it is bound under.
     */
    public List<DistInfoBean> getEquiSystem() {
        return equiSystem;
    }

    public List<DistInfoBean> getEquistate() {
        return equistate;
    }

    public List<DistInfoBean> getEventtitle() {
        return eventtitle;
    }

    public List<DistInfoBean> getExecuteResult() {
        return executeResult;
    }

    public List<DistInfoBean> getExpertField() {
        return expertField;
    }

    public List<DistInfoBean> getFireStationType() {
        return fireStationType;
    }

    public List<DistInfoBean> getFoodTime() {
        return foodTime;
    }

    public List<DistInfoBean> getHandlemodel() {
        return handlemodel;
    }

    public List<DistInfoBean> getHandletype() {
        return handletype;
    }

    public List<DistInfoBean> getHazardclass() {
        return hazardclass;
    }

    public List<DistInfoBean> getInformationtype() {
        return informationtype;
    }

    public List<DistInfoBean> getMenutype() {
        return menutype;
    }

    public List<DistInfoBean> getOrgcategory() {
        return orgcategory;
    }

    public List<DistInfoBean> getOrgproperty() {
        return orgproperty;
    }

    public List<DistInfoBean> getOrgstate() {
        return orgstate;
    }

    public List<DistInfoBean> getPollingtype() {
        return pollingtype;
    }

    public List<DistInfoBean> getResistantlevel() {
        return resistantlevel;
    }

    public List<DistInfoBean> getStattoge() {
        return stattoge;
    }

    public List<DistInfoBean> getStructgrade() {
        return structgrade;
    }

    public List<DistInfoBean> getSystype() {
        return systype;
    }

    public List<DistInfoBean> getTaskstate() {
        return taskstate;
    }

    public List<DistInfoBean> getTasktype() {
        return tasktype;
    }

    public List<DistInfoBean> getUsertype() {
        return usertype;
    }

    public List<DistInfoBean> getVideobrand() {
        return videobrand;
    }

    public List<DistInfoBean> getVideostate() {
        return videostate;
    }

    public List<DistInfoBean> getViolationtype() {
        return violationtype;
    }

    public List<DistInfoBean> getWarninglevel() {
        return warninglevel;
    }

    public List<DistInfoBean> getWarningstate() {
        return warningstate;
    }

    public List<DistInfoBean> getWeekDay() {
        return weekDay;
    }

    /**
     * Setters keep the caller's list reference rather than a copy, so changes the caller later
     * makes to that list appear here. Passing null returns the category to its unset state.
     */
    public void setAutostart(List<DistInfoBean> autostart) {
        this.autostart = autostart;
    }

    public void setBelongindustry(List<DistInfoBean> belongindustry) {
        this.belongindustry = belongindustry;
    }

    public void setBuildpictype(List<DistInfoBean> buildpictype) {
        this.buildpictype = buildpictype;
    }

    public void setBuildtype(List<DistInfoBean> buildtype) {
        this.buildtype = buildtype;
    }

    public void setCommonstate(List<DistInfoBean> commonstate) {
        this.commonstate = commonstate;
    }

    public void setDealresult(List<DistInfoBean> dealresult) {
        this.dealresult = dealresult;
    }

    public void setDealstate(List<DistInfoBean> dealstate) {
        this.dealstate = dealstate;
    }

    public void setEarltype(List<DistInfoBean> earltype) {
        this.earltype = earltype;
    }

    public void setEquiSystem(List<DistInfoBean> equiSystem) {
        this.equiSystem = equiSystem;
    }

    public void setEquistate(List<DistInfoBean> equistate) {
        this.equistate = equistate;
    }

    public void setEventtitle(List<DistInfoBean> eventtitle) {
        this.eventtitle = eventtitle;
    }

    public void setExecuteResult(List<DistInfoBean> executeResult) {
        this.executeResult = executeResult;
    }

    public void setExpertField(List<DistInfoBean> expertField) {
        this.expertField = expertField;
    }

    public void setFireStationType(List<DistInfoBean> fireStationType) {
        this.fireStationType = fireStationType;
    }

    public void setFoodTime(List<DistInfoBean> foodTime) {
        this.foodTime = foodTime;
    }

    public void setHandlemodel(List<DistInfoBean> handlemodel) {
        this.handlemodel = handlemodel;
    }

    public void setHandletype(List<DistInfoBean> handletype) {
        this.handletype = handletype;
    }

    public void setHazardclass(List<DistInfoBean> hazardclass) {
        this.hazardclass = hazardclass;
    }

    public void setInformationtype(List<DistInfoBean> informationtype) {
        this.informationtype = informationtype;
    }

    public void setMenutype(List<DistInfoBean> menutype) {
        this.menutype = menutype;
    }

    public void setOrgcategory(List<DistInfoBean> orgcategory) {
        this.orgcategory = orgcategory;
    }

    public void setOrgproperty(List<DistInfoBean> orgproperty) {
        this.orgproperty = orgproperty;
    }

    public void setOrgstate(List<DistInfoBean> orgstate) {
        this.orgstate = orgstate;
    }

    public void setPollingtype(List<DistInfoBean> pollingtype) {
        this.pollingtype = pollingtype;
    }

    public void setResistantlevel(List<DistInfoBean> resistantlevel) {
        this.resistantlevel = resistantlevel;
    }

    public void setStattoge(List<DistInfoBean> stattoge) {
        this.stattoge = stattoge;
    }

    public void setStructgrade(List<DistInfoBean> structgrade) {
        this.structgrade = structgrade;
    }

    public void setSystype(List<DistInfoBean> systype) {
        this.systype = systype;
    }

    public void setTaskstate(List<DistInfoBean> taskstate) {
        this.taskstate = taskstate;
    }

    public void setTasktype(List<DistInfoBean> tasktype) {
        this.tasktype = tasktype;
    }

    public void setUsertype(List<DistInfoBean> usertype) {
        this.usertype = usertype;
    }

    public void setVideobrand(List<DistInfoBean> videobrand) {
        this.videobrand = videobrand;
    }

    public void setVideostate(List<DistInfoBean> videostate) {
        this.videostate = videostate;
    }

    public void setViolationtype(List<DistInfoBean> violationtype) {
        this.violationtype = violationtype;
    }

    public void setWarninglevel(List<DistInfoBean> warninglevel) {
        this.warninglevel = warninglevel;
    }

    public void setWarningstate(List<DistInfoBean> warningstate) {
        this.warningstate = warningstate;
    }

    public void setWeekDay(List<DistInfoBean> weekDay) {
        this.weekDay = weekDay;
    }

    /**
     * Printing this bean calls toString on every element of every list, so the cost grows with the
     * total number of entries across all thirty-seven categories. A list shared by two categories
     * is printed twice.
     */
    @Override
    public String toString() {
        // Fields are printed in a different order from their declarations, starting with dealstate
        // and ending with weekDay, so search the output by name rather than by position. Each list
        // renders through its own toString, which standard lists format as bracketed,
        // comma-separated elements; an unset category renders as null.
        return "AllDistBean{" +
                "dealstate=" + dealstate +
                ", belongindustry=" + belongindustry +
                ", expertField=" + expertField +
                ", resistantlevel=" + resistantlevel +
                ", menutype=" + menutype +
                ", equiSystem=" + equiSystem +
                ", orgcategory=" + orgcategory +
                ", autostart=" + autostart +
                ", orgproperty=" + orgproperty +
                ", informationtype=" + informationtype +
                ", earltype=" + earltype +
                ", videobrand=" + videobrand +
                ", hazardclass=" + hazardclass +
                ", warningstate=" + warningstate +
                ", buildpictype=" + buildpictype +
                ", videostate=" + videostate +
                ", structgrade=" + structgrade +
                ", buildtype=" + buildtype +
                ", violationtype=" + violationtype +
                ", commonstate=" + commonstate +
                ", warninglevel=" + warninglevel +
                ", stattoge=" + stattoge +
                ", pollingtype=" + pollingtype +
                ", systype=" + systype +
                ", dealresult=" + dealresult +
                ", fireStationType=" + fireStationType +
                ", orgstate=" + orgstate +
                ", equistate=" + equistate +
                ", handletype=" + handletype +
                ", handlemodel=" + handlemodel +
                ", usertype=" + usertype +
                ", taskstate=" + taskstate +
                ", tasktype=" + tasktype +
                ", eventtitle=" + eventtitle +
                ", foodTime=" + foodTime +
                ", weekDay=" + weekDay +
                '}';
    }
}
