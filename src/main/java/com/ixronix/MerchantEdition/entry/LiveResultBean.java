/*
 * Serializable reply pairing an int code with a data string. The code decides how data is read.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

/**
 * Answer of the video address check: code 10 means data is the play address, any other code
 * means data is a message to show.
 */
public class LiveResultBean implements Serializable {
    /**
     * Defaults to 0 when missing, which counts as "not 10", so data is then treated as a message.
     */
    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
