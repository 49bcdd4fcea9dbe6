/*
 * Represents one item row in an expandable, multi-type list. It holds item and parent item ids and
 * names, an execution result, penalty amounts, an org id and attached pictures. It sits at level 2
 * of the adapter library's tree and can hold EnterpriseListBean children through its base class.
 * Pictures arrive as a comma-separated executePic string, which getEditImageBean splits into
 * EditImageBean entries; picked LocalMedia files are kept separately. writeToParcel and the Parcel
 * constructor share one fixed field order.
 */
package com.ixronix.MerchantEdition.entry;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NormalContentListBean extends AbstractExpandableItem<EnterpriseListBean> implements Serializable,Parcelable,MultiItemEntity {

    private double actualPenalty;
    private String contentDetail;
    private String contentId;
    private String executeDesc;
    private String executeId;
    private String executeItemId;
    /**
     * Holds picture references separated by commas. getEditImageBean treats each one as either a
     * remote address (starts with "http") or a local path.
     */
    private String executePic;
    private int executeResult;
    private String executeResultName;
    private int isPunish;
    private String itemId;
    private String itemName;
    private String itemPid;
    private String itemPidName;
    private String orgId;
    private double penalty;
    private int secondCheck;
    /**
     * There are two separate picture lists. localMedia comes from the parcel or setLocalMedia.
     * editImageBeans is regenerated from executePic on every getEditImageBean call.
     */
    private List<LocalMedia> localMedia;
    private List<EditImageBean> editImageBeans;

    public double getActualPenalty() {
        return actualPenalty;
    }

    public String getContentDetail() {
        return contentDetail;
    }

    public String getContentId() {
        return contentId;
    }

    // Rebuilds the list from the comma-separated executePic: http entries are remote URLs, others local paths
    public List<EditImageBean> getEditImageBean() {
        // The field is replaced on every call. A list given to setEditImageBean is discarded by
        // the next get, and edits to a returned list are lost unless they are written back into
        // executePic.
        editImageBeans = new ArrayList<>();
        if (!TextUtils.isEmpty(getExecutePic())) {
            // Example: if the first of two entries starts with http and the second is
            // /sdcard/b.jpg, the loop yields two beans, the first with imageUrl set and the second
            // with localUrl set. Entries starting with "https" also match. String.split drops
            // trailing empty strings, so "a.jpg," gives one entry, but "a.jpg,,b.jpg" gives an
            // empty middle entry that becomes an empty local path.
            String[] split = getExecutePic().split(",");
            for (int i = 0; i < split.length; i++) {
                EditImageBean imageBean = new EditImageBean();
                String s = split[i];
                if (s.startsWith("http")) {
                    imageBean.setImageUrl(s);
                } else {
                    imageBean.setLocalUrl(s);
                }
                editImageBeans.add(imageBean);
            }

        }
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

    public int getExecuteResult() {
        return executeResult;
    }

    public String getExecuteResultName() {
        return executeResultName;
    }

    public int getIsPunish() {
        return isPunish;
    }

    public String getItemId() {
        return itemId;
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

    public List<LocalMedia> getLocalMedia() {
        // Lazily creates an empty list so callers can add picked media without a null check. This
        // also replaces a null list read back from a parcel.
        if (localMedia == null) {
            localMedia = new ArrayList<>();
        }
        return localMedia;
    }

    public String getOrgId() {
        return orgId;
    }

    public double getPenalty() {
        return penalty;
    }

    public int getSecondCheck() {
        return secondCheck;
    }

    public void setActualPenalty(double actualPenalty) {
        this.actualPenalty = actualPenalty;
    }

    public void setContentDetail(String contentDetail) {
        this.contentDetail = contentDetail;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setEditImageBean(List<EditImageBean> editImageBeans) {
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

    public void setExecuteResult(int executeResult) {
        this.executeResult = executeResult;
    }

    public void setExecuteResultName(String executeResultName) {
        this.executeResultName = executeResultName;
    }

    public void setIsPunish(int isPunish) {
        this.isPunish = isPunish;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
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

    public void setLocalMedia(List<LocalMedia> localMedia) {
        this.localMedia = localMedia;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setPenalty(double penalty) {
        this.penalty = penalty;
    }

    public void setSecondCheck(int secondCheck) {
        this.secondCheck = secondCheck;
    }

    /**
     * Lists only the scalar fields; localMedia and editImageBeans are left out. executeResult is
     * printed in quotes although it is an int.
     */
    @Override
    public String toString() {
        return "NormalContentListBean{" +
                "actualPenalty=" + actualPenalty +
                ", contentDetail='" + contentDetail + '\'' +
                ", contentId='" + contentId + '\'' +
                ", executeDesc='" + executeDesc + '\'' +
                ", executeId='" + executeId + '\'' +
                ", executeItemId='" + executeItemId + '\'' +
                ", executePic='" + executePic + '\'' +
                ", executeResult='" + executeResult + '\'' +
                ", executeResultName='" + executeResultName + '\'' +
                ", isPunish=" + isPunish +
                ", itemId='" + itemId + '\'' +
                ", itemName='" + itemName + '\'' +
                ", itemPid='" + itemPid + '\'' +
                ", itemPidName='" + itemPidName + '\'' +
                ", orgId='" + orgId + '\'' +
                ", penalty=" + penalty +
                ", secondCheck=" + secondCheck +
                '}';
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side without the other misaligns every read after it. editImageBeans is not
     * restored here; getEditImageBean rebuilds it from executePic.
     */
    public NormalContentListBean(Parcel in) {
        actualPenalty = in.readDouble();
        contentDetail = in.readString();
        contentId = in.readString();
        executeDesc = in.readString();
        executeId = in.readString();
        executeItemId = in.readString();
        executePic = in.readString();
        executeResult = in.readInt();
        executeResultName = in.readString();
        isPunish = in.readInt();
        itemId = in.readString();
        itemName = in.readString();
        itemPid = in.readString();
        itemPidName = in.readString();
        orgId = in.readString();
        penalty = in.readDouble();
        secondCheck = in.readInt();
        // createTypedArrayList returns null when a null list was written, and getLocalMedia then
        // replaces that null with an empty list.
        localMedia = in.createTypedArrayList(LocalMedia.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(actualPenalty);
        dest.writeString(contentDetail);
        dest.writeString(contentId);
        dest.writeString(executeDesc);
        dest.writeString(executeId);
        dest.writeString(executeItemId);
        dest.writeString(executePic);
        dest.writeInt(executeResult);
        dest.writeString(executeResultName);
        dest.writeInt(isPunish);
        dest.writeString(itemId);
        dest.writeString(itemName);
        dest.writeString(itemPid);
        dest.writeString(itemPidName);
        dest.writeString(orgId);
        dest.writeDouble(penalty);
        dest.writeInt(secondCheck);
        dest.writeTypedList(localMedia);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances and arrays from a
     * parcel. Each method simply delegates to the Parcel constructor or to array allocation.
     */
    public static final Creator<NormalContentListBean> CREATOR = new Creator<NormalContentListBean>() {
        @Override
        public NormalContentListBean createFromParcel(Parcel in) {
            return new NormalContentListBean(in);
        }

        @Override
        public NormalContentListBean[] newArray(int size) {
            return new NormalContentListBean[size];
        }
    };

    @Override
    public int getItemType() {
        // Every instance reports view type 0, so a multi-type adapter renders all of them with the
        // layout registered for 0.
        return 0;
    }

    @Override
    public int getLevel() {
        // The fixed level 2 tells the expandable adapter that this item sits below levels 0 and 1
        // when items are expanded and collapsed.
        return 2;
    }
}
