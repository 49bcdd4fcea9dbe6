/*
 * Three-step callback exposing argument-free onNextOne, onNextTwo and onNextThree.
 */
package com.ixronix.MerchantEdition.interfaces;

/**
 * OnRxThreeStep
 */
public interface OnRxThreeStep {

    void onNextOne();
    void onNextTwo();
    void onNextThree();

}
