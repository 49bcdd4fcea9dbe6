/*
 * Pairs two image locations, imageUrl and localUrl, held as independent Strings with plain
 * accessors. Neither is derived from the other, and toString prints both quoted, showing 'null'
 * for one that is unset.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

public class EditImageBean implements Serializable {

    private String imageUrl;
    private String localUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    @Override
    public String toString() {
        return "EditImageBean{" +
                "imageUrl='" + imageUrl + '\'' +
                ", localUrl='" + localUrl + '\'' +
                '}';
    }
}
