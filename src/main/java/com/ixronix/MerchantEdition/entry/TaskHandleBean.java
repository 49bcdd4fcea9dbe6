/*
 * Holds one handling record as flat mutable state: ids and codes as ints, texts and times as
 * strings, and four lists of TaskCheckItemListBean named for the key/normal and pass/nopass
 * combinations. Each list has a separate int counter, and no method links a counter to its list,
 * so callers set both and decide which to trust. The lists start empty, while every int reads 0
 * and every string reads null until set. toString prints most fields and walks each list into its
 * items' nested trees.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaskHandleBean implements Serializable {

    /**
     * chgBeforeTime and the other time values stay unparsed strings, so the caller handles
     * ordering or formatting them.
     */
    private String chgBeforeTime;
    private String createTime;
    /**
     * handleModel and handleState are int codes with matching text in handleModelName and
     * handleStateName. Nothing here derives one from the other, so updating a code without its
     * name leaves them out of step.
     */
    private int handleModel;
    private String handleModelName;
    private String handleOpinions;
    /**
     * handleOrgId and restaurantOrgId are separate int ids, and nothing here relates them.
     */
    private int handleOrgId;
    /**
     * handlePic and handleVideo each hold one string as given; nothing here splits or checks it.
     */
    private String handlePic;
    private int handleState;
    private String handleStateName;
    private String handleTime;
    private int handleType;
    /**
     * nopassTypeIds and passTypeIds are single strings. Nothing here splits them or ties them to
     * the item lists below, so the two forms can disagree.
     */
    private String nopassTypeIds;
    private int operUserId;
    private String passTypeIds;
    /**
     * preHandleId, like taskHandleId, is a primitive int, so an unset value reads 0 rather than
     * null.
     */
    private int preHandleId;
    private int restaurantOrgId;
    private String resultDesc;
    private int taskHandleId;
    private String taskId;
    private String updateTime;
    private int checkResult;
    /**
     * handleTypeId is an int here, while TaskCheckItemListBean stores its handleTypeId as a
     * String, so matching items to this record by that id needs a conversion.
     */
    private int handleTypeId;
    private int taskTypeId;
    private String taskTypeName;
    /**
     * state is a separate int from handleState. Both read 0 when unset, and neither is derived
     * from the other.
     */
    private int state;
    private String handleVideo;
    /**
     * infoConfirm and resultedConfirm are strings, not booleans, so the meaning of their values
     * lives with the callers.
     */
    private String infoConfirm;
    private String resultedConfirm;
    private String handleName;
    /**
     * The four lists start as empty ArrayLists, so the getters return a usable list on a fresh
     * bean. However, the setters accept null and the getters hand back whatever is stored, with no
     * lazy re-creation like TaskCheckItemListBean's nested lists.
     */
    private List<TaskCheckItemListBean> normalPassTypeList=new ArrayList<>();
    private List<TaskCheckItemListBean> keyNopassTypeList=new ArrayList<>();
    private List<TaskCheckItemListBean> keyPassTypeList=new ArrayList<>();
    private List<TaskCheckItemListBean> normalNopassTypeList=new ArrayList<>();
    /**
     * These counters are independent ints: adding to a list through its getter leaves its counter
     * unchanged, and setting a counter never resizes a list. None of them appears in toString.
     */
    private int normalPassTypeNum;
    private int keyNopassTypeNum;
    private int keyPassTypeNum;
    private int normalNopassTypeNum;

    public int getNormalPassTypeNum() {
        return normalPassTypeNum;
    }

    public int getKeyNopassTypeNum() {
        return keyNopassTypeNum;
    }

    public int getKeyPassTypeNum() {
        return keyPassTypeNum;
    }

    public int getNormalNopassTypeNum() {
        return normalNopassTypeNum;
    }

    public void setNormalPassTypeNum(int normalPassTypeNum) {
        this.normalPassTypeNum = normalPassTypeNum;
    }

    public void setKeyNopassTypeNum(int keyNopassTypeNum) {
        this.keyNopassTypeNum = keyNopassTypeNum;
    }

    public void setKeyPassTypeNum(int keyPassTypeNum) {
        this.keyPassTypeNum = keyPassTypeNum;
    }

    public void setNormalNopassTypeNum(int normalNopassTypeNum) {
        this.normalNopassTypeNum = normalNopassTypeNum;
    }

    /**
     * handleStateName is left out of toString, so only the numeric handleState shows in logs.
     */
    public String getHandleStateName() {
        return handleStateName;
    }

    public void setHandleStateName(String handleStateName) {
        this.handleStateName = handleStateName;
    }

    public int getCheckResult() {
        return checkResult;
    }

    public String getChgBeforeTime() {
        return chgBeforeTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getHandleModel() {
        return handleModel;
    }

    public String getHandleModelName() {
        return handleModelName;
    }

    public String getHandleOpinions() {
        return handleOpinions;
    }

    public int getHandleOrgId() {
        return handleOrgId;
    }

    public String getHandlePic() {
        return handlePic;
    }

    public int getHandleState() {
        return handleState;
    }

    public String getHandleTime() {
        return handleTime;
    }

    public int getHandleType() {
        return handleType;
    }

    public int getHandleTypeId() {
        return handleTypeId;
    }

    public String getHandleVideo() {
        return handleVideo;
    }

    public String getInfoConfirm() {
        return infoConfirm;
    }

    public String getNopassTypeIds() {
        return nopassTypeIds;
    }

    public int getOperUserId() {
        return operUserId;
    }

    public String getPassTypeIds() {
        return passTypeIds;
    }

    public int getPreHandleId() {
        return preHandleId;
    }

    public int getRestaurantOrgId() {
        return restaurantOrgId;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public String getResultedConfirm() {
        return resultedConfirm;
    }

    public int getState() {
        return state;
    }

    public int getTaskHandleId() {
        return taskHandleId;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getTaskTypeId() {
        return taskTypeId;
    }

    public String getTaskTypeName() {
        return taskTypeName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getHandleName() {
        return handleName;
    }

    /**
     * Returns the live list, so items added through it become part of this bean and of its
     * toString output.
     */
    public List<TaskCheckItemListBean> getNormalPassTypeList() {
        return normalPassTypeList;
    }

    public List<TaskCheckItemListBean> getKeyNopassTypeList() {
        return keyNopassTypeList;
    }

    public List<TaskCheckItemListBean> getKeyPassTypeList() {
        return keyPassTypeList;
    }

    public List<TaskCheckItemListBean> getNormalNopassTypeList() {
        return normalNopassTypeList;
    }

    public void setCheckResult(int checkResult) {
        this.checkResult = checkResult;
    }

    public void setChgBeforeTime(String chgBeforeTime) {
        this.chgBeforeTime = chgBeforeTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setHandleModel(int handleModel) {
        this.handleModel = handleModel;
    }

    public void setHandleModelName(String handleModelName) {
        this.handleModelName = handleModelName;
    }

    public void setHandleOpinions(String handleOpinions) {
        this.handleOpinions = handleOpinions;
    }

    public void setHandleOrgId(int handleOrgId) {
        this.handleOrgId = handleOrgId;
    }

    public void setHandlePic(String handlePic) {
        this.handlePic = handlePic;
    }

    public void setHandleState(int handleState) {
        this.handleState = handleState;
    }

    public void setHandleTime(String handleTime) {
        this.handleTime = handleTime;
    }

    public void setHandleType(int handleType) {
        this.handleType = handleType;
    }

    public void setHandleTypeId(int handleTypeId) {
        this.handleTypeId = handleTypeId;
    }

    public void setHandleVideo(String handleVideo) {
        this.handleVideo = handleVideo;
    }

    public void setInfoConfirm(String infoConfirm) {
        this.infoConfirm = infoConfirm;
    }

    public void setNopassTypeIds(String nopassTypeIds) {
        this.nopassTypeIds = nopassTypeIds;
    }

    public void setOperUserId(int operUserId) {
        this.operUserId = operUserId;
    }

    public void setPassTypeIds(String passTypeIds) {
        this.passTypeIds = passTypeIds;
    }

    public void setPreHandleId(int preHandleId) {
        this.preHandleId = preHandleId;
    }

    public void setRestaurantOrgId(int restaurantOrgId) {
        this.restaurantOrgId = restaurantOrgId;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public void setResultedConfirm(String resultedConfirm) {
        this.resultedConfirm = resultedConfirm;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTaskHandleId(int taskHandleId) {
        this.taskHandleId = taskHandleId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskTypeId(int taskTypeId) {
        this.taskTypeId = taskTypeId;
    }

    public void setTaskTypeName(String taskTypeName) {
        this.taskTypeName = taskTypeName;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setHandleName(String handleName) {
        this.handleName = handleName;
    }

    /**
     * Replaces the list reference; the matching counter, normalPassTypeNum, is not recomputed.
     */
    public void setNormalPassTypeList(List<TaskCheckItemListBean> normalPassTypeList) {
        this.normalPassTypeList = normalPassTypeList;
    }

    public void setKeyNopassTypeList(List<TaskCheckItemListBean> keyNopassTypeList) {
        this.keyNopassTypeList = keyNopassTypeList;
    }

    public void setKeyPassTypeList(List<TaskCheckItemListBean> keyPassTypeList) {
        this.keyPassTypeList = keyPassTypeList;
    }

    public void setNormalNopassTypeList(List<TaskCheckItemListBean> normalNopassTypeList) {
        this.normalNopassTypeList = normalNopassTypeList;
    }

    @Override
    public String toString() {
        // taskId is concatenated without the single quotes used for the other strings. Each list
        // prints through TaskCheckItemListBean.toString, which recurses into that item's children,
        // so the output size follows the whole item tree.
        return "TaskHandleBean{" +
                "chgBeforeTime='" + chgBeforeTime + '\'' +
                ", createTime='" + createTime + '\'' +
                ", handleModel=" + handleModel +
                ", handleModelName='" + handleModelName + '\'' +
                ", handleOpinions='" + handleOpinions + '\'' +
                ", handleOrgId=" + handleOrgId +
                ", handlePic='" + handlePic + '\'' +
                ", handleState=" + handleState +
                ", handleTime='" + handleTime + '\'' +
                ", handleType=" + handleType +
                ", nopassTypeIds='" + nopassTypeIds + '\'' +
                ", operUserId=" + operUserId +
                ", passTypeIds='" + passTypeIds + '\'' +
                ", preHandleId=" + preHandleId +
                ", restaurantOrgId=" + restaurantOrgId +
                ", resultDesc='" + resultDesc + '\'' +
                ", taskHandleId=" + taskHandleId +
                ", taskId=" + taskId +
                ", updateTime='" + updateTime + '\'' +
                ", checkResult=" + checkResult +
                ", handleTypeId=" + handleTypeId +
                ", taskTypeId=" + taskTypeId +
                ", taskTypeName='" + taskTypeName + '\'' +
                ", state=" + state +
                ", handleVideo='" + handleVideo + '\'' +
                ", infoConfirm='" + infoConfirm + '\'' +
                ", resultedConfirm='" + resultedConfirm + '\'' +
                ", handleName='" + handleName + '\'' +
                ", normalPassTypeList=" + normalPassTypeList +
                ", keyNopassTypeList=" + keyNopassTypeList +
                ", keyPassTypeList=" + keyPassTypeList +
                ", normalNopassTypeList=" + normalNopassTypeList +
                '}';
    }
}
