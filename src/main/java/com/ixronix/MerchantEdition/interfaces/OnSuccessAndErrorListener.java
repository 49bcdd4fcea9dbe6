package com.ixronix.MerchantEdition.interfaces;

/**
 * OnSuccessAndErrorListener
 */
public interface OnSuccessAndErrorListener {


    //成功
    void onSuccess(String text);

    //失败
    void onError(String text);
}
