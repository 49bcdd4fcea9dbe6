/*
 * Two-step callback exposing argument-free onNextOne and onNextTwo methods.
 */
package com.ixronix.MerchantEdition.interfaces;

/**
 * OnRxTwoStep
 */
public interface OnRxTwoStep {

    void onNextOne();
    void onNextTwo();

}
