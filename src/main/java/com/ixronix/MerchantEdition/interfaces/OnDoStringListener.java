/*
 * Callback that receives one String value through doSomething.
 */
package com.ixronix.MerchantEdition.interfaces;

/**
 * OnDoStringListener
 */
public interface OnDoStringListener {
    void doSomething(String text);
}
