/*
 * Serializable key and value pair, both strings. Numeric counters stay text, so they are shown as
 * received.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

/**
 * One key/value pair of an IoT system's counters.
 */
public class ReturnsBean implements Serializable {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
