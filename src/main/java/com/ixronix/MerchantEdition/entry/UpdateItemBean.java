/*
 * Pairs one execution item id with its result. Both values are Strings, so a numeric result must
 * be turned into text by the caller before being set. A list of these goes into UpdateCheckBean's
 * itemList.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

public class UpdateItemBean implements Serializable {

    private String exeItemResult; //执行结果
    private String executeItemId; //执行明细点ID

    public String getExeItemResult() {
        return exeItemResult;
    }

    public String getExecuteItemId() {
        return executeItemId;
    }

    public void setExeItemResult(String exeItemResult) {
        this.exeItemResult = exeItemResult;
    }

    public void setExecuteItemId(String executeItemId) {
        this.executeItemId = executeItemId;
    }

    @Override
    public String toString() {
        return "UpdateItemBean{" +
                "exeItemResult='" + exeItemResult + '\'' +
                ", executeItemId='" + executeItemId + '\'' +
                '}';
    }
}
