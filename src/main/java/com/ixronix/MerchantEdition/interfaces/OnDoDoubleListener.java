/*
 * Callback that receives one double value through doSomething.
 */
package com.ixronix.MerchantEdition.interfaces;

/**
 * OnDoDoubleListener
 */
public interface OnDoDoubleListener {
    void doSomething(double text);
}
