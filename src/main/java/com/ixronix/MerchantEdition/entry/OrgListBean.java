/*
 * Serializable shop record carrying identity, address, picture, manager, score, settlement and
 * closedown state, application reply and stop time. The int fields are numeric codes or flags that
 * default to 0 when the data omits them. The strings are stored as received.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

/**
 * 机构（餐厅）
 */
public class OrgListBean implements Serializable {

    private String orgId;
    private String orgName;
    private String orgAddress;
    private String orgPic;
    private String manageName;
    /**
     * A float, so a score can be fractional.
     */
    private float orgScore;
    /**
     * Int code compared as a number; 0 when unset.
     */
    private int settleIn;
    /**
     * Reply text for the shop's application, paired with applyAnswerTime.
     */
    private String applyAnswer;
    private String applyAnswerTime;
    /**
     * Int code compared as a number; 0 when unset.
     */
    private int closedownState;
    /**
     * Int flag rather than boolean, so values other than 0 and 1 pass through as they are.
     */
    private int isNew;
    /**
     * Kept as text, not parsed into a date.
     */
    private String stopTime;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgAddress() {
        return orgAddress;
    }

    public void setOrgAddress(String orgAddress) {
        this.orgAddress = orgAddress;
    }

    public String getOrgPic() {
        return orgPic;
    }

    public void setOrgPic(String orgPic) {
        this.orgPic = orgPic;
    }

    public String getManageName() {
        return manageName;
    }

    public void setManageName(String manageName) {
        this.manageName = manageName;
    }

    public float getOrgScore() {
        return orgScore;
    }

    public void setOrgScore(float orgScore) {
        this.orgScore = orgScore;
    }

    public int getSettleIn() {
        return settleIn;
    }

    public void setSettleIn(int settleIn) {
        this.settleIn = settleIn;
    }

    public String getApplyAnswer() {
        return applyAnswer;
    }

    public void setApplyAnswer(String applyAnswer) {
        this.applyAnswer = applyAnswer;
    }

    public String getApplyAnswerTime() {
        return applyAnswerTime;
    }

    public void setApplyAnswerTime(String applyAnswerTime) {
        this.applyAnswerTime = applyAnswerTime;
    }

    public int getClosedownState() {
        return closedownState;
    }

    public void setClosedownState(int closedownState) {
        this.closedownState = closedownState;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public String getStopTime() {
        return stopTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }
}
