/*
 * Carries a set of counters (health, pass and no-pass, video equipment, user and offline-video
 * counts) and a pass percentage, as serializable data with one plain getter and setter per field.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

public class HomeCountBean implements Serializable {

    /**
     * Counters are ints that read 0 when never set, so a missing count cannot be told apart from a
     * real zero.
     */
    private int healthyNumber;
    private int noPassNumber;
    private int passNumber;
    private int videoEquiNumber;
    /**
     * The percentage is a String supplied from outside. The class does not compute it from
     * passNumber and noPassNumber, so it can disagree with them, and any formatting, such as a
     * percent sign, is whatever the caller stored.
     */
    private String passPercent;
    private int userNumber;
    private int noLineVidioNumber;

    public int getHealthyNumber() {
        return healthyNumber;
    }

    public int getNoPassNumber() {
        return noPassNumber;
    }

    public int getPassNumber() {
        return passNumber;
    }

    public int getVideoEquiNumber() {
        return videoEquiNumber;
    }

    public String getPassPercent() {
        return passPercent;
    }

    public int getUserNumber() {
        return userNumber;
    }

    public int getNoLineVidioNumber() {
        return noLineVidioNumber;
    }

    public void setHealthyNumber(int healthyNumber) {
        this.healthyNumber = healthyNumber;
    }

    public void setNoPassNumber(int noPassNumber) {
        this.noPassNumber = noPassNumber;
    }

    public void setPassNumber(int passNumber) {
        this.passNumber = passNumber;
    }

    public void setVideoEquiNumber(int videoEquiNumber) {
        this.videoEquiNumber = videoEquiNumber;
    }

    public void setPassPercent(String passPercent) {
        this.passPercent = passPercent;
    }

    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }

    public void setNoLineVidioNumber(int noLineVidioNumber) {
        this.noLineVidioNumber = noLineVidioNumber;
    }

    @Override
    public String toString() {
        return "HomeCountBean{" +
                "healthyNumber=" + healthyNumber +
                ", noPassNumber=" + noPassNumber +
                ", passNumber=" + passNumber +
                ", videoEquiNumber=" + videoEquiNumber +
                ", passPercent='" + passPercent + '\'' +
                ", userNumber=" + userNumber +
                ", noLineVidioNumber=" + noLineVidioNumber +
                '}';
    }
}
