/*
 * Serializable pair of a whole-number score and its text label for one chart bar. An unset score
 * stays 0.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

/**
 * One bar of the AI analysis chart: the score of one day and the day's label.
 */
public class AiBean implements Serializable {
    private int number;
    private String time;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
