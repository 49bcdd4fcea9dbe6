/*
 * Pairs a rider id with a rider name as two Strings, with getters, setters and a toString for
 * logging.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

public class RiderBean implements Serializable {

    private String riderId;
    private String riderName;

    public String getRiderId() {
        return riderId;
    }

    public void setRiderId(String riderId) {
        this.riderId = riderId;
    }

    public String getRiderName() {
        return riderName;
    }

    public void setRiderName(String riderName) {
        this.riderName = riderName;
    }

    @Override
    public String toString() {
        // Both fields are wrapped in single quotes, so a null field appears as 'null'.
        return "RiderBean{" +
                "riderId='" + riderId + '\'' +
                ", riderName='" + riderName + '\'' +
                '}';
    }
}
