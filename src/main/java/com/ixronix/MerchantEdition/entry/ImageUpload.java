/*
 * Serializable holder of one image address string.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

/**
 * An uploaded image's address, collected before a form is sent.
 */
public class ImageUpload implements Serializable {
    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
