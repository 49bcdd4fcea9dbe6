/*
 * Pairs an unparsed dateTime string with a list of NewsBean items, both serializable.
 * informationList is null until setInformationList is called, and its getter returns the list as
 * held.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;
import java.util.List;

public class LookHistoryBean implements Serializable {

    private String dateTime;
    private List<NewsBean> informationList;

    public String getDateTime() {
        return dateTime;
    }

    public List<NewsBean> getInformationList() {
        return informationList;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setInformationList(List<NewsBean> informationList) {
        this.informationList = informationList;
    }

    @Override
    public String toString() {
        return "LookHistoryBean{" +
                "dateTime='" + dateTime + '\'' +
                ", informationList=" + informationList +
                '}';
    }
}
