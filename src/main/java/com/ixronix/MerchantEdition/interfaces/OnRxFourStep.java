/*
 * Four-step callback with argument-free methods onNextOne through onNextFour.
 */
package com.ixronix.MerchantEdition.interfaces;

/**
 * OnRxFourStep
 */
public interface OnRxFourStep {

    void onNextOne();
    void onNextTwo();
    void onNextThree();
    void onNextFour();
}
