/*
 * Holds one node of a tree: childList and taskHandleTypeList both contain further instances of
 * this same type, so an item can carry nested items to any depth. Besides its text and numeric
 * attributes, it keeps two independent result codes with non-zero defaults, a list of strings in
 * picsList, a list of LocalMedia objects from com.luck.picture.lib, and three rectification
 * fields. All state goes through plain getters and setters, except that the two nested-list
 * getters create an empty list on first use.
 */
package com.ixronix.MerchantEdition.entry;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaskCheckItemListBean implements Serializable {

    /**
     * isSuccess starts at -1 rather than 0, so a freshly built item can be told apart from one
     * explicitly set to 0. It is separate from success, and setting one never changes the other.
     */
    private int isSuccess = -1;//0-错误 ,1-正确  ,-1-默认
    private String itemId;
    private String itemName;
    private String itemSeq;
    private String itemRemark;
    /**
     * childList stays null until setChildList or getChildList fills it, so toString prints null
     * for an item whose children were never touched.
     */
    private List<TaskCheckItemListBean> childList;
    private List<TaskCheckItemListBean> taskHandleTypeList;
    private String createTime;
    private int defaultSelect;
    private int isKey;
    private String keyName;
    /**
     * parentItemId is an int while itemId is a String, so matching a child to its parent by these
     * ids needs a conversion. Unset int fields read 0.
     */
    private int operUserId;
    private int parentItemId;
    private int relateAttrId;
    private String updateTime;
    private String pointTypeName;
    private String note;
    private String handleTypeId;
    private String itemTypeName;
    private String taskId;
    private String taskItemId;
    private String taskTypeName;
    /**
     * success starts at 2 rather than 0 and is kept apart from isSuccess. Code that treats either
     * one as a yes/no flag must handle its default explicitly.
     */
    private int success=2;//2-未选择
    private String showTitle;
    private String remark;
    /**
     * picsList and mLocalMedia start as empty lists, but their setters accept null and their
     * getters never recreate a list, so a caller that sets null gets null back.
     */
    private List<String> picsList=new ArrayList<>();
    private List<LocalMedia> mLocalMedia=new ArrayList<>();
    /**
     * isRectific is a plain int that reads 0 until set, while rectificRemark and rectificUrl read
     * null.
     */
    private int isRectific;//是否需要整改
    private String rectificRemark;//意见描述
    private String rectificUrl;//整改信息

    public String getShowTitle() {
        return showTitle;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Returns the live list, not a copy, so adding to the result changes this bean.
     */
    public List<String> getPicsList() {
        return picsList;
    }

    public List<LocalMedia> getmLocalMedia() {
        return mLocalMedia;
    }

    public int getSuccess() {
        return success;
    }

    public List<TaskCheckItemListBean> getTaskHandleTypeList() {
        // Storing the new list in the field, not just returning it, is what makes additions
        // through the returned list persist. A later setTaskHandleTypeList(null) sends the next
        // call back into this branch.
        if (taskHandleTypeList==null) {
            taskHandleTypeList = new ArrayList<>();
        }
        return taskHandleTypeList;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskItemId() {
        return taskItemId;
    }

    public String getTaskTypeName() {
        return taskTypeName;
    }

    public String getItemTypeName() {
        return itemTypeName;
    }

    public void setRectificUrl(String rectificUrl) {
        this.rectificUrl = rectificUrl;
    }

    public int getIsRectific() {
        return isRectific;
    }

    public String getRectificRemark() {
        return rectificRemark;
    }

    public String getRectificUrl() {
        return rectificUrl;
    }


    public String getHandleTypeId() {
        return handleTypeId;
    }

    public void setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
    }

    public int getIsSuccess() {
        return isSuccess;
    }

    public String getNote() {
        return note;
    }

    public List<TaskCheckItemListBean> getChildList() {
        // Uses the same lazy creation as getTaskHandleTypeList, so callers can add children
        // without a null check, and the list built here becomes the bean's own.
        if (childList==null) {
            childList = new ArrayList<>();
        }
        return childList;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDefaultSelect() {
        return defaultSelect;
    }

    public int getIsKey() {
        return isKey;
    }

    public String getKeyName() {
        return keyName;
    }

    public int getOperUserId() {
        return operUserId;
    }

    public int getParentItemId() {
        return parentItemId;
    }

    public int getRelateAttrId() {
        return relateAttrId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getPointTypeName() {
        return pointTypeName;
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

    public String getItemRemark() {
        return itemRemark;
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

    public void setItemRemark(String itemRemark) {
        this.itemRemark = itemRemark;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    /**
     * Replaces the list reference wholesale. Passing null is allowed, and getChildList then
     * creates an empty list on its next call.
     */
    public void setChildList(List<TaskCheckItemListBean> childList) {
        this.childList = childList;
    }

    public void setTaskHandleTypeList(List<TaskCheckItemListBean> taskHandleTypeList) {
        this.taskHandleTypeList = taskHandleTypeList;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDefaultSelect(int defaultSelect) {
        this.defaultSelect = defaultSelect;
    }

    public void setIsKey(int isKey) {
        this.isKey = isKey;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void setOperUserId(int operUserId) {
        this.operUserId = operUserId;
    }

    public void setParentItemId(int parentItemId) {
        this.parentItemId = parentItemId;
    }

    public void setRelateAttrId(int relateAttrId) {
        this.relateAttrId = relateAttrId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setHandleTypeId(String handleTypeId) {
        this.handleTypeId = handleTypeId;
    }

    public void setItemTypeName(String itemTypeName) {
        this.itemTypeName = itemTypeName;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPicsList(List<String> picsList) {
        this.picsList = picsList;
    }

    public void setmLocalMedia(List<LocalMedia> mLocalMedia) {
        this.mLocalMedia = mLocalMedia;
    }

    public void setPointTypeName(String pointTypeName) {
        this.pointTypeName = pointTypeName;
    }

    public void setRectificRemark(String rectificRemark) {
        this.rectificRemark = rectificRemark;
    }

    public void setIsRectific(int isRectific) {
        this.isRectific = isRectific;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskItemId(String taskItemId) {
        this.taskItemId = taskItemId;
    }

    public void setTaskTypeName(String taskTypeName) {
        this.taskTypeName = taskTypeName;
    }

    @Override
    public String toString() {
        // Recurses into childList and taskHandleTypeList through each child's own toString, so the
        // output grows with the whole subtree. The structure must stay acyclic for this to finish.
        // success, picsList and mLocalMedia are not printed.
        return "TaskCheckItemListBean{" +
                "itemId='" + itemId + '\'' +
                ", itemName='" + itemName + '\'' +
                ", itemSeq='" + itemSeq + '\'' +
                ", itemRemark='" + itemRemark + '\'' +
                ", childList=" + childList +
                ", taskHandleTypeList=" + taskHandleTypeList +
                ", createTime='" + createTime + '\'' +
                ", defaultSelect=" + defaultSelect +
                ", isKey=" + isKey +
                ", keyName='" + keyName + '\'' +
                ", operUserId=" + operUserId +
                ", parentItemId=" + parentItemId +
                ", relateAttrId=" + relateAttrId +
                ", updateTime='" + updateTime + '\'' +
                ", pointTypeName='" + pointTypeName + '\'' +
                ", isSuccess=" + isSuccess +
                ", note='" + note + '\'' +
                ", handleTypeId='" + handleTypeId + '\'' +
                ", itemTypeName='" + itemTypeName + '\'' +
                ", taskId='" + taskId + '\'' +
                ", taskItemId='" + taskItemId + '\'' +
                ", taskTypeName='" + taskTypeName + '\'' +
                ", showTitle='" + showTitle + '\'' +
                ", remark='" + remark + '\'' +
                ", isRectific=" + isRectific +
                ", rectificRemark='" + rectificRemark + '\'' +
                ", rectificUrl='" + rectificUrl + '\'' +
                '}';
    }
}
