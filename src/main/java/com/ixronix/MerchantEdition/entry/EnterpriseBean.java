/*
 * Holds one task summary as plain data: four counts, the user names, the task number and two lists
 * of EnterpriseChildrenBean. The class computes nothing from its fields, and the counts are never
 * checked against the list sizes.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EnterpriseBean implements Serializable {
    private int abnormalNum;//异常内容
    private String checkUserNames;// 巡检人
    private String executeNo;// 巡检任务编号
    private int normalNum;//正常内容
    private int processingNum;
    private int unbeginNum;//待开始
    /**
     * Has no null guard, so getChildList returns null until setChildList runs, unlike getItemList.
     */
    private List<EnterpriseChildrenBean>childList;
    private List<EnterpriseChildrenBean>itemList;

    public int getAbnormalNum() {
        return abnormalNum;
    }

    public String getCheckUserNames() {
        return checkUserNames;
    }

    public List<EnterpriseChildrenBean> getChildList() {
        return childList;
    }

    public String getExecuteNo() {
        return executeNo;
    }

    public List<EnterpriseChildrenBean> getItemList() {
        // Creates and stores an empty ArrayList on the first call when none was set, so callers
        // can add to the result and every later call returns that same list.
        if (itemList==null){
            itemList=new ArrayList<>();
        }
        return itemList;
    }

    public int getNormalNum() {
        return normalNum;
    }

    public int getProcessingNum() {
        return processingNum;
    }

    public int getUnbeginNum() {
        return unbeginNum;
    }

    public void setAbnormalNum(int abnormalNum) {
        this.abnormalNum = abnormalNum;
    }

    public void setCheckUserNames(String checkUserNames) {
        this.checkUserNames = checkUserNames;
    }

    public void setChildList(List<EnterpriseChildrenBean> childList) {
        this.childList = childList;
    }

    public void setExecuteNo(String executeNo) {
        this.executeNo = executeNo;
    }

    public void setItemList(List<EnterpriseChildrenBean> itemList) {
        this.itemList = itemList;
    }

    public void setNormalNum(int normalNum) {
        this.normalNum = normalNum;
    }

    public void setProcessingNum(int processingNum) {
        this.processingNum = processingNum;
    }

    public void setUnbeginNum(int unbeginNum) {
        this.unbeginNum = unbeginNum;
    }

    @Override
    public String toString() {
        // Reads the fields directly, so itemList prints as null if neither the setter nor
        // getItemList has run; nested child beans print through their own toString.
        return "EnterpriseBean{" +
                "abnormalNum=" + abnormalNum +
                ", checkUserNames='" + checkUserNames + '\'' +
                ", executeNo='" + executeNo + '\'' +
                ", normalNum=" + normalNum +
                ", processingNum=" + processingNum +
                ", unbeginNum=" + unbeginNum +
                ", childList=" + childList +
                ", itemList=" + itemList +
                '}';
    }
}
