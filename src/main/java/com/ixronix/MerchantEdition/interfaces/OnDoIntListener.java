/*
 * Callback that receives a single int index through doSomething.
 */
package com.ixronix.MerchantEdition.interfaces;

/**
 * OnDoIntListener
 */
public interface OnDoIntListener {

    void doSomething(int index);

}
