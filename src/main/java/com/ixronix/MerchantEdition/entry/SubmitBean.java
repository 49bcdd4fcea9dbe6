/*
 * Groups the values of one check result for a task item: result, remark, a picture URL string and
 * a list of picture entries. Each has a getter and a setter, and toString prints all of them.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubmitBean implements Serializable {

    private String checkPicUrl;
    private String checkRemark;
    private String checkResult;
    private String taskItemId;
    /**
     * Starts as an empty list, so getPicList returns a non-null list unless setPicList is given
     * null. The getter returns the live list, so entries a caller adds to it become part of this
     * bean and appear in toString through the list's own toString.
     */
    private List<OrgPicListBean> picList=new ArrayList<>();

    public String getCheckPicUrl() {
        return checkPicUrl;
    }

    public String getCheckRemark() {
        return checkRemark;
    }

    public String getCheckResult() {
        return checkResult;
    }

    public List<OrgPicListBean> getPicList() {
        return picList;
    }

    public String getTaskItemId() {
        return taskItemId;
    }

    public void setCheckPicUrl(String checkPicUrl) {
        this.checkPicUrl = checkPicUrl;
    }

    public void setCheckRemark(String checkRemark) {
        this.checkRemark = checkRemark;
    }

    public void setCheckResult(String checkResult) {
        this.checkResult = checkResult;
    }

    public void setPicList(List<OrgPicListBean> picList) {
        this.picList = picList;
    }

    public void setTaskItemId(String taskItemId) {
        this.taskItemId = taskItemId;
    }

    @Override
    public String toString() {
        return "SubmitBean{" +
                "checkPicUrl='" + checkPicUrl + '\'' +
                ", checkRemark='" + checkRemark + '\'' +
                ", checkResult='" + checkResult + '\'' +
                ", taskItemId='" + taskItemId + '\'' +
                ", picList=" + picList +
                '}';
    }
}
