/*
 * Serializable description of an available version: number, download field, change text and an int
 * force flag. The nested UrlBean is the shape into which the download field's text is parsed.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

/**
 * 版本信息，apkUrl为UrlBean的JSON
 */
public class VersionBean implements Serializable {

    private String versionNumber;
    private String apkUrl;
    private String updateContent;
    /**
     * isForce is an int, not a boolean, so callers compare it against a number; it is 0 when never
     * set.
     */
    private int isForce;

    /**
     * Static nested, so it can be created and filled from JSON without any VersionBean instance.
     */
    public static class UrlBean implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public int getIsForce() {
        return isForce;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }
}
