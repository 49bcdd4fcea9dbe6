package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

/**
 * Wraps a single string value that is set in the constructor and can be replaced through setYmd.
 * The value can be null, because nothing here checks it.
 */
public class TimePointData implements Serializable {
    private String Ymd;

    public TimePointData(String ymd) {
        Ymd = ymd;
    }

    public String getYmd() {
        return Ymd;
    }

    public void setYmd(String ymd) {
        Ymd = ymd;
    }

    @Override
    public String toString() {
        return "TimePointData{" +
                "Ymd='" + Ymd + '\'' +
                '}';
    }
}
