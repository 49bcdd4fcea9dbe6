/*
 * Describes one organisation, with its name, address, coordinates, score, picture, settle-in flag
 * and a health period with its picture, together with its list of ShopUserListBean entries. It
 * extends the adapter library's expandable-item base and implements MultiItemEntity so that
 * instances can be shown as rows by that library's list adapters. Only getShopUserList does more
 * than store a value: it creates the list on first read, so callers never get null from it.
 */
package com.ixronix.MerchantEdition.entry;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FunctionaryBean extends AbstractExpandableItem<ShopUserListBean> implements Serializable, MultiItemEntity {

    private String manageName;
    private String orgAddress;
    private String orgId;
    /**
     * Coordinates are doubles that default to 0.0, so an organisation whose position was never set
     * reads as latitude 0 and longitude 0 rather than as missing.
     */
    private double orgLatitude;
    private double orgLongitude;
    private String orgName;
    private String orgPic;
    private String orgScore;
    private int settleIn;
    private String healthEndTime;
    private String healthStartTime;
    private String healthPic;
    private List<ShopUserListBean> shopUserList;

    public String getManageName() {
        return manageName;
    }

    public String getOrgAddress() {
        return orgAddress;
    }

    public String getOrgId() {
        return orgId;
    }

    public double getOrgLatitude() {
        return orgLatitude;
    }

    public double getOrgLongitude() {
        return orgLongitude;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOrgPic() {
        return orgPic;
    }

    public String getOrgScore() {
        return orgScore;
    }

    public int getSettleIn() {
        return settleIn;
    }

    public String getHealthEndTime() {
        return healthEndTime;
    }

    public String getHealthStartTime() {
        return healthStartTime;
    }

    public String getHealthPic() {
        return healthPic;
    }

    /**
     * Creates an empty ArrayList on the first call when the field is null and keeps it, so later
     * calls return the same list and additions made through it persist. After
     * setShopUserList(null), the next call creates a fresh empty list.
     */
    public List<ShopUserListBean> getShopUserList() {
        if (shopUserList == null){
            shopUserList = new ArrayList<>();
        }
        return shopUserList;
    }

    public void setHealthEndTime(String healthEndTime) {
        this.healthEndTime = healthEndTime;
    }

    public void setHealthPic(String healthPic) {
        this.healthPic = healthPic;
    }

    public void setHealthStartTime(String healthStartTime) {
        this.healthStartTime = healthStartTime;
    }

    public void setManageName(String manageName) {
        this.manageName = manageName;
    }

    public void setOrgAddress(String orgAddress) {
        this.orgAddress = orgAddress;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrgLatitude(double orgLatitude) {
        this.orgLatitude = orgLatitude;
    }

    public void setOrgLongitude(double orgLongitude) {
        this.orgLongitude = orgLongitude;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setOrgPic(String orgPic) {
        this.orgPic = orgPic;
    }

    public void setOrgScore(String orgScore) {
        this.orgScore = orgScore;
    }

    public void setSettleIn(int settleIn) {
        this.settleIn = settleIn;
    }

    public void setShopUserList(List<ShopUserListBean> shopUserList) {
        this.shopUserList = shopUserList;
    }

    /**
     * Reads shopUserList directly instead of calling getShopUserList, so it prints null when the
     * list was never created and does not create it.
     */
    @Override
    public String toString() {
        return "FunctionaryBean{" +
                "manageName='" + manageName + '\'' +
                ", orgAddress='" + orgAddress + '\'' +
                ", orgId=" + orgId +
                ", orgLatitude=" + orgLatitude +
                ", orgLongitude=" + orgLongitude +
                ", orgName='" + orgName + '\'' +
                ", orgPic='" + orgPic + '\'' +
                ", orgScore='" + orgScore + '\'' +
                ", settleIn=" + settleIn +
                ", healthEndTime='" + healthEndTime + '\'' +
                ", healthStartTime='" + healthStartTime + '\'' +
                ", healthPic='" + healthPic + '\'' +
                ", shopUserList=" + shopUserList +
                '}';
    }

    /**
     * Returns 0 for every instance, so a multi-type adapter that picks its layout by item type
     * maps all of these rows to the layout registered for type 0.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Returns 0 for every instance, which places each of them at the top level of the expandable
     * hierarchy.
     */
    @Override
    public int getLevel() {
        return 0;
    }



}
