/*
 * Callback with one method, doSomething, which takes no arguments.
 */
package com.ixronix.MerchantEdition.interfaces;

/**
 * OnDoListener
 */
public interface OnDoListener {
    void doSomething();
}
