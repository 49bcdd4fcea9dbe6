/*
 * Represents one node in a tree of task data: a task row, a child item or a content entry, with
 * shop, task, count and result fields held as plain values. Nesting runs two ways: childItemList
 * and itemList hold further EnterpriseChildrenBean objects, and the inherited
 * AbstractExpandableItem sub-item list holds EnterpriseListBean rows for an expandable adapter.
 * The list getters create empty lists on demand, so reading them never yields null, while toString
 * reads the raw fields. getItemType and getLevel report the fixed value 0 to the adapter.
 */
package com.ixronix.MerchantEdition.entry;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Extending AbstractExpandableItem gives the bean the library's expanded flag and a sub-item list
 * typed to EnterpriseListBean, and MultiItemEntity lets a multi-type adapter pick a layout from
 * getItemType.
 */
public class EnterpriseChildrenBean extends AbstractExpandableItem<EnterpriseListBean> implements Serializable, MultiItemEntity {
    private String checkTime;//任务执行开始时间
    private String checkUserIds;//巡检人id
    private String executeId;//巡检任务id
    /**
     * executeResult is a numeric code, and executeResultName carries a separate text for it;
     * nothing here keeps the two in step.
     */
    private int executeResult;
    private String checkUserNames;// 巡检人
    private String createTime;
    private String executeNo;// 巡检任务编号
    private String orgId;//组织ID
    private String orgPic;
    private String shopId;//店铺
    private String shopName;//店铺名称
    private String taskId;//巡检模型
    private String taskName;//巡检模型名称
    private String executeResultName;//状态
    private int abnormalContent;//异常内容
    /**
     * The content counts are stored as given, and totalContent is not derived here from the
     * normal, abnormal and unchecked counts.
     */
    private int totalContent;
    private int uncheckContent;
    private double totalPenalty;
    private String itemPid;
    private String itemPidName;//标题
    private int normalContent;//正常内容
    /**
     * Stored as received, with no range or scale enforced here.
     */
    private float passRate;//百分比
    private String updateTime;
    private String itemName;//标题
    private String itemId;
    /**
     * Held as an int, and the class gives no meaning to its values.
     */
    private int isAuthority;
    private String contentDetail;
    private String contentId;
    private String resultLevel;//是否正常
    /**
     * Has no lazy default, so getCheckHandle returns null until set, and toString leaves this
     * field out.
     */
    private CheckHandleBean checkHandle;
    //子任务
    private List<EnterpriseChildrenBean> childItemList;
    private List<EnterpriseChildrenBean> itemList;
    /**
     * Declared as ArrayList, unlike the other lists, so its getter and setter use the concrete
     * type and callers must pass an ArrayList.
     */
    private ArrayList<NormalContentListBean> nomalContentList;
    private List<NormalContentListBean> adnomalContentList;

    public int getAbnormalContent() {
        return abnormalContent;
    }

    public List<NormalContentListBean> getAdnomalContentList() {
        // Creates and stores an empty list on the first call, so a caller can add to the returned
        // list and see the change on later calls.
        if (adnomalContentList==null){
            adnomalContentList=new ArrayList<>();
        }
        return adnomalContentList;
    }

    public CheckHandleBean getCheckHandle() {
        return checkHandle;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public String getCheckUserIds() {
        return checkUserIds;
    }

    public String getCheckUserNames() {
        return checkUserNames;
    }

    public List<EnterpriseChildrenBean> getChildItemList() {
        // Uses the same on-demand creation as the other list getters, so a child tree built by
        // adding to this list stays attached to this bean.
        if (childItemList==null){
            childItemList=new ArrayList<>();
        }
        return childItemList;
    }

    public String getContentDetail() {
        return contentDetail;
    }

    public String getContentId() {
        return contentId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getExecuteId() {
        return executeId;
    }

    public String getExecuteNo() {
        return executeNo;
    }

    public int getExecuteResult() {
        return executeResult;
    }

    public String getExecuteResultName() {
        return executeResultName;
    }

    /**
     * executeStart is declared at the end of the class, has no lazy default and is not part of the
     * toString output.
     */
    public String getExecuteStart() {
        return executeStart;
    }

    public int getIsAuthority() {
        return isAuthority;
    }

    public String getItemId() {
        return itemId;
    }

    public List<EnterpriseChildrenBean> getItemList() {
        // Returns the stored list, or a new empty one kept for later calls, and never null.
        if (itemList==null){
            itemList=new ArrayList<>();
        }
        return itemList;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemPid() {
        return itemPid;
    }

    public String getItemPidName() {
        return itemPidName;
    }

    public ArrayList<NormalContentListBean> getNomalContentList() {
        // The created list is an ArrayList, to match the field's concrete type.
        if (nomalContentList==null){
            nomalContentList=new ArrayList<>();
        }
        return nomalContentList;
    }

    public int getNormalContent() {
        return normalContent;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgPic() {
        return orgPic;
    }

    public float getPassRate() {
        return passRate;
    }

    public String getResultLevel() {
        return resultLevel;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public int getTotalContent() {
        return totalContent;
    }

    public double getTotalPenalty() {
        return totalPenalty;
    }

    public int getUncheckContent() {
        return uncheckContent;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setAbnormalContent(int abnormalContent) {
        this.abnormalContent = abnormalContent;
    }

    /**
     * Replaces the list reference outright; passing null makes the next getAdnomalContentList call
     * create a fresh empty list.
     */
    public void setAdnomalContentList(List<NormalContentListBean> adnomalContentList) {
        this.adnomalContentList = adnomalContentList;
    }

    public void setCheckHandle(CheckHandleBean checkHandle) {
        this.checkHandle = checkHandle;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public void setCheckUserIds(String checkUserIds) {
        this.checkUserIds = checkUserIds;
    }

    public void setCheckUserNames(String checkUserNames) {
        this.checkUserNames = checkUserNames;
    }

    /**
     * Passing null clears the tree, and the next getChildItemList call then starts a new empty
     * list.
     */
    public void setChildItemList(List<EnterpriseChildrenBean> childItemList) {
        this.childItemList = childItemList;
    }

    public void setContentDetail(String contentDetail) {
        this.contentDetail = contentDetail;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExecuteId(String executeId) {
        this.executeId = executeId;
    }

    public void setExecuteNo(String executeNo) {
        this.executeNo = executeNo;
    }

    public void setExecuteResult(int executeResult) {
        this.executeResult = executeResult;
    }

    public void setExecuteResultName(String executeResultName) {
        this.executeResultName = executeResultName;
    }

    public void setExecuteStart(String executeStart) {
        this.executeStart = executeStart;
    }

    public void setIsAuthority(int isAuthority) {
        this.isAuthority = isAuthority;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemList(List<EnterpriseChildrenBean> itemList) {
        this.itemList = itemList;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemPid(String itemPid) {
        this.itemPid = itemPid;
    }

    public void setItemPidName(String itemPidName) {
        this.itemPidName = itemPidName;
    }

    /**
     * Requires an ArrayList, so a List from elsewhere must first be copied into one.
     */
    public void setNomalContentList(ArrayList<NormalContentListBean> nomalContentList) {
        this.nomalContentList = nomalContentList;
    }

    public void setNormalContent(int normalContent) {
        this.normalContent = normalContent;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrgPic(String orgPic) {
        this.orgPic = orgPic;
    }

    public void setPassRate(float passRate) {
        this.passRate = passRate;
    }

    public void setResultLevel(String resultLevel) {
        this.resultLevel = resultLevel;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTotalContent(int totalContent) {
        this.totalContent = totalContent;
    }

    public void setTotalPenalty(double totalPenalty) {
        this.totalPenalty = totalPenalty;
    }

    public void setUncheckContent(int uncheckContent) {
        this.uncheckContent = uncheckContent;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // Prints every field except checkHandle and executeStart, reading the lists directly: a
        // list never fetched or set prints as null, and nested children print their own subtrees,
        // so the output grows with the depth of the tree.
        return "EnterpriseChildrenBean{" +
                "checkTime='" + checkTime + '\'' +
                ", checkUserIds='" + checkUserIds + '\'' +
                ", executeId='" + executeId + '\'' +
                ", executeResult=" + executeResult +
                ", checkUserNames='" + checkUserNames + '\'' +
                ", createTime='" + createTime + '\'' +
                ", executeNo='" + executeNo + '\'' +
                ", orgId='" + orgId + '\'' +
                ", orgPic='" + orgPic + '\'' +
                ", shopId='" + shopId + '\'' +
                ", shopName='" + shopName + '\'' +
                ", taskId='" + taskId + '\'' +
                ", taskName='" + taskName + '\'' +
                ", executeResultName='" + executeResultName + '\'' +
                ", abnormalContent=" + abnormalContent +
                ", totalContent=" + totalContent +
                ", uncheckContent=" + uncheckContent +
                ", totalPenalty=" + totalPenalty +
                ", itemPid='" + itemPid + '\'' +
                ", itemPidName='" + itemPidName + '\'' +
                ", normalContent=" + normalContent +
                ", passRate=" + passRate +
                ", updateTime='" + updateTime + '\'' +
                ", itemName='" + itemName + '\'' +
                ", itemId='" + itemId + '\'' +
                ", isAuthority=" + isAuthority +
                ", contentDetail='" + contentDetail + '\'' +
                ", contentId='" + contentId + '\'' +
                ", resultLevel='" + resultLevel + '\'' +
                ", childItemList=" + childItemList +
                ", itemList=" + itemList +
                ", nomalContentList=" + nomalContentList +
                ", adnomalContentList=" + adnomalContentList +
                '}';
    }

    @Override
    public int getItemType() {
        // Always 0, the same type EnterpriseTitleBean reports, so an adapter keyed on item type
        // gives both the same layout; EnterpriseListBean uses 1.
        return 0;
    }

    @Override
    public int getLevel() {
        // Fixed at 0, so the expandable adapter treats every instance as a top-level node,
        // wherever it sits in childItemList or itemList.
        return 0;
    }
    private String executeStart;//巡检开始时间
}
