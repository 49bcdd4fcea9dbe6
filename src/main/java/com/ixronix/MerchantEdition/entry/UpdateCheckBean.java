package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;
import java.util.List;

/**
 * Bundles what is sent for one execution point: the per-item results plus optional trouble
 * details, namely an address, an id, a note and an image list. Each field is set separately, and
 * both lists are kept as the references passed in rather than copied. Getters return null for
 * anything never set, so callers building or reading this object must handle null lists.
 */
public class UpdateCheckBean implements Serializable {

    private String executePointId;//执行ID
    private List<UpdateItemBean> itemList;//完成点
    private String troubleAddress;
    private String troubleId;
    /**
     * The image list is a separate field from itemList. Attaching images here does not tie them to
     * any single item result.
     */
    private List<UploadBean> troubleImgList;
    private String troubleNote;

    public String getExecutePointId() {
        return executePointId;
    }

    public List<UpdateItemBean> getItemList() {
        return itemList;
    }

    public String getTroubleAddress() {
        return troubleAddress;
    }

    public String getTroubleId() {
        return troubleId;
    }

    public List<UploadBean> getTroubleImgList() {
        return troubleImgList;
    }

    public String getTroubleNote() {
        return troubleNote;
    }

    public void setExecutePointId(String executePointId) {
        this.executePointId = executePointId;
    }

    public void setItemList(List<UpdateItemBean> itemList) {
        this.itemList = itemList;
    }

    public void setTroubleAddress(String troubleAddress) {
        this.troubleAddress = troubleAddress;
    }

    public void setTroubleId(String troubleId) {
        this.troubleId = troubleId;
    }

    public void setTroubleImgList(List<UploadBean> troubleImgList) {
        this.troubleImgList = troubleImgList;
    }

    public void setTroubleNote(String troubleNote) {
        this.troubleNote = troubleNote;
    }

    @Override
    public String toString() {
        return "UpdateCheckBean{" +
                "executePointId='" + executePointId + '\'' +
                ", itemList=" + itemList +
                ", troubleAddress='" + troubleAddress + '\'' +
                ", troubleId='" + troubleId + '\'' +
                ", troubleImgList=" + troubleImgList +
                ", troubleNote='" + troubleNote + '\'' +
                '}';
    }
}
