/*
 * Serializable dictionary entry with three independent string fields and no checks. Pickers show
 * value and send dictId back, so the two must come from the same entry.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

/**
 * One dictionary entry: dictId is the id sent back to the server, value the text shown,
 * code the entry's code within its dictionary type.
 */
public class DistInfoBean implements Serializable {
    private String dictId;
    private String value;
    private String code;

    public String getDictId() {
        return dictId;
    }

    public void setDictId(String dictId) {
        this.dictId = dictId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
