/*
 * Serializable holder for the single value an upload answer carries, with a plain getter and
 * setter and no check of its content.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

/**
 * Answer of a file upload: the address the file is served at.
 */
public class UploadBean implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
