/*
 * Groups a shop's BaseOrgBean details, its ShopOrgWindowBean and two VideoBean lists into one
 * serializable object. The getters return the held references directly, without copying.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiveBean implements Serializable {

    /**
     * orgMsg and shopOrgWindow have no default and stay null until their setters are called.
     */
    private BaseOrgBean orgMsg;
    private ShopOrgWindowBean shopOrgWindow;
    /**
     * Both lists start empty rather than null, so their getters can be iterated at once. Passing
     * null to a setter replaces that default, and the matching getter then returns null.
     */
    private List<VideoBean> baseOrgVideos = new ArrayList<>();

    private List<VideoBean> videoList = new ArrayList<>();

    public BaseOrgBean getOrgMsg() {
        return orgMsg;
    }

    public ShopOrgWindowBean getShopOrgWindow() {
        return shopOrgWindow;
    }


    public List<VideoBean> getVideoList() {
        return videoList;
    }

    public List<VideoBean> getBaseOrgVideos() {
        return baseOrgVideos;
    }

    public void setBaseOrgVideos(List<VideoBean> baseOrgVideos) {
        this.baseOrgVideos = baseOrgVideos;
    }

    public void setOrgMsg(BaseOrgBean orgMsg) {
        this.orgMsg = orgMsg;
    }

    public void setShopOrgWindow(ShopOrgWindowBean shopOrgWindow) {
        this.shopOrgWindow = shopOrgWindow;
    }

    public void setVideoList(List<VideoBean> videoList) {
        this.videoList = videoList;
    }

    @Override
    public String toString() {
        return "LiveBean{" +
                "orgMsg=" + orgMsg +
                ", shopOrgWindow=" + shopOrgWindow +
                ", videoList=" + videoList +
                ", baseOrgVideos=" + baseOrgVideos +
                '}';
    }
}
