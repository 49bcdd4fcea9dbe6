/*
 * Represents a first-level, expandable row of check items for a BaseRecyclerViewAdapterHelper
 * adapter. It reports item type 0 and level 0, and its SelfItemChildrenBean children are held by
 * the AbstractExpandableItem base class rather than by a field here. Its own fields carry the
 * item's identity, pass and no-pass counts, check result, pictures and related task items, each
 * through a plain getter and setter. No toString is overridden, so logging shows Object's default
 * class-and-hash form.
 */
package com.ixronix.MerchantEdition.entry;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 第一层级的可展开项, 子项为 SelfItemChildrenBean
 */
public class SelfItemBean extends
        AbstractExpandableItem<SelfItemChildrenBean> implements
        Serializable, MultiItemEntity {
    private int checkItemNum;
    private String itemId;
    private String itemName;
    private String itemSeq;
    private int nopassItemNum;
    private int passItemNum;
    private int totalItemNum;
    private int taskId;
    private String taskItemId;
    /**
     * Unlike in SelfItemChildrenBean, this list has no default and is never created lazily, so
     * getPicsList returns null until setPicsList is called.
     */
    private List<OrgPicListBean> picsList;
    private String checkPicUrl;
    private String checkRemark;
    private int checkResult;
    /**
     * Also null until set, so callers must check for null before iterating.
     */
    private List<TaskItemListBean> taskRelateList;

    /**
     * The adapter chooses a row layout from this value. It must stay different from the 1 returned
     * by SelfItemChildrenBean, or parent and child rows would share a layout.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Level 0 marks this row as the top of the expandable hierarchy, above its child rows.
     */
    @Override
    public int getLevel() {
        return 0;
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

    public List<OrgPicListBean> getPicsList() {
        return picsList;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getTaskItemId() {
        return taskItemId;
    }

    public List<TaskItemListBean> getTaskRelateList() {
        return taskRelateList;
    }

    public int getTotalItemNum() {
        return totalItemNum;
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

    public void setPicsList(List<OrgPicListBean> picsList) {
        this.picsList = picsList;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setTaskItemId(String taskItemId) {
        this.taskItemId = taskItemId;
    }

    public void setTaskRelateList(List<TaskItemListBean> taskRelateList) {
        this.taskRelateList = taskRelateList;
    }

    public void setTotalItemNum(int totalItemNum) {
        this.totalItemNum = totalItemNum;
    }
}
