/*
 * Represents a second-level row shown under a SelfItemBean in an expandable list. It reports item
 * type 1 to the adapter and carries the same item, count, check-result and picture fields as its
 * parent, plus an isEnd flag. getPicsList creates its list on first use, so callers can add
 * pictures without a null check. toString prints every field except isEnd.
 */
package com.ixronix.MerchantEdition.entry;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelfItemChildrenBean implements Serializable, MultiItemEntity {
    private int checkItemNum;
    private String itemId;
    private String itemName;
    private String itemSeq;
    private int nopassItemNum;
    private int passItemNum;
    private int totalItemNum;
    private int taskId;
    private String taskItemId;
    private List<OrgPicListBean> picsList;
    private String checkPicUrl;
    private String checkRemark;
    private int checkResult;
    /**
     * Accessed through isEnd() and setEnd(boolean), so bean tools see a property named end. It
     * defaults to false.
     */
    private boolean isEnd;

    /**
     * Must differ from the parent's 0 so the adapter inflates a separate child layout. This class
     * implements only MultiItemEntity, not the expandable base, so it cannot have children of its
     * own.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    public int getCheckItemNum() {
        return checkItemNum;
    }

    public String getCheckPicUrl() {
        return checkPicUrl;
    }

    public String getCheckRemark() {
        return checkRemark;
    }

    public int getCheckResult() {
        return checkResult;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemSeq() {
        return itemSeq;
    }

    public int getNopassItemNum() {
        return nopassItemNum;
    }

    public int getPassItemNum() {
        return passItemNum;
    }

    /**
     * Replaces a null list with a new empty ArrayList and stores it. The first call after
     * construction, or after setPicsList(null), creates that list, and later calls return the same
     * instance, so additions made through it stay in this bean.
     */
    public List<OrgPicListBean> getPicsList() {
        if (picsList == null) {
            picsList = new ArrayList<>();
        }
        return picsList;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getTaskItemId() {
        return taskItemId;
    }

    public int getTotalItemNum() {
        return totalItemNum;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setCheckItemNum(int checkItemNum) {
        this.checkItemNum = checkItemNum;
    }

    public void setCheckPicUrl(String checkPicUrl) {
        this.checkPicUrl = checkPicUrl;
    }

    public void setCheckRemark(String checkRemark) {
        this.checkRemark = checkRemark;
    }

    public void setCheckResult(int checkResult) {
        this.checkResult = checkResult;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemSeq(String itemSeq) {
        this.itemSeq = itemSeq;
    }

    public void setNopassItemNum(int nopassItemNum) {
        this.nopassItemNum = nopassItemNum;
    }

    public void setPassItemNum(int passItemNum) {
        this.passItemNum = passItemNum;
    }

    /**
     * Stores the reference as given. null is allowed and becomes an empty list on the next
     * getPicsList call.
     */
    public void setPicsList(List<OrgPicListBean> picsList) {
        this.picsList = picsList;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setTaskItemId(String taskItemId) {
        this.taskItemId = taskItemId;
    }

    public void setTotalItemNum(int totalItemNum) {
        this.totalItemNum = totalItemNum;
    }

    @Override
    public String toString() {
        // Reads picsList directly rather than through getPicsList, so it prints picsList=null if
        // the getter was never called, and it does not print isEnd.
        return "SelfItemChildrenBean{" +
                "checkItemNum=" + checkItemNum +
                ", itemId='" + itemId + '\'' +
                ", itemName='" + itemName + '\'' +
                ", itemSeq='" + itemSeq + '\'' +
                ", nopassItemNum=" + nopassItemNum +
                ", passItemNum=" + passItemNum +
                ", totalItemNum=" + totalItemNum +
                ", taskId=" + taskId +
                ", taskItemId='" + taskItemId + '\'' +
                ", picsList=" + picsList +
                ", checkPicUrl='" + checkPicUrl + '\'' +
                ", checkRemark='" + checkRemark + '\'' +
                ", checkResult=" + checkResult +
                '}';
    }
}
