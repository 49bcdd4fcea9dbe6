/*
 * Describes one check item for the expandable list adapter of the BaseRecyclerViewAdapterHelper
 * library. Its counters, self-check result and child list are plain fields filled through setters,
 * and no method here computes one value from another. getItemType and getLevel each return the
 * constant 0, so the adapter treats every instance as the same type at the top level. getPicsList
 * creates its list on first use, while taskRelateList is returned exactly as it was set.
 */
package com.ixronix.MerchantEdition.entry;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaskItemListBean extends AbstractExpandableItem<SelfItemChildrenBean>
        implements Serializable, MultiItemEntity {

    /**
     * Nothing links checkItemNum, nopassItemNum, passItemNum and totalItemNum. For example,
     * setting pass 3 and fail 1 leaves totalItemNum at whatever was stored, even 0.
     */
    private int checkItemNum;
    private String itemId;
    private String itemName;
    private String itemSeq;
    private int nopassItemNum;//异常数量
    private int passItemNum;//正常数量
    private int totalItemNum;//总共数量
    /**
     * This is a plain field. Nothing here passes it to the base class's own sub-item list, so
     * expanding the item in the adapter does not show these children unless other code copies them
     * there.
     */
    private List<SelfItemChildrenBean> taskRelateList;//子项目列表
    private int taskId;//巡检点ID
    private String taskItemId;//巡检点明细ID
    private List<OrgPicListBean> picsList;
    private String checkPicUrl;//自检完成图片地址
    private String checkRemark;//自检描述
    private int checkResult;//自检结果
    /**
     * parentId is left out of toString, so logged output never shows it.
     */
    private int parentId;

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

    public int getParentId() {
        return parentId;
    }

    public int getPassItemNum() {
        return passItemNum;
    }

    /**
     * An unset or null picsList is replaced with a new empty ArrayList that is stored in the
     * field. Callers can therefore add pictures to the returned list directly and the additions
     * stay on this object. After setPicsList(null), the next call creates a new empty list.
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

    /**
     * Unlike getPicsList, this can return null when no list was set, so callers must check before
     * iterating.
     */
    public List<SelfItemChildrenBean> getTaskRelateList() {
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

    public void setParentId(int parentId) {
        this.parentId = parentId;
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

    public void setTaskRelateList(List<SelfItemChildrenBean> taskRelateList) {
        this.taskRelateList = taskRelateList;
    }

    public void setTotalItemNum(int totalItemNum) {
        this.totalItemNum = totalItemNum;
    }

    /**
     * Every instance reports item type 0. Mixing it with other item types in one adapter needs a
     * different value here.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Level 0 marks this as a top-level entry in the expandable adapter.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public String toString() {
        return "TaskItemListBean{" +
                "checkItemNum=" + checkItemNum +
                ", itemId='" + itemId + '\'' +
                ", itemName='" + itemName + '\'' +
                ", itemSeq='" + itemSeq + '\'' +
                ", nopassItemNum=" + nopassItemNum +
                ", passItemNum=" + passItemNum +
                ", totalItemNum=" + totalItemNum +
                ", taskRelateList=" + taskRelateList +
                ", taskId=" + taskId +
                ", taskItemId='" + taskItemId + '\'' +
                ", picsList=" + picsList +
                ", checkPicUrl='" + checkPicUrl + '\'' +
                ", checkRemark='" + checkRemark + '\'' +
                ", checkResult='" + checkResult + '\'' +
                '}';
    }
}
