/*
 * Gathers one execution entry: ids, a result, a description, a picture string and a list of
 * EditImageBean objects. Plain accessors move values in and out, and toString nests each image's
 * own toString inside the list output.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EditFormsBean implements Serializable {

    private String executeId;
    private String executeItemId;
    private String executeResult;
    private String executeDesc;
    private String executePic;
    /**
     * Initialised to an empty ArrayList so that getEditImageBeans returns a usable list on a new
     * bean; only setEditImageBeans(null) can make it null.
     */
    private List<EditImageBean> editImageBeans = new ArrayList<>();

    public List<EditImageBean> getEditImageBeans() {
        return editImageBeans;
    }

    public String getExecuteDesc() {
        return executeDesc;
    }

    public String getExecuteId() {
        return executeId;
    }

    public String getExecuteItemId() {
        return executeItemId;
    }

    public String getExecutePic() {
        return executePic;
    }

    public String getExecuteResult() {
        return executeResult;
    }

    /**
     * Replaces the list reference without copying, so later changes to the caller's list also
     * change this bean. The getter likewise exposes the live list.
     */
    public void setEditImageBeans(List<EditImageBean> editImageBeans) {
        this.editImageBeans = editImageBeans;
    }

    public void setExecuteDesc(String executeDesc) {
        this.executeDesc = executeDesc;
    }

    public void setExecuteId(String executeId) {
        this.executeId = executeId;
    }

    public void setExecuteItemId(String executeItemId) {
        this.executeItemId = executeItemId;
    }

    public void setExecutePic(String executePic) {
        this.executePic = executePic;
    }

    public void setExecuteResult(String executeResult) {
        this.executeResult = executeResult;
    }

    /**
     * For one image with imageUrl a and no localUrl, the output ends
     * editImageBeans=[EditImageBean{imageUrl='a', localUrl='null'}]}.
     */
    @Override
    public String toString() {
        return "EditFormsBean{" +
                "executeId='" + executeId + '\'' +
                ", executeItemId='" + executeItemId + '\'' +
                ", executeResult='" + executeResult + '\'' +
                ", executeDesc='" + executeDesc + '\'' +
                ", executePic='" + executePic + '\'' +
                ", editImageBeans=" + editImageBeans +
                '}';
    }
}
