package com.ixronix.MerchantEdition.interfaces;

/**
 * OnRequestPermissionsListener
 */
public interface OnRequestPermissionsListener {

    //请求前
    void onRequestBefore();

    //请求后
    void onRequestLater();
}
