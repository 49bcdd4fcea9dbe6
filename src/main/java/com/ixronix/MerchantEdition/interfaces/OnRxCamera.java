/*
 * Callback with a before hook plus onSuccessCompress and onSuccessExif, each receiving a File.
 */
package com.ixronix.MerchantEdition.interfaces;

import java.io.File;

/**
 * OnRxCamera
 */
public interface OnRxCamera {


    //请求前

    void onBefore();


    void onSuccessCompress(File file);


    void onSuccessExif(File file);
}
