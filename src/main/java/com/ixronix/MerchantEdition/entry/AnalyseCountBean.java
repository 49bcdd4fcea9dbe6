/*
 * Carries five float values named for violation totals and daily figures, split between NoHat,
 * NoMask and an overall total, plus a time string, in a serializable bean with paired accessors
 * and a toString.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

public class AnalyseCountBean implements Serializable {

    /**
     * Values are floats, so whole counts print with a decimal point in toString (3 prints as 3.0),
     * and whole numbers above 16,777,216 cannot all be held exactly.
     */
    private float violationNoHatTotle;
    private float violationNoMaskTotle;
    /**
     * violationTotle is stored independently. Nothing here computes it from the NoHat and NoMask
     * fields, so keeping them consistent is up to the code that sets them.
     */
    private float violationTotle;
    /**
     * time is the only reference field and is null until set; the float fields default to 0.0.
     */
    private String time;
    private float violationNoHatDay;
    private float violationNoMaskDay;

    public float getViolationNoHatTotle() {
        return violationNoHatTotle;
    }

    public float getViolationNoMaskTotle() {
        return violationNoMaskTotle;
    }

    public float getViolationTotle() {
        return violationTotle;
    }

    public String getTime() {
        return time;
    }

    public float getViolationNoHatDay() {
        return violationNoHatDay;
    }

    public float getViolationNoMaskDay() {
        return violationNoMaskDay;
    }

    public void setViolationNoHatTotle(float violationNoHatTotle) {
        this.violationNoHatTotle = violationNoHatTotle;
    }

    public void setViolationNoMaskTotle(float violationNoMaskTotle) {
        this.violationNoMaskTotle = violationNoMaskTotle;
    }

    public void setViolationTotle(float violationTotle) {
        this.violationTotle = violationTotle;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setViolationNoHatDay(float violationNoHatDay) {
        this.violationNoHatDay = violationNoHatDay;
    }

    public void setViolationNoMaskDay(float violationNoMaskDay) {
        this.violationNoMaskDay = violationNoMaskDay;
    }

    @Override
    public String toString() {
        return "AnalyseCountBean{" +
                "violationNoHatTotle=" + violationNoHatTotle +
                ", violationNoMaskTotle=" + violationNoMaskTotle +
                ", violationTotle=" + violationTotle +
                ", time='" + time + '\'' +
                ", violationNoHatDay=" + violationNoHatDay +
                ", violationNoMaskDay=" + violationNoMaskDay +
                '}';
    }
}
