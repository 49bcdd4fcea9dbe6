/*
 * Groups three lists as serializable data, two of NewsBean and one of BannerBean, each stored and
 * returned by plain accessors.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;
import java.util.List;

public class HomeDataBean implements Serializable {

    /**
     * infoFirstList and infoSecondList share an element type, so only the field that holds a list
     * tells the two apart.
     */
    private List<NewsBean> infoFirstList;
    private List<NewsBean> infoSecondList;
    private List<BannerBean> pollingList;

    /**
     * Returns the stored list itself, which is null if it was never set.
     */
    public List<NewsBean> getInfoFirstList() {
        return infoFirstList;
    }

    public List<NewsBean> getInfoSecondList() {
        return infoSecondList;
    }

    public List<BannerBean> getPollingList() {
        return pollingList;
    }

    public void setInfoFirstList(List<NewsBean> infoFirstList) {
        this.infoFirstList = infoFirstList;
    }

    public void setInfoSecondList(List<NewsBean> infoSecondList) {
        this.infoSecondList = infoSecondList;
    }

    public void setPollingList(List<BannerBean> pollingList) {
        this.pollingList = pollingList;
    }

    @Override
    public String toString() {
        return "HomeDataBean{" +
                "infoFirstList=" + infoFirstList +
                ", infoSecondList=" + infoSecondList +
                ", pollingList=" + pollingList +
                '}';
    }
}
