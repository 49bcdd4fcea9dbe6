/*
 * Scan callback: onSuccess gets a type and a ZXing Result, onFail gets a type and a message.
 */
package com.ixronix.MerchantEdition.interfaces;

import com.google.zxing.Result;

/**
 * OnRxScanerListener
 */
public interface OnRxScanerListener {

    void onSuccess(String type, Result result);

    void onFail(String type, String message);
}
