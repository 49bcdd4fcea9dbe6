package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

/**
 * Holds one video entry as six String fields: two HTTP locations, a size, start and end times and
 * an index. Nothing is parsed, so the size and times stay text and callers must convert them
 * before doing arithmetic or comparisons. The field names are all lower case, and toString prints
 * every field in quotes. VideoPlayBackBean collects instances of this class in its videoList.
 */
public class VideoListDTO implements Serializable {
    private String httppublicneturi;
    private String httpuri;
    /**
     * The size is text. Comparing two sizes as strings orders "9" after "10", so parse the value
     * before comparing.
     */
    private String playdatasize;
    private String playendtime;
    private String playstarttime;
    private String pushfileindex;

    public String getHttppublicneturi() {
        return httppublicneturi;
    }

    public String getHttpuri() {
        return httpuri;
    }

    public String getPlaydatasize() {
        return playdatasize;
    }

    public String getPlayendtime() {
        return playendtime;
    }

    public String getPlaystarttime() {
        return playstarttime;
    }

    public String getPushfileindex() {
        return pushfileindex;
    }

    public void setHttppublicneturi(String httppublicneturi) {
        this.httppublicneturi = httppublicneturi;
    }

    public void setHttpuri(String httpuri) {
        this.httpuri = httpuri;
    }

    public void setPlaydatasize(String playdatasize) {
        this.playdatasize = playdatasize;
    }

    public void setPlayendtime(String playendtime) {
        this.playendtime = playendtime;
    }

    public void setPlaystarttime(String playstarttime) {
        this.playstarttime = playstarttime;
    }

    public void setPushfileindex(String pushfileindex) {
        this.pushfileindex = pushfileindex;
    }

    @Override
    public String toString() {
        return "VideoListDTO{" +
                "httppublicneturi='" + httppublicneturi + '\'' +
                ", httpuri='" + httpuri + '\'' +
                ", playdatasize='" + playdatasize + '\'' +
                ", playendtime='" + playendtime + '\'' +
                ", playstarttime='" + playstarttime + '\'' +
                ", pushfileindex='" + pushfileindex + '\'' +
                '}';
    }
}
