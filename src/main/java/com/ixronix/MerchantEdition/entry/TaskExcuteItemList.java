/*
 * Holds four string values, each set and read through its own accessor with no checks, and is the
 * element type of TaskExecuteListBean's itemList. Unset fields read null and print as null in
 * toString, wrapped in single quotes.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

public class TaskExcuteItemList implements Serializable {

    /**
     * exeItemResult is held as free text; nothing here limits it to fixed values.
     */
    private String exeItemResult;
    private String executeItemId;
    private String itemId;
    private String itemName;

    public String getExeItemResult() {
        return exeItemResult;
    }

    public String getExecuteItemId() {
        return executeItemId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setExeItemResult(String exeItemResult) {
        this.exeItemResult = exeItemResult;
    }

    public void setExecuteItemId(String executeItemId) {
        this.executeItemId = executeItemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    @Override
    public String toString() {
        return "TaskExcuteItemList{" +
                "exeItemResult='" + exeItemResult + '\'' +
                ", executeItemId='" + executeItemId + '\'' +
                ", itemId='" + itemId + '\'' +
                ", itemName='" + itemName + '\'' +
                '}';
    }
}
