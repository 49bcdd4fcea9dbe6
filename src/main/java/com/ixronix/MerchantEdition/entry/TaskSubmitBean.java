/*
 * Gathers the text values of one handling submission: a time, a handling mode, opinions, a
 * description and a video reference. All five are Strings with no format checks, so any date or
 * number format has to be produced by the caller. Unset fields stay null and appear as "null" in
 * toString.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

public class TaskSubmitBean implements Serializable {

    /**
     * Kept as raw text; nothing here validates or parses the time.
     */
    private String chgBeforeTime;//整改完成前的时间
    /**
     * The mode is stored as a String, so any numeric code arrives already formatted as text.
     */
    private String handleModel;//处理方式
    private String handleOpinions;//处理意见
    private String resultDesc;//异常描述
    private String handleVideo;//整改视频

    public String getChgBeforeTime() {
        return chgBeforeTime;
    }

    public String getHandleModel() {
        return handleModel;
    }

    public String getHandleOpinions() {
        return handleOpinions;
    }

    public String getHandleVideo() {
        return handleVideo;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setChgBeforeTime(String chgBeforeTime) {
        this.chgBeforeTime = chgBeforeTime;
    }

    public void setHandleModel(String handleModel) {
        this.handleModel = handleModel;
    }

    public void setHandleOpinions(String handleOpinions) {
        this.handleOpinions = handleOpinions;
    }

    public void setHandleVideo(String handleVideo) {
        this.handleVideo = handleVideo;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    @Override
    public String toString() {
        return "TaskSubmitBean{" +
                "chgBeforeTime='" + chgBeforeTime + '\'' +
                ", handleModel=" + handleModel +
                ", handleOpinions='" + handleOpinions + '\'' +
                ", resultDesc='" + resultDesc + '\'' +
                ", handleVideo='" + handleVideo + '\'' +
                '}';
    }
}
