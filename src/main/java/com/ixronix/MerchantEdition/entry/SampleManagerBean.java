/*
 * Holds one sample record as six Strings: names, an id, a time and a URL. It is a serializable
 * bean with a getter and setter for each field and a toString for logging. Values are stored
 * exactly as given, with no validation or parsing.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

public class SampleManagerBean implements Serializable {

    private String greensName;
    private String orgName;
    private String sampleId;
    /**
     * sampleTime is stored as text and never parsed into a date here.
     */
    private String sampleTime;
    /**
     * sampletUrl is kept as a String and never checked or turned into a URL object, so any text,
     * or null, is accepted.
     */
    private String sampletUrl;
    private String userName;

    public String getGreensName() {
        return greensName;
    }

    public void setGreensName(String greensName) {
        this.greensName = greensName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getSampleId() {
        return sampleId;
    }

    public void setSampleId(String sampleId) {
        this.sampleId = sampleId;
    }

    public String getSampleTime() {
        return sampleTime;
    }

    public void setSampleTime(String sampleTime) {
        this.sampleTime = sampleTime;
    }

    public String getSampletUrl() {
        return sampletUrl;
    }

    public void setSampletUrl(String sampletUrl) {
        this.sampletUrl = sampletUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // Every field is wrapped in single quotes, so an unset field appears as 'null'.
        return "SampleManagerBean{" +
                "greensName='" + greensName + '\'' +
                ", orgName='" + orgName + '\'' +
                ", sampleId='" + sampleId + '\'' +
                ", sampleTime='" + sampleTime + '\'' +
                ", sampletUrl='" + sampletUrl + '\'' +
                ", userName='" + userName + '\'' +
                '}';
    }
}
